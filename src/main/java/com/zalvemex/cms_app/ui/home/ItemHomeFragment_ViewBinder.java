/*
 * Lets ButterKnife bind an ItemHomeFragment by returning a new ItemHomeFragment_ViewBinding built
 * from the target, finder and source.
 */
package com.zalvemex.cms_app.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ItemHomeFragment_ViewBinder implements ViewBinder<ItemHomeFragment> {
  @Override
  public Unbinder bind(Finder finder, ItemHomeFragment target, Object source) {
    return new ItemHomeFragment_ViewBinding<>(target, finder, source);
  }
}
