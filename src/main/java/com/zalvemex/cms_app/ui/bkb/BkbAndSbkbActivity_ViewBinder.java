/*
 * ButterKnife calls bind here to get a BkbAndSbkbActivity_ViewBinding, which looks up the views
 * and is returned as the Unbinder.
 */
package com.zalvemex.cms_app.ui.bkb;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BkbAndSbkbActivity_ViewBinder implements ViewBinder<BkbAndSbkbActivity> {
  @Override
  public Unbinder bind(Finder finder, BkbAndSbkbActivity target, Object source) {
    return new BkbAndSbkbActivity_ViewBinding<>(target, finder, source);
  }
}
