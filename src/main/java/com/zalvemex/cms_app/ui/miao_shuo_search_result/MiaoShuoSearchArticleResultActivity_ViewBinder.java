/*
 * Binder that hands back a new ViewBinding built from the target activity, finder and source,
 * returning it as the Unbinder.
 */
package com.zalvemex.cms_app.ui.miao_shuo_search_result;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MiaoShuoSearchArticleResultActivity_ViewBinder implements ViewBinder<MiaoShuoSearchArticleResultActivity> {
  @Override
  public Unbinder bind(Finder finder, MiaoShuoSearchArticleResultActivity target, Object source) {
    return new MiaoShuoSearchArticleResultActivity_ViewBinding<>(target, finder, source);
  }
}
