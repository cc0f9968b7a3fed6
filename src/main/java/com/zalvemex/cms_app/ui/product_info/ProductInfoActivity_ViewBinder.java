/*
 * Butter Knife binder for ProductInfoActivity: bind returns a ProductInfoActivity_ViewBinding that
 * sets the activity's view fields and click listeners immediately.
 */
package com.zalvemex.cms_app.ui.product_info;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductInfoActivity_ViewBinder implements ViewBinder<ProductInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, ProductInfoActivity target, Object source) {
    return new ProductInfoActivity_ViewBinding<>(target, finder, source);
  }
}
