package com.zalvemex.cms_app.ui.good_coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodCouponActivity_ViewBinder implements ViewBinder<GoodCouponActivity> {
  @Override public Unbinder bind(Finder finder, GoodCouponActivity target, Object source) {
    return new GoodCouponActivity_ViewBinding<>(target, finder, source);
  }
}
