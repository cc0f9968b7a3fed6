/*
 * ButterKnife calls this to attach TutorialActivity's click handler. Each bind call creates a new
 * TutorialActivity_ViewBinding, which also serves as the Unbinder it returns.
 */
package com.zalvemex.cms_app.ui.tutorial;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TutorialActivity_ViewBinder implements ViewBinder<TutorialActivity> {
    @Override
    public Unbinder bind(Finder finder, TutorialActivity target, Object source) {
        return new TutorialActivity_ViewBinding<>(target, finder, source);
    }
}
