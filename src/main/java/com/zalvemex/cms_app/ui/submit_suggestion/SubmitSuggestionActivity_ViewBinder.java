/*
 * Implements Butter Knife's ViewBinder for SubmitSuggestionActivity by returning a new
 * SubmitSuggestionActivity_ViewBinding for the given target, finder and source; that binding is
 * the Unbinder.
 */
package com.zalvemex.cms_app.ui.submit_suggestion;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubmitSuggestionActivity_ViewBinder implements ViewBinder<SubmitSuggestionActivity> {
  @Override
  public Unbinder bind(Finder finder, SubmitSuggestionActivity target, Object source) {
    return new SubmitSuggestionActivity_ViewBinding<>(target, finder, source);
  }
}
