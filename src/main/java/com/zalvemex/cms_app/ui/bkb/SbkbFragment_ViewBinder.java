/*
 * ButterKnife calls bind here and gets a SbkbFragment_ViewBinding for the fragment, returned as
 * its Unbinder.
 */
package com.zalvemex.cms_app.ui.bkb;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SbkbFragment_ViewBinder implements ViewBinder<SbkbFragment> {
  @Override
  public Unbinder bind(Finder finder, SbkbFragment target, Object source) {
    return new SbkbFragment_ViewBinding<>(target, finder, source);
  }
}
