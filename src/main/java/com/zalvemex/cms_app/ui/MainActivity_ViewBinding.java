/*
 * Wires the main screen's views into a MainActivity: the constructor finds each required view by
 * id in the source, stores the typed views in the activity's fields and attaches debounced click
 * listeners that all pass the clicked view to the same target.onClick(View). unbind reverses this
 * by nulling the activity's fields and detaching every listener, and it can succeed only once per
 * binding.
 */
package com.zalvemex.cms_app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.cms_app.R;

/**
 * Keeps the clickable views in its own fields, apart from the activity's fields, so unbind can
 * detach listeners even from views the activity never stores, such as iv_close.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View rbHomeView;

  private View rbMiaoView;

  private View rbSearchView;

  private View rbMyView;

  private View ivAdView;

  private View ivCloseView;

  /**
   * Each lookup throws at once if its id is missing from the source, and the quoted description
   * names the field or method in that error. The activity fields written here must not be private,
   * because this class assigns them directly.
   */
  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.rb_home, "field 'rbHome' and method 'onClick'");
    target.rbHome = finder.castView(view, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    rbHomeView = view;
    // The listener captures the constructor's target parameter rather than this.target, so only
    // removing it in unbind stops clicks reaching the activity. A RadioButton is already checked
    // by the time onClick runs, because it toggles before dispatching the click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_miao, "field 'rbMiao' and method 'onClick'");
    target.rbMiao = finder.castView(view, R.id.rb_miao, "field 'rbMiao'", RadioButton.class);
    rbMiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_search, "field 'rbSearch' and method 'onClick'");
    target.rbSearch = finder.castView(view, R.id.rb_search, "field 'rbSearch'", RadioButton.class);
    rbSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_my, "field 'rbMy' and method 'onClick'");
    target.rbMy = finder.castView(view, R.id.rb_my, "field 'rbMy'", RadioButton.class);
    rbMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flContent = finder.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onClick'");
    target.ivAd = finder.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    ivAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAd = finder.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
    // iv_close has a listener but no activity field, so ivCloseView is the only handle on it.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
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
    // A second call throws, because a completed unbind ends by setting this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbHome = null;
    target.rbMiao = null;
    target.rbSearch = null;
    target.rbMy = null;
    target.flContent = null;
    target.ivAd = null;
    target.llAd = null;

    rbHomeView.setOnClickListener(null);
    rbHomeView = null;
    rbMiaoView.setOnClickListener(null);
    rbMiaoView = null;
    rbSearchView.setOnClickListener(null);
    rbSearchView = null;
    rbMyView.setOnClickListener(null);
    rbMyView = null;
    ivAdView.setOnClickListener(null);
    ivAdView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
