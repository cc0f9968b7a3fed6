/*
 * Butter Knife binder for NoticeWebActivity: bind returns a NoticeWebActivity_ViewBinding, which
 * wires the views at construction and clears them in unbind.
 */
package com.zalvemex.cms_app.ui.notice_web;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoticeWebActivity_ViewBinder implements ViewBinder<NoticeWebActivity> {
  @Override
  public Unbinder bind(Finder finder, NoticeWebActivity target, Object source) {
    return new NoticeWebActivity_ViewBinding<>(target, finder, source);
  }
}
