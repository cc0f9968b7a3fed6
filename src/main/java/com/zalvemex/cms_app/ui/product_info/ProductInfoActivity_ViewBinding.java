/*
 * Connects ProductInfoActivity to its layout. The constructor looks up twenty-three views by id
 * and stores twenty of them in the activity's fields. It attaches debounced click listeners to
 * seven views, and each listener calls the activity's onClick with the tapped view so the activity
 * can tell them apart by id. The binding keeps its own reference to each clicked view, so unbind
 * can remove the listeners even from views the activity has no field for. unbind clears all fields
 * and listeners and may be called only once per binding.
 */
package com.zalvemex.cms_app.ui.product_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.player.view.SuperVideoPlayer;
import com.zalvemex.cms_app.ui.view.MyGridView;
import com.zalvemex.cms_app.ui.view.MyScrollView;
import com.zalvemex.cms_app.ui.view.MyWebView;
import com.zalvemex.cms_app.ui.view.SquareImageView;

public class ProductInfoActivity_ViewBinding<T extends ProductInfoActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These seven fields hold the views that received click listeners so unbind can remove them;
   * llProductInfoView, tvGetCouponView and ivShareView have no matching field on the activity.
   */
  private View playBtnView;

  private View ivBackView;

  private View ivMoreView;

  private View llProductInfoView;

  private View tvGetCouponView;

  private View ivBackTopView;

  private View ivShareView;

  /**
   * Each findRequiredView or findRequiredViewAsType call throws when the id is absent from source,
   * and the quoted description names the field or method in the error. A layout that drops one of
   * these ids therefore fails at construction instead of later.
   */
  public ProductInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", SquareImageView.class);
    // A view that is both a field and a click target is looked up untyped first so the same View
    // can take the listener; castView then checks that it is an ImageView before storing it.
    view = finder.findRequiredView(source, R.id.play_btn, "field 'playBtn' and method 'onClick'");
    target.playBtn = finder.castView(view, R.id.play_btn, "field 'playBtn'", ImageView.class);
    playBtnView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the main thread has
    // finished with the first one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle2 = finder.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvGuid = finder.findRequiredViewAsType(source, R.id.tv_guid, "field 'tvGuid'", TextView.class);
    target.tvPriceAfterCoupon = finder.findRequiredViewAsType(source, R.id.tv_price_after_coupon, "field 'tvPriceAfterCoupon'", TextView.class);
    target.tvOriginalPrice = finder.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvCoupon = finder.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvSellCount = finder.findRequiredViewAsType(source, R.id.tv_sell_count, "field 'tvSellCount'", TextView.class);
    target.web = finder.findRequiredViewAsType(source, R.id.web, "field 'web'", MyWebView.class);
    target.gvRecommend = finder.findRequiredViewAsType(source, R.id.gv_recommend, "field 'gvRecommend'", MyGridView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBar = finder.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    // viewLine is typed as a plain View, so no cast is needed and findRequiredView is enough.
    target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    target.ivBackTop = finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    ivBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSuperVideoPlayer = finder.findRequiredViewAsType(source, R.id.video_player, "field 'mSuperVideoPlayer'", SuperVideoPlayer.class);
    target.tvTbTm = finder.findRequiredViewAsType(source, R.id.tv_tb_tm, "field 'tvTbTm'", TextView.class);
    target.ivArrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // The next three views only get listeners; the activity has no fields for them, so the
    // binding's own references are the only way unbind can reach them.
    view = finder.findRequiredView(source, R.id.ll_product_info, "method 'onClick'");
    llProductInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_coupon, "method 'onClick'");
    tvGetCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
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
    // Guards against a second unbind, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields drops its references into the view tree.
    target.ivLogo = null;
    target.playBtn = null;
    target.tvTitle2 = null;
    target.tvGuid = null;
    target.tvPriceAfterCoupon = null;
    target.tvOriginalPrice = null;
    target.tvCoupon = null;
    target.tvSellCount = null;
    target.web = null;
    target.gvRecommend = null;
    target.scrollView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.llBar = null;
    target.viewLine = null;
    target.ivBackTop = null;
    target.mSuperVideoPlayer = null;
    target.tvTbTm = null;
    target.ivArrow = null;

    // Listeners are detached as well, since each anonymous listener holds the activity through the
    // captured target.
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivBackTopView.setOnClickListener(null);
    ivBackTopView = null;
    llProductInfoView.setOnClickListener(null);
    llProductInfoView = null;
    tvGetCouponView.setOnClickListener(null);
    tvGetCouponView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;

    this.target = null;
  }
}
