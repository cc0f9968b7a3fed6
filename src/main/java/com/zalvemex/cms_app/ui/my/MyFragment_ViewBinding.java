/*
 * Connects MyFragment's layout to the fragment. The constructor looks up three display views and
 * stores them in the fragment's fields. It then finds eight clickable rows and sends every click
 * to the fragment's single onClick(View), which has to tell them apart by the view it receives.
 * References to the rows are kept here so that unbind() can later detach their listeners. The
 * constructor needs the fragment's views to already exist inside source, and unbind() works only
 * once: a second call throws.
 */
package com.zalvemex.cms_app.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.cms_app.R;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind() sets it to null, and that null is how a repeated unbind()
   * is detected.
   */
  protected T target;

  /**
   * The fragment has no field for this row; the reference is kept only so unbind() can remove the
   * listener set on it. The other row fields below serve the same purpose.
   */
  private View llTbOrderView;

  private View llTbCartView;

  private View rlContactView;

  private View rlSuggestionView;

  private View rlClearCacheView;

  private View rlTutorialView;

  private View rlShareView;

  private View rlVersionView;

  public MyFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing from source or the view is
    // not of the given class. The quoted text names the member in that error message.
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvVision = finder.findRequiredViewAsType(source, R.id.tv_vision, "field 'tvVision'", TextView.class);
    target.tvCacheSize = finder.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_tb_order, "method 'onClick'");
    llTbOrderView = view;
    // DebouncingOnClickListener ignores further clicks from any debounced view until the main
    // thread has finished with the first one. A fast double tap therefore reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that the shared handler can branch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tb_cart, "method 'onClick'");
    llTbCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_contact, "method 'onClick'");
    rlContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_suggestion, "method 'onClick'");
    rlSuggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
    rlClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tutorial, "method 'onClick'");
    rlTutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_share, "method 'onClick'");
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_version, "method 'onClick'");
    rlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field into a local, so the null check and the clearing below act on the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the fragment's view fields so it no longer holds on to a view tree that is being torn
    // down.
    target.ivLogo = null;
    target.tvVision = null;
    target.tvCacheSize = null;

    // Each listener is removed before its reference is dropped. The anonymous listener captures
    // target, so leaving it on the view would keep the fragment reachable from that view.
    llTbOrderView.setOnClickListener(null);
    llTbOrderView = null;
    llTbCartView.setOnClickListener(null);
    llTbCartView = null;
    rlContactView.setOnClickListener(null);
    rlContactView = null;
    rlSuggestionView.setOnClickListener(null);
    rlSuggestionView = null;
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
    rlTutorialView.setOnClickListener(null);
    rlTutorialView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlVersionView.setOnClickListener(null);
    rlVersionView = null;

    // Marks the binding as spent; any later unbind() hits the IllegalStateException above.
    this.target = null;
  }
}
