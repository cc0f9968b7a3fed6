/*
 * Lets ButterKnife bind an ItemHeaderHomeFragment by creating its
 * ItemHeaderHomeFragment_ViewBinding for the given finder and source.
 */
package com.zalvemex.cms_app.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ItemHeaderHomeFragment_ViewBinder implements ViewBinder<ItemHeaderHomeFragment> {
  @Override
  public Unbinder bind(Finder finder, ItemHeaderHomeFragment target, Object source) {
    return new ItemHeaderHomeFragment_ViewBinding<>(target, finder, source);
  }
}
