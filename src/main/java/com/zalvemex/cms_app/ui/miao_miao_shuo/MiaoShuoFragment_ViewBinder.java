/*
 * Butter Knife entry point for MiaoShuoFragment: bind builds a MiaoShuoFragment_ViewBinding from
 * the target, finder and source and returns it as the Unbinder.
 */
package com.zalvemex.cms_app.ui.miao_miao_shuo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MiaoShuoFragment_ViewBinder implements ViewBinder<MiaoShuoFragment> {
  @Override
  public Unbinder bind(Finder finder, MiaoShuoFragment target, Object source) {
    return new MiaoShuoFragment_ViewBinding<>(target, finder, source);
  }
}
