/*
 * Butter Knife entry point that binds SearchAllResultActivity's views by constructing its
 * SearchAllResultActivity_ViewBinding with the given finder and source.
 */
package com.zalvemex.cms_app.ui.search_result;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchAllResultActivity_ViewBinder implements ViewBinder<SearchAllResultActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchAllResultActivity target, Object source) {
    return new SearchAllResultActivity_ViewBinding<>(target, finder, source);
  }
}
