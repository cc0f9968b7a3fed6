/*
 * ButterKnife calls bind here and gets a BkbFragment_ViewBinding for the fragment, returned as its
 * Unbinder.
 */
package com.zalvemex.cms_app.ui.bkb;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BkbFragment_ViewBinder implements ViewBinder<BkbFragment> {
  @Override
  public Unbinder bind(Finder finder, BkbFragment target, Object source) {
    return new BkbFragment_ViewBinding<>(target, finder, source);
  }
}
