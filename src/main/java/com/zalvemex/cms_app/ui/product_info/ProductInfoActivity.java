/*
 * Shows one product, looked up by the "id" intent extra: its title, prices, coupon, sales, image
 * and a grid of recommended items, plus an optional inline video player, a collapsible web view of
 * description images, and a popup menu with home, search and contact entries. initView starts two
 * requests at once: product info fills the views and the string fields that sharing reuses, and
 * the share-page request supplies the base of the long share URL. Sharing is a chain of calls,
 * each step starting the next on success: coupon link, then code conversion, then URL shortening,
 * then a composite image, then handler message 3 opens the bottom share dialog. The handler also
 * receives description images (message 0) and contact info (message 1), so the work that touches
 * views runs on the thread that created it.
 */
package com.zalvemex.cms_app.ui.product_info;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseActivity;
import com.zalvemex.cms_app.bean.coupon_link_erheyi.CouponLinkErheyi;
import com.zalvemex.cms_app.bean.ke_fu.KeFuBean;
import com.zalvemex.cms_app.bean.product_img_info.ProductImgInfoBean;
import com.zalvemex.cms_app.bean.product_info.ProductInfoBean;
import com.zalvemex.cms_app.bean.product_info.RandListBean;
import com.zalvemex.cms_app.bean.share_url.SharePageBean;
import com.zalvemex.cms_app.bean.short_url.ShortUrlBean;
import com.zalvemex.cms_app.bean.tao_kou_ling.TaoKouLingBean;
import com.zalvemex.cms_app.player.dlna.engine.DLNAContainer;
import com.zalvemex.cms_app.player.dlna.service.DLNAService;
import com.zalvemex.cms_app.player.model.Video;
import com.zalvemex.cms_app.player.model.VideoUrl;
import com.zalvemex.cms_app.player.util.DensityUtil;
import com.zalvemex.cms_app.player.view.SuperVideoPlayer;
import com.zalvemex.cms_app.ui.MainActivity;
import com.zalvemex.cms_app.ui.get_coupon.GetCouponNewActivity;
import com.zalvemex.cms_app.ui.search.SearchDataActivity;
import com.zalvemex.cms_app.ui.view.HttpNetUtil;
import com.zalvemex.cms_app.ui.view.MyGridView;
import com.zalvemex.cms_app.ui.view.MyScrollView;
import com.zalvemex.cms_app.ui.view.MyWebView;
import com.zalvemex.cms_app.ui.view.ProgressDialog;
import com.zalvemex.cms_app.ui.view.ScrollViewListener;
import com.zalvemex.cms_app.ui.view.SquareImageView;
import com.zalvemex.cms_app.utils.CRequest;
import com.zalvemex.cms_app.utils.FileUtils;
import com.zalvemex.cms_app.utils.PicUtil;
import com.zalvemex.cms_app.utils.SendUtils;
import com.zalvemex.cms_app.utils.Utils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ProductInfoActivity extends BaseActivity {
    /**
     * tbId comes from the "id" extra and is sent with every product request; getProductInfo treats
     * "" as "no product" and shows only the recommendations.
     */
    private String tbId = "",appName;
    /**
     * isVideo 1 shows the play button and starts the DLNA service. infoFlag 0 means the
     * description is collapsed or not yet loaded, and handler case 0 sets it to 1. openFlag 1
     * makes back navigation reopen MainActivity in a new task.
     */
    private int isVideo, infoFlag = 0, openFlag = 0;
    private ProductInfoBean productInfoBean;
    private ProductImgInfoBean productImgInfoBean;
    private CouponLinkErheyi couponLinkErheyi;
    private ProgressDialog progressDialog;

    /**
     * Holds the HTML string of img tags built in handler case 0; it is reset to "" before each
     * rebuild, so repeated loads do not pile up images.
     */
    private String webUrl = "";
    /**
     * Latest vertical scroll offset, written by the scroll listener on every scroll event; the
     * description toggle copies it into hNow.
     */
    private int h = 0;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_price_after_coupon)
    TextView tvPriceAfterCoupon;
    @BindView(R.id.tv_sell_count)
    TextView tvSellCount;
    @BindView(R.id.tv_guid)
    TextView tvGuid;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.iv_logo)
    SquareImageView ivLogo;
    @BindView(R.id.tv_tb_tm)
    TextView tvTbTm;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.scroll_view)
    MyScrollView scrollView;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.play_btn)
    ImageView playBtn;
    /**
     * Refreshed from ivLogo on each scroll event, so it follows the image's measured height; half
     * of it is the point where the top bar switches style.
     */
    private int ivLogoHeight;
    /**
     * Set from the coupon link just before either coupon request, and "" when the link has neither
     * key.
     */
    private String activityId = "";

    /**
     * The same list instance is handed to RecommendGridAdapter, so adding to it and then calling
     * notifyDataSetChanged is enough to refresh the grid; the item click handler indexes it by
     * position.
     */
    private List<RandListBean> randList = new ArrayList<>();
    private RecommendGridAdapter recommendGridAdapter;
    private AlertDialog.Builder builder;
    private LayoutInflater inflater;
    private KeFuBean keFuBean;
    private PopupWindow mWindow;
    private View popupView;
    private AlertDialog alertDialog;
    private TextView tvCacle, tvContact;
    private LinearLayout llWechat, llQQ, llsina, llCopyurl;//--弹窗添加控件对象--------
    /**
     * Path of share.jpg in the external "youhuiquan" directory; the share-dialog buttons pass it
     * to SendUtils.shareFile.
     */
    private String shareImgPath;
    /**
     * Title followed by the short URL; set in handler case 3 and later copied to the clipboard or
     * sent as text by dialogClick.
     */
    private String shareString;
    private SharePageBean shareUrlBean;
    private TaoKouLingBean taoKouLingBean;
    private ShortUrlBean shortUrlBean;
    /**
     * Base URL returned by getsharePage, used as the prefix of longUrl in getShortUrl; it stays
     * null until that request succeeds.
     */
    private String sharePageUrl;
    /**
     * Coupon URL chosen in getErHeYiCouponLinkForShare; getShortUrl overwrites it with its
     * URL-encoded form.
     */
    private String erHeYiUrl;
    private SharePageBean sharePageBean;
    private String videoProductUrl;
    private String qqNum;
    /**
     * Code string returned by getTaoKouLing and added as the taocode parameter of the long URL.
     */
    private String taoCode = "";
    /**
     * Display strings filled by getProductInfo and reused to build the share image and long URL;
     * the "" defaults stay in place for any field the response leaves null.
     */
    private String logoUrl = "", tmTb = "", title = "", coupon = "", afterCoupon = "", price = "", sales = "", shortUrl = "";
    private String longUrl = "";
    /**
     * Scroll offset captured when the description toggle is tapped, used to scroll back to where
     * the user was after the web view becomes visible.
     */
    private int hNow;
    /**
     * ButterKnife routes every listed view id here, and the switch on the clicked view's id picks
     * the action.
     */
    @OnClick({R.id.iv_back, R.id.iv_back_top, R.id.play_btn, R.id.ll_product_info, R.id.tv_get_coupon, R.id.iv_more, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // When opened with openFlag 1, back reopens MainActivity as a new task before
                // finishing, so the user does not end up with no screen behind this one.
                if (1 == openFlag) {
                    Intent intent = new Intent();
                    intent.setClass(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.iv_back_top:
                scrollView.scrollTo(0, 0);
                break;
            case R.id.play_btn:
                // Null when product info has not arrived or has no proinfo, which the next check
                // turns into a silent no-op.
                videoProductUrl = productInfoBean == null || productInfoBean.getProinfo() == null ? null : productInfoBean.getProinfo().getVideoUrl();//商品信息未取到
                if (!HttpNetUtil.getConnected() || videoProductUrl == null) {
                    break;
                }
                // On Wi-Fi the video plays at once; on any other connection a confirm dialog asks
                // first, and only its play button calls playVideo.
                if (HttpNetUtil.isWifi(this)) {
                    playVideo();
                } else {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                    View dialogView = getLayoutInflater().inflate(R.layout.video_play_dialog, null);
                    builder.setView(dialogView);
                    TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
                    TextView tvPlay = dialogView.findViewById(R.id.tv_play);

                    // builder.show() both creates and shows the dialog; it is held in a final
                    // local so the two button listeners can dismiss it.
                    final android.support.v7.app.AlertDialog alertDialog = builder.show();
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                    tvPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            playVideo();
                            alertDialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.ll_product_info:
                // The offset is captured before the web view is shown, because showing it changes
                // the layout while the scrollTo below restores this position.
                hNow = h;
                // Expanding requests the description and shows the web view at once, but the
                // images arrive later through handler case 0, which is what sets infoFlag to 1.
                // Collapsing hides the view and resets the flag to 0 without clearing the loaded
                // HTML.
                if (infoFlag == 0) {
                    getProductImgInfo();
                    web.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.mipmap.arrow_up);
                    scrollView.scrollTo(0, hNow);
                } else {
                    web.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.mipmap.arrow_down2);
                    infoFlag = 0;
                }
                break;
            case R.id.tv_get_coupon:
                if (productInfoBean == null || productInfoBean.getProinfo() == null) {//商品信息未取到
                    break;
                }
                // The activity id is looked up under "activityid" first, then "activity_id", in
                // what CRequest.URLRequest returns for the coupon link. For example, a link
                // carrying only activity_id=abc misses on the first key and yields "abc" from the
                // second; a link with neither key gives "".
                if (CRequest.URLRequest(productInfoBean.getProinfo().getCouponLink()).get("activityid") == null) {
                    if (CRequest.URLRequest(productInfoBean.getProinfo().getCouponLink()).get("activity_id") == null) {
                        activityId = "";
                    } else {
                        activityId = CRequest.URLRequest(productInfoBean.getProinfo().getCouponLink()).get("activity_id");
                    }
                } else {
                    activityId = CRequest.URLRequest(productInfoBean.getProinfo().getCouponLink()).get("activityid");
                }
                // The id found above is read by getErHeYiCouponLink as the activity_id parameter,
                // so this order is required.
                getErHeYiCouponLink();
                break;
            case R.id.iv_more:
                // mWindow is built in initView, so tapping the more icon toggles the same popup,
                // anchored below ivMore.
                if (mWindow.isShowing()) {
                    mWindow.dismiss();
                } else {
                    mWindow.showAsDropDown(ivMore);
                }
                break;
            case R.id.iv_share:
                if (productInfoBean == null || productInfoBean.getProinfo() == null) {//商品信息未取到
                    break;
                }
                // This is the same activity id lookup as for tv_get_coupon, repeated so that the
                // share chain sends the right activity_id.
                if (CRequest.URLRequest(productInfoBean.getProinfo().getCouponLink()).get("activityid") == null) {
                    if (CRequest.URLRequest(productInfoBean.getProinfo().getCouponLink()).get("activity_id") == null) {
                        activityId = "";
                    } else {
                        activityId = CRequest.URLRequest(productInfoBean.getProinfo().getCouponLink()).get("activity_id");
                    }
                } else {
                    activityId = CRequest.URLRequest(productInfoBean.getProinfo().getCouponLink()).get("activityid");
                }

                // The progress dialog stays up for the whole share chain; each failing step stops
                // it, and on success handler case 3 stops it before the share dialog appears.
                progressDialog.startProgressDialog(this);
                getErHeYiCouponLinkForShare();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reads the three extras; a missing isVideo or openFlag defaults to 0, and a missing id
        // leaves tbId null rather than "".
        Intent intent = getIntent();
        tbId = intent.getStringExtra("id");
        isVideo = intent.getIntExtra("isVideo", 0);
        openFlag = intent.getIntExtra("openFlag", 0);
        // The DLNA service is started only for video products, which matches onDestroy stopping it
        // only when isVideo is 1.
        if (1 == isVideo) {
            playBtn.setVisibility(View.VISIBLE);
            startDLNAService();
            mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
        } else {
            playBtn.setVisibility(View.GONE);
        }
        // This dialog is stopped by getProductInfo's onSuccess or onError, whichever comes back.
        progressDialog = new ProgressDialog(this);
        progressDialog.startProgressDialog(this);
        // Both requests run at the same time with no ordering between them; only the share chain
        // needs sharePageUrl, and it cannot start until product info has loaded, because the share
        // click checks productInfoBean.
        getProductInfo();
        getsharePage();

        recommendGridAdapter = new RecommendGridAdapter(randList, this);
        gvRecommend.setAdapter(recommendGridAdapter);
        // Tapping a recommended item opens another instance of this screen for that item. isVideo
        // is 1 unless the item's video URL is exactly "", and no openFlag is passed, so back from
        // that screen simply finishes it.
        gvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ProductInfoActivity.this, ProductInfoActivity.class);
                intent.putExtra("id", randList.get(i).getTaobaoId());
                if ("".equals(randList.get(i).getVideoUrl())) {
                    intent.putExtra("isVideo", 0);
                } else {
                    intent.putExtra("isVideo", 1);
                }
                startActivity(intent);
            }
        });

        // JavaScript, DOM storage and database support are enabled for the web view that shows the
        // description HTML, with UTF-8 as the default text encoding.
        WebSettings settings = web.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Once the scroll offset reaches half the logo height, the top bar turns solid white,
        // shows the product name, shrinks its icons and reveals the back-to-top button and
        // divider; above that point it reverts. For example, with a logo 601 px tall, integer
        // division gives 300, so the switch happens at y = 300.
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                ivLogoHeight = ivLogo.getHeight();
                h = y;
                if (y >= ivLogoHeight / 2) {
                    llBar.setVisibility(View.VISIBLE);
                    ivBack.setImageResource(R.mipmap.back);
                    ivMore.setImageResource(R.mipmap.more2);
                    // The back icon is sized 15 dp wide by 25 dp high, while the more icon takes
                    // 25 dp for both sides, since its width is also set from h. This local h
                    // shadows the scroll field h inside this block.
                    float h = DensityUtil.dip2px(ProductInfoActivity.this, 25);
                    float w = DensityUtil.dip2px(ProductInfoActivity.this, 15);
                    ivBack.getLayoutParams().height = (int) h;
                    ivBack.getLayoutParams().width = (int) w;
                    ivMore.getLayoutParams().height = (int) h;
                    ivMore.getLayoutParams().width = (int) h;
                    llBar.setBackgroundResource(R.color.white);
                    // The title is set only when product info has loaded, so scrolling before it
                    // arrives leaves the bar title empty.
                    if (productInfoBean != null && productInfoBean.getProinfo() != null && productInfoBean.getProinfo().getBussName() != null) {
                        tvTitle.setText(productInfoBean.getProinfo().getBussName());
                    }
                    ivBackTop.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                } else {
                    ivBack.setImageResource(R.mipmap.back_yuan);
                    ivMore.setImageResource(R.mipmap.more);
                    // In the unscrolled state both icons are 40 dp squares with the round back
                    // image, and the title is cleared.
                    float h = DensityUtil.dip2px(ProductInfoActivity.this, 40);
                    float w = h;
                    ivBack.getLayoutParams().height = (int) h;
                    ivBack.getLayoutParams().width = (int) w;
                    ivMore.getLayoutParams().height = (int) h;
                    ivMore.getLayoutParams().width = (int) w;
                    llBar.setBackgroundResource(R.color.window_background);
                    tvTitle.setText("");
                    ivBackTop.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                }
            }
        });

        // The popup menu is inflated once and wrapped in a content-sized PopupWindow; its three
        // entries dismiss the popup before acting.
        popupView = getLayoutInflater().inflate(R.layout.popup_window, null);
        tvHome = popupView.findViewById(R.id.tv_home);
        tvSearch = popupView.findViewById(R.id.tv_search);
        tvContact = popupView.findViewById(R.id.tv_contact);

        mWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Home opens MainActivity and finishes this screen, while Search opens SearchDataActivity
        // with type "big" and an empty temp and keeps this screen on the stack.
        tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWindow.dismiss();
                Intent intent = new Intent(ProductInfoActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWindow.dismiss();
                Intent intent = new Intent(ProductInfoActivity.this, SearchDataActivity.class);
                intent.putExtra("type", "big");
                intent.putExtra("temp", "");
                startActivity(intent);
            }
        });
        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWindow.dismiss();
                // The contact lookup runs only if the client package named here is installed;
                // otherwise a toast is shown and no request is made.
                if (Utils.isClientAvailable(ProductInfoActivity.this, "com.tencent.mobileqq")) {
                    getContact();
                } else {
                    Utils.showToast(ProductInfoActivity.this, "请检查您是否已安装qq!", Toast.LENGTH_SHORT);
                }
            }
        });

    }

    /**
     * Fetches user info for the contact entry; on status 200 the bean goes to handler case 1,
     * which opens the chat link. Any other status or a network error does nothing visible.
     */
    private void getContact() {
        RequestParams params = new RequestParams("http://newapi.coupon-cms.example/api/tkcms/userinfo");
        params.addBodyParameter("userid", "YOUR_USER_ID");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                keFuBean = gson.fromJson(result, KeFuBean.class);
                if (200 == keFuBean.getStatus()) {
                    Message message = handler.obtainMessage(1, keFuBean);
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Loads product details for tbId. The response sets the views, the share strings and the
     * recommendation list, and it always ends the startup progress dialog.
     */
    private void getProductInfo() {
        RequestParams params = new RequestParams("http://newapi.coupon-cms.example/api/tkcms/proinfo");
        params.addBodyParameter("taobao_id", tbId);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                productInfoBean = gson.fromJson(result, ProductInfoBean.class);
                // The dialog is stopped before the body is inspected, so it closes even when the
                // response branches below do nothing.
                progressDialog.stopProgressDialog();
                // The views are filled only for status 200 with a non-empty id. With an empty id,
                // only recommendations and a toast are shown. A non-200 status with a non-empty id
                // leaves the screen at its defaults.
                if (200 == productInfoBean.getStatus() && !"".equals(tbId)) {
                    // The pattern always prints two decimals and at least one integer digit: for
                    // example "39.9" gives 39.90 and "0.5" gives 0.50.
                    DecimalFormat df = new DecimalFormat("######0.00");
                    if (productInfoBean.getProinfo().getBussName() != null) {
                        title = productInfoBean.getProinfo().getBussName();
                        tvTitle2.setText(productInfoBean.getProinfo().getBussName());
                    }
                    if (productInfoBean.getProinfo().getQuanFee() != null) {
                        // The coupon amount keeps only the integer part: "10.00" splits on the
                        // escaped dot into ["10", "00"], and "10" is shown and saved.
                        if (productInfoBean.getProinfo().getQuanFee().contains(".")) {
                            String strings[] = productInfoBean.getProinfo().getQuanFee().split("\\.");
                            tvCoupon.setText("" + strings[0]);
                            coupon = "" + strings[0];
                        } else {
                            coupon = "" + productInfoBean.getProinfo().getQuanFee();
                            tvCoupon.setText("" + productInfoBean.getProinfo().getQuanFee());
                        }
                    }
                    if (productInfoBean.getProinfo().getJuanhou() != null) {
                        // The price strings go through Double.parseDouble, so a non-numeric value
                        // throws NumberFormatException here rather than being skipped.
                        double d = Double.parseDouble(productInfoBean.getProinfo().getJuanhou());
                        tvPriceAfterCoupon.setText("" + df.format(d));
                        afterCoupon = "" + df.format(d);
                    }
                    if (productInfoBean.getProinfo().getShoujia() != null) {
                        double d = Double.parseDouble(productInfoBean.getProinfo().getShoujia());
                        tvOriginalPrice.setText("" + df.format(d));
                        // The original price is drawn with strike-through to set it apart from the
                        // price after the coupon.
                        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        price = "" + df.format(d);
                    }
                    if (productInfoBean.getProinfo().getPic() != null) {
                        if (productInfoBean.getProinfo().getPic().contains("http")) {
                            Glide.with(ProductInfoActivity.this)
                                    .load(productInfoBean.getProinfo().getPic())
                                    .crossFade()
                                    .placeholder(R.mipmap.place_holder_product)
                                    .into(ivLogo);
                            logoUrl = productInfoBean.getProinfo().getPic();
                        } else {
                            Glide.with(ProductInfoActivity.this)
                                    .load("http:" + productInfoBean.getProinfo().getPic())
                                    .crossFade()
                                    .placeholder(R.mipmap.place_holder_product)
                                    .into(ivLogo);
                            logoUrl = "http:" + productInfoBean.getProinfo().getPic();
                        }
                    }
                    // Only the exact string "0" counts as the "tb" store type; any other value,
                    // null included, gives "tm". tmTb is later passed to PicUtil.getDoublePic.
                    if ("0".equals(productInfoBean.getProinfo().getTmall())) {
                        tvTbTm.setText("淘宝");
                        tmTb = "tb";
                    } else {
                        tvTbTm.setText(R.string.cb_tm);
                        tmTb = "tm";
                    }
                    if (productInfoBean.getProinfo().getSales() != null) {
                        tvSellCount.setText("销量 " + productInfoBean.getProinfo().getSales());
                        sales = "" + productInfoBean.getProinfo().getSales();
                    }
                    if (productInfoBean.getProinfo().getGuidContent() != null) {
                        tvGuid.setText(productInfoBean.getProinfo().getGuidContent());
                    }
                    // Recommendations are appended to the shared list, not replacing it, and the
                    // adapter is told to redraw.
                    if (productInfoBean.getRandList() != null) {
                        randList.addAll(productInfoBean.getRandList());
                        recommendGridAdapter.notifyDataSetChanged();
                    }
                } else if ("".equals(tbId)) {
                    if (productInfoBean.getRandList() != null) {
                        randList.addAll(productInfoBean.getRandList());
                        recommendGridAdapter.notifyDataSetChanged();
                    }
                    Utils.showToast(ProductInfoActivity.this, "商品详情未找到", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progressDialog.stopProgressDialog();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Requests a coupon link for tbId and activityId. On status 200 it opens the returned link, or
     * the product's own coupon link if the returned one is empty. Network errors are ignored.
     */
    private void getErHeYiCouponLink() {
        RequestParams params = new RequestParams("http://newapi.coupon-cms.example/api/tkcms/yhqpin_act");
        params.addBodyParameter("taobao_id", tbId);
        params.addBodyParameter("userid", "YOUR_USER_ID");
        params.addBodyParameter("activity_id", activityId);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                couponLinkErheyi = gson.fromJson(result, CouponLinkErheyi.class);
                if (200 == couponLinkErheyi.getStatusCode()) {
                    // isEmpty is called on the returned link, so this branch assumes data and its
                    // link are present whenever the status is 200.
                    if (couponLinkErheyi.getData().getCouponLike().isEmpty()) {
                        jumpErHeYi(productInfoBean.getProinfo().getCouponLink());
                    } else {
                        jumpErHeYi(couponLinkErheyi.getData().getCouponLike());
                    }
                } else {
                    Utils.showToast(ProductInfoActivity.this, "获取优惠券链接失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * This is the share version of the coupon-link request. Instead of opening the link it stores
     * it in erHeYiUrl and continues to getTaoKouLing. Both a non-200 status and a network error
     * stop the progress dialog and show the same failure toast.
     */
    private void getErHeYiCouponLinkForShare() {
        RequestParams params = new RequestParams("http://newapi.coupon-cms.example/api/tkcms/yhqpin_act");
        params.addBodyParameter("taobao_id", tbId);
        params.addBodyParameter("userid", "YOUR_USER_ID");
        params.addBodyParameter("activity_id", activityId);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                couponLinkErheyi = gson.fromJson(result, CouponLinkErheyi.class);
                if (200 == couponLinkErheyi.getStatusCode()) {
                    if (couponLinkErheyi.getData().getCouponLike().isEmpty()) {
                        erHeYiUrl = productInfoBean.getProinfo().getCouponLink();
                    } else {
                        erHeYiUrl = couponLinkErheyi.getData().getCouponLike();
                    }
                    getTaoKouLing();
                } else {
                    progressDialog.stopProgressDialog();
                    Utils.showToast(ProductInfoActivity.this, "获取优惠券链接失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progressDialog.stopProgressDialog();
                Utils.showToast(ProductInfoActivity.this, "获取优惠券链接失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Posts the coupon URL, title and logo to the code-conversion endpoint. On status 200 it
     * stores the returned code in taoCode and calls getShortUrl; any other outcome stops the
     * progress dialog.
     */
    private void getTaoKouLing() {
        RequestParams params = new RequestParams("http://newapi.coupon-cms.example/api/tkcms/convertTaoCode");
        params.addBodyParameter("user_id", "YOUR_USER_ID");
        params.addBodyParameter("couponUrl", erHeYiUrl);
        params.addBodyParameter("content", title);
        params.addBodyParameter("logo", logoUrl);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                taoKouLingBean = gson.fromJson(result, TaoKouLingBean.class);
                if (200 == taoKouLingBean.getStatusCode()) {
                    taoCode = taoKouLingBean.getData();
                    getShortUrl();
                } else {
                    progressDialog.stopProgressDialog();
                    Utils.showToast(ProductInfoActivity.this, "error01!", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progressDialog.stopProgressDialog();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    private void getShortUrl() {
        try {
            // The coupon URL is encoded first, so that its own "?", "=" and "&" become %3F, %3D
            // and %26 and cannot split the long URL's query; for example "a?b=1" becomes
            // "a%3Fb%3D1". erHeYiUrl is overwritten with this encoded form.
            erHeYiUrl = URLEncoder.encode(erHeYiUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Builds the landing-page URL from sharePageUrl plus the product fields, the encoded
        // coupon URL and taoCode; only the coupon URL was encoded beforehand.
        longUrl = sharePageUrl + "cms/goodsInfo?image=" + logoUrl + "&sales=" + sales + "&title=" + title + "&youhuiquan_price=" + coupon + "&price_juanhou=" + afterCoupon + "&goods_id=" + tbId + "&url=" + erHeYiUrl + "&taocode=" + taoCode + "&src=fklm_hltk" ;
        Log.e("TAG", "" + longUrl);
        RequestParams params = null;
        try {
            // The whole long URL is encoded again so it travels as a single url_long value to the
            // shortening endpoint. UTF-8 is a charset every Java platform must support, so this
            // catch is not reached in practice.
            params = new RequestParams("https://api.weibo.com/2/short_url/shorten.json?source=" + "YOUR_WEIBO_APP_KEY" + "&url_long=" + URLEncoder.encode(longUrl, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                shortUrlBean = gson.fromJson(result, ShortUrlBean.class);
                // Only the first entry of the returned urls list is used; a response without a
                // urls list stops the dialog and shows a toast.
                if (shortUrlBean.getUrls() != null) {
                    shortUrl = shortUrlBean.getUrls().get(0).getUrlShort();
                    // The logo is reloaded as a Bitmap because PicUtil.getDoublePic composes the
                    // share image from the raw bitmap, not from the ImageView.
                    Glide.with(ProductInfoActivity.this).load(logoUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The directory is created before composing. shareImgPath points at
                            // share.jpg in the same directory that is passed to getDoublePic with
                            // the name "share", which is the file the share buttons later send.
                            String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "youhuiquan";
                            FileUtils.createDirFile(dir);
                            shareImgPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "youhuiquan" + File.separator + "share.jpg";
                            PicUtil.getDoublePic(tmTb, sales, ProductInfoActivity.this, dir, resource, title, "￥" + price, coupon + "元", afterCoupon, shortUrl, "share");
                            // Message 3 opens the share dialog on the handler's thread once the
                            // image has been composed.
                            handler.sendEmptyMessage(3);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            progressDialog.stopProgressDialog();
                        }
                    });
                } else {
                    progressDialog.stopProgressDialog();
                    Utils.showToast(ProductInfoActivity.this, "error03!", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progressDialog.stopProgressDialog();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The item id is placed inside a percent-encoded JSON object sent as the data query parameter;
     * the request URL is built by plain concatenation.
     */
    private void getProductImgInfo() {
        RequestParams params = new RequestParams("http://hws.m.taobao.com/cache/mtop.wdetail.getItemDescx/4.1/?data=%7B\"item_num_id\"%3A\"" + tbId + "\"%7D");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                productImgInfoBean = gson.fromJson(result, ProductImgInfoBean.class);
                // A response with images goes to handler case 0; if getImages() returns null, a
                // toast is shown and infoFlag stays 0. Network errors are silent.
                if (productImgInfoBean.getData().getImages() != null) {
                    Message message = handler.obtainMessage(0, productImgInfoBean);
                    handler.sendMessage(message);
                } else {
                    Utils.showToast(ProductInfoActivity.this, "无商品详情", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * A Handler built with no Looper argument binds to the thread that creates it. Here that is
     * the thread constructing the activity, so the view updates in each case run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    productImgInfoBean = (ProductImgInfoBean) msg.obj;
                    webUrl = "";
                    // Any image whose URL contains ".gif" is skipped, and every other one becomes
                    // a full-width img tag. For example, [a.jpg, b.gif, c.png] gives two tags.
                    for (int i = 0; i < productImgInfoBean.getData().getImages().size(); i++) {
                        if (!productImgInfoBean.getData().getImages().get(i).contains(".gif")) {
                            webUrl = webUrl + "<img src=\"" + productImgInfoBean.getData().getImages().get(i) + "\" width=\"100%\"/>";
                        }
                    }
                    // The charset goes in the MIME type and the encoding argument is null, so the
                    // HTML is passed as plain text, not base64.
                    web.loadData(webUrl, "text/html; charset=UTF-8", null);
                    // Setting infoFlag to 1 here, after the content is loaded, is what makes the
                    // next tap on ll_product_info collapse the view.
                    infoFlag = 1;
                    break;
                case 1:
                    keFuBean = (KeFuBean) msg.obj;
                    // Builds a chat deep link from the contact number in the user info and opens
                    // it with ACTION_VIEW.
                    qqNum = keFuBean.getUserinfo().getQq();
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum + "&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    break;
                case 3:
                    // Stops the progress dialog that the share click started, then builds the
                    // bottom share dialog.
                    progressDialog.stopProgressDialog();
                    // shortUrl was set in getShortUrl before this message was sent, so the copied
                    // text always carries the current short link.
                    shareString = title + "\n领券链接" + shortUrl;
                    builder = new AlertDialog.Builder(ProductInfoActivity.this, R.style.bottom_dialog);
                    inflater = LayoutInflater.from(ProductInfoActivity.this);
                    View mInflate = inflater.inflate(R.layout.dialog_layout, null);
                    tvCacle = mInflate.findViewById(R.id.tv_cancel);
                    llWechat = mInflate.findViewById(R.id.ll_wechat);
                    llQQ = mInflate.findViewById(R.id.ll_qq);
                    llsina = mInflate.findViewById(R.id.ll_sina);
                    llCopyurl = mInflate.findViewById(R.id.ll_copyurl);
                    // The dialog is created from the builder without a view; the inflated layout
                    // is attached only after show().
                    alertDialog = builder.create();
                    tvCacle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    // The three target buttons each send shareImgPath to a fixed package and
                    // activity pair through SendUtils.shareFile, then dismiss the dialog.
                    llWechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SendUtils.shareFile(ProductInfoActivity.this, shareImgPath, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                            alertDialog.dismiss();
                        }
                    });
                    llQQ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SendUtils.shareFile(ProductInfoActivity.this, shareImgPath, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                            alertDialog.dismiss();
                        }
                    });
                    llsina.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SendUtils.shareFile(ProductInfoActivity.this, shareImgPath, "com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity");
                            alertDialog.dismiss();
                        }
                    });
                    llCopyurl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The copy entry goes through dialogClick(3), which dismisses the
                            // dialog itself and copies shareString to the clipboard.
                            dialogClick(3);
                            alertDialog.dismiss();
                        }
                    });
                    // The window is configured after show(), with bottom gravity, an animation,
                    // the inflated content, and a width equal to the display width, so the sheet
                    // spans the screen.
                    alertDialog.show();
                    Window win = alertDialog.getWindow();
                    win.setGravity(Gravity.BOTTOM);
                    win.setWindowAnimations(R.style.showdialog);
                    win.setContentView(mInflate);
                    Display d = getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();
                    p.width = d.getWidth();
                    alertDialog.getWindow().setAttributes(p);
                    break;
            }
        }
    };
    /**
     * Fetches the base web URL used as the prefix of the long share URL; a non-200 status shows a
     * toast and leaves sharePageUrl null, and network errors are silent.
     */
    private void getsharePage() {
        RequestParams params = new RequestParams("http://newapi.coupon-cms.example/api/tkcms/weburl");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                shareUrlBean = gson.fromJson(result, SharePageBean.class);
                if (200 == shareUrlBean.getStatus()) {
                    sharePageUrl = shareUrlBean.getUrl();
                } else {
                    Utils.showToast(ProductInfoActivity.this, "error02!", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Opens the coupon URL in the client's browser activity when isTaoBaoClientAvailable finds the
     * package; otherwise it opens GetCouponNewActivity with the URL in the "url" extra.
     */
    private void jumpErHeYi(String url) {
        if (isTaoBaoClientAvailable(this)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, GetCouponNewActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /**
     * 判断淘宝客户端是否可用
     *
     * @param context
     * @return
     */
    public static boolean isTaoBaoClientAvailable(Context context) {
        // Scans every installed package and returns true at the first exact package-name match; a
        // null list or no match returns false.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.taobao.taobao")) {
                    return true;
                }
            }
        }
        return false;
    }
    @BindView(R.id.video_player)
    SuperVideoPlayer mSuperVideoPlayer;
    /**
     * Set to true in playVideo and back to false when the player's close callback runs.
     */
    private boolean playFlag;
    private TextView tvHome;
    private TextView tvSearch;
    /**
     * Closing the video stops the player and hides it.
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onCloseVideo() {
            playFlag = false;
            mSuperVideoPlayer.close();
            mSuperVideoPlayer.setVisibility(View.GONE);
        }

        @Override
        public void onSwitchPageType() {

        }

        @Override
        public void onPlayFinish() {

        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.activity_product_info;
    }

    @Override
    protected void onDestroy() {
        // The DLNA service is stopped only for video products, matching the condition under which
        // initView started it.
        super.onDestroy();

        if (1 == isVideo) {
            stopDLNAService();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs first, then the same openFlag routing as the back icon is
        // applied.
        super.onBackPressed();
        if (1 == openFlag) {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Shows the player full screen, sized to the screen's pixel width and height, with controls
     * that stay visible. It then wraps the single videoProductUrl in one VideoUrl inside one Video
     * and loads that one-item list.
     */
    private void playVideo() {
        playFlag = true;
        mSuperVideoPlayer.setVisibility(View.VISIBLE);
        // The full-screen window flag is set and the decor view invalidated so the status bar is
        // hidden before the player is enlarged.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().invalidate();
        float w = DensityUtil.getWidthInPx(this);
        float h = DensityUtil.getHeightInPx(this);
        mSuperVideoPlayer.getLayoutParams().height = (int) h;
        mSuperVideoPlayer.getLayoutParams().width = (int) w;
        mSuperVideoPlayer.setAutoHideController(false);

        Video video = new Video();
        VideoUrl videoUrl = new VideoUrl();
        videoUrl.setFormatUrl(videoProductUrl);
        ArrayList<VideoUrl> urlList = new ArrayList<VideoUrl>();
        urlList.add(videoUrl);
        video.setVideoUrl(urlList);
        ArrayList<Video> videoList = new ArrayList<Video>();
        videoList.add(video);
        mSuperVideoPlayer.loadMultipleVideo(videoList, 0, 0, 0);
    }

    /**
     * 启动 DLNA Service
     */
    private void startDLNAService() {
        // DLNAContainer is cleared before the service starts, so any state held from an earlier
        // product is removed first.
        DLNAContainer.getInstance().clear();
        Intent intent = new Intent(getApplicationContext(), DLNAService.class);
        startService(intent);
    }

    /**
     * 停止 DLNA Service
     */
    private void stopDLNAService() {
        Intent intent = new Intent(getApplicationContext(), DLNAService.class);
        stopService(intent);
    }

    /**
     * Dismisses the share dialog, then acts on the position. Positions 0 to 2 send shareString as
     * plain text to a fixed client if it is installed, or show a toast if not; 3 copies to the
     * clipboard; 4 does nothing. The share dialog calls this only with 3.
     */
    private void dialogClick(int position) {
        alertDialog.dismiss();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        switch (position) {
            case 0:
                if (Utils.isClientAvailable(this, "com.tencent.mm")) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareString);
                    shareIntent.setType("text/plain");
                    shareIntent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                    startActivity(shareIntent);
                } else {
                    Utils.showToast(this, "未检测到微信客户端", Toast.LENGTH_SHORT);
                }
                break;
            case 1:
                if (Utils.isClientAvailable(this, "com.tencent.mobileqq")) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareString);
                    shareIntent.setType("text/plain");
                    shareIntent.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                    startActivity(shareIntent);
                } else {
                    Utils.showToast(this, "未检测到qq客户端", Toast.LENGTH_SHORT);
                }
                break;
            case 2:
                if (Utils.isClientAvailable(this, "com.sina.weibo")) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareString);
                    shareIntent.setType("text/plain");
                    shareIntent.setClassName("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity");
                    startActivity(shareIntent);
                } else {
                    Utils.showToast(this, "未检测到微博客户端", Toast.LENGTH_SHORT);
                }
                break;
            case 3:
                copy(this);
                break;
            case 4:
                break;
        }
    }

    private void copy(Context context) {
        // Copies shareString to the clipboard with the android.content ClipboardManager and
        // confirms with a toast.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(shareString);
        Utils.showToast(this, "复制成功!", Toast.LENGTH_SHORT);
    }

    /**
     * Returns this app's own PackageInfo with its configuration info, or null if the lookup
     * throws.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * ButterKnife binds these fields wherever they are declared in the class; the grid and web
     * view are used in initView and in the click and handler code above.
     */
    @BindView(R.id.gv_recommend)
    MyGridView gvRecommend;
    @BindView(R.id.web)
    MyWebView web;
}
