/*
 * Supplies the binder for MiaoShuoAuthorActivity: bind returns a new
 * MiaoShuoAuthorActivity_ViewBinding for the target, which acts as its Unbinder.
 */
package com.zalvemex.cms_app.ui.miao_shuo_author;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MiaoShuoAuthorActivity_ViewBinder implements ViewBinder<MiaoShuoAuthorActivity> {
  @Override
  public Unbinder bind(Finder finder, MiaoShuoAuthorActivity target, Object source) {
    return new MiaoShuoAuthorActivity_ViewBinding<>(target, finder, source);
  }
}
