/*
 * Factory that ButterKnife calls to create the TbOrderCartActivity_ViewBinding for an activity and
 * the source in which to look up its views.
 */
package com.zalvemex.cms_app.ui.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TbOrderCartActivity_ViewBinder implements ViewBinder<TbOrderCartActivity> {
  @Override
  public Unbinder bind(Finder finder, TbOrderCartActivity target, Object source) {
    return new TbOrderCartActivity_ViewBinding<>(target, finder, source);
  }
}
