/*
 * Hands Butter Knife a SearchResultActivity_ViewBinding built from the target, finder and source;
 * the returned Unbinder later releases those bindings.
 */
package com.zalvemex.cms_app.ui.search_result;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResultActivity_ViewBinder implements ViewBinder<SearchResultActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchResultActivity target, Object source) {
    return new SearchResultActivity_ViewBinding<>(target, finder, source);
  }
}
