/*
 * Builds a JuHuaSuanActivity_ViewBinding for the target, which does the view lookups and serves as
 * the returned Unbinder.
 */
package com.zalvemex.cms_app.ui.ju_hua_suan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JuHuaSuanActivity_ViewBinder implements ViewBinder<JuHuaSuanActivity> {
  @Override
  public Unbinder bind(Finder finder, JuHuaSuanActivity target, Object source) {
    return new JuHuaSuanActivity_ViewBinding<>(target, finder, source);
  }
}
