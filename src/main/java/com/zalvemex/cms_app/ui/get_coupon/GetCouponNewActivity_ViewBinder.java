/*
 * Butter Knife binder for GetCouponNewActivity: bind passes the target, finder and source to
 * GetCouponNewActivity_ViewBinding and returns that object as the Unbinder.
 */
package com.zalvemex.cms_app.ui.get_coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GetCouponNewActivity_ViewBinder implements ViewBinder<GetCouponNewActivity> {
  @Override public Unbinder bind(Finder finder, GetCouponNewActivity target, Object source) {
    return new GetCouponNewActivity_ViewBinding<>(target, finder, source);
  }
}
