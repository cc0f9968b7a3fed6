/*
 * Lets ButterKnife bind an ItemGoodCouponFragment by creating the
 * ItemGoodCouponFragment_ViewBinding that does the view lookups.
 */
package com.zalvemex.cms_app.ui.good_coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ItemGoodCouponFragment_ViewBinder implements ViewBinder<ItemGoodCouponFragment> {
  @Override
  public Unbinder bind(Finder finder, ItemGoodCouponFragment target, Object source) {
    return new ItemGoodCouponFragment_ViewBinding<>(target, finder, source);
  }
}
