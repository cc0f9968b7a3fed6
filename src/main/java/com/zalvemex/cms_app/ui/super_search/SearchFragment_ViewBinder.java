/*
 * Binds a SearchFragment by returning a new SearchFragment_ViewBinding for the target, finder and
 * source; that binding is the Unbinder.
 */
package com.zalvemex.cms_app.ui.super_search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchFragment_ViewBinder implements ViewBinder<SearchFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchFragment target, Object source) {
    return new SearchFragment_ViewBinding<>(target, finder, source);
  }
}
