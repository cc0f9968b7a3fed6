/*
 * Butter Knife binding for the suggestion screen: the constructor looks up the input box and the
 * back and submit views. It stores the input on the activity and routes both clicks to its
 * onClick(View). unbind reverses this once, clearing the field and listeners so the views no
 * longer point back to the activity.
 */
package com.zalvemex.cms_app.ui.submit_suggestion;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.cms_app.R;

public class SubmitSuggestionActivity_ViewBinding<T extends SubmitSuggestionActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View tvSubmitView;

  public SubmitSuggestionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no et_suggestion view or if that view is
    // not an EditText.
    target.etSuggestion = finder.findRequiredViewAsType(source, R.id.et_suggestion, "field 'etSuggestion'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so unbind may run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSuggestion = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
