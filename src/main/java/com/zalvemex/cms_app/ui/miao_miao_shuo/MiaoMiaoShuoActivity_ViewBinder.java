/*
 * Butter Knife binder that builds a MiaoMiaoShuoActivity_ViewBinding from the given activity,
 * finder and source, returning it as the Unbinder.
 */
package com.zalvemex.cms_app.ui.miao_miao_shuo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MiaoMiaoShuoActivity_ViewBinder implements ViewBinder<MiaoMiaoShuoActivity> {
  @Override
  public Unbinder bind(Finder finder, MiaoMiaoShuoActivity target, Object source) {
    return new MiaoMiaoShuoActivity_ViewBinding<>(target, finder, source);
  }
}
