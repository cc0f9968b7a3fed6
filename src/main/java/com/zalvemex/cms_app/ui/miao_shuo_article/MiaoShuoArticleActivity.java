/*
 * Shows one article: it posts the article id to fetch the detail, then fills a header view (cover,
 * author, HTML body, counts and an optional video) that sits above a paged list of articles from
 * the same category. Only after that detail arrives does it request the first page of that list;
 * later pages come from the adapter's load-more callback. A drawer opened from the right lists the
 * products carried in the same detail response. Likes, sharing and video play run on clicks:
 * sharing fetches a base URL, renders a share image and then, through a Handler message, opens a
 * bottom dialog of share targets. The device id kept in preferences, the parsed detail and the
 * share URL are fields that these callbacks read from one another.
 */
package com.zalvemex.cms_app.ui.miao_shuo_article;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseActivity;
import com.zalvemex.cms_app.bean.miao_shuo_article_info.MiaoShuoArticleInfoBean;
import com.zalvemex.cms_app.bean.miao_shuo_article_info.ProductsBean;
import com.zalvemex.cms_app.bean.miao_shuo_article_list.DataBean;
import com.zalvemex.cms_app.bean.miao_shuo_article_list.MiaoShuoArticleListBean;
import com.zalvemex.cms_app.bean.miao_shuo_click_like.MiaoShuoClickLikeBean;
import com.zalvemex.cms_app.bean.share_url.SharePageBean;
import com.zalvemex.cms_app.player.dlna.engine.DLNAContainer;
import com.zalvemex.cms_app.player.dlna.service.DLNAService;
import com.zalvemex.cms_app.player.model.Video;
import com.zalvemex.cms_app.player.model.VideoUrl;
import com.zalvemex.cms_app.player.util.DensityUtil;
import com.zalvemex.cms_app.player.view.SuperVideoPlayer;
import com.zalvemex.cms_app.ui.miao_shuo_author.MiaoShuoAuthorActivity;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;
import com.zalvemex.cms_app.ui.view.GoodView;
import com.zalvemex.cms_app.ui.view.HttpNetUtil;
import com.zalvemex.cms_app.ui.view.MyWebView;
import com.zalvemex.cms_app.ui.view.ProgressDialog;
import com.zalvemex.cms_app.utils.FileUtils;
import com.zalvemex.cms_app.utils.GlideCircleTransform;
import com.zalvemex.cms_app.utils.PicUtil2;
import com.zalvemex.cms_app.utils.SendUtils;
import com.zalvemex.cms_app.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 喵说文章
 */

public class MiaoShuoArticleActivity extends BaseActivity implements
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.rl_bar)
    RelativeLayout rlBar;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.ll_article404)
    LinearLayout llArticle404;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.rv_article_product)
    RecyclerView rvArticleProduct;
    @BindView(R.id.tv_article_product)
    TextView tvArticleProduct;
    @BindView(R.id.video_player)
    SuperVideoPlayer mSuperVideoPlayer;

    /**
     * Page number of the category list sent as "page". It starts at 1 and is raised by loading()
     * before each later request, and it is never reset within one instance.
     */
    private int page = 1;

    private int cid = 1;
    /**
     * Device identifier sent as from_id with every request; it is loaded or created once in
     * initView.
     */
    private String fromId;
    private WindowManager windowManager;
    private WindowManager.LayoutParams lp;
    private Display display;
    private Window window;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private TextView tvCacle;
    /**
     * Parsed article detail. It is null until getArticleInfo succeeds, and it is read later by the
     * play button, the author link and the share flow.
     */
    private MiaoShuoArticleInfoBean miaoShuoArticleInfoBean;
    private MiaoShuoClickLikeBean miaoShuoClickLikeBean;
    private GoodView mGoodView;
    private ProgressDialog progressDialog;
    private MiaoShuoArticleListBean miaoShuoArticleListBean;
    private String articleId;
    private MiaoShuoXiangGuanArticleAdapter mQuickAdapter;
    private MiaoShuoXiangGuanProductAdapter mProductQuickAdapter;
    /**
     * Path of the composed share image. It is set in getsharePage just before the dialog message
     * is sent, and it is handed to each share target.
     */
    private String shareImgPath;
    /**
     * Running total of vertical scroll since the list was created, summed from each onScrolled dy;
     * it drives the title bar fade.
     */
    private int rvDy;
    private String categoryId;
    private LayoutInflater inflater;
    private LinearLayout llWechat;
    private LinearLayout llQQ;
    private LinearLayout llsina;
    private LinearLayout llCopyurl;
    private View mInflate;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager productLayoutManager;
    private View headView;
    private ImageView ivArticleLogo;
    private ImageView ivPlayBtn;
    private ImageView ivAuthorLogo;
    private ImageView ivLikeIco;
    private TextView tvAuthor;
    private TextView tvAuthorIntroduce;
    private TextView tvSeeMore;
    private TextView tvArticleTitle;
    private TextView tvReadCount;
    private TextView tvLikeCount;
    private MyWebView web;
    private String videoProductUrl;
    /**
     * Set to 1 when the loaded article has a video path and the DLNA service was started,
     * otherwise 0. onDestroy reads it so the service is stopped only when it was started.
     */
    private int isVideo;

    @Override
    public int getLayoutID() {
        return R.layout.activity_miao_shuo_article;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The stored key reads back the default "yuansheng" when nothing has been saved yet. In
        // that case a random id is generated and saved, so later launches reuse that id instead of
        // creating a new one.
        if ("yuansheng".equals(Utils.getData(this, "dzbiaoshi", "yuansheng"))) {
            fromId = Utils.getRandomBiaoShi();
            Utils.saveData(this, "dzbiaoshi", fromId);
        } else {
            fromId = Utils.getData(this, "dzbiaoshi", "yuansheng");
        }
        Intent intent = getIntent();
        articleId = intent.getStringExtra("articleId");
        categoryId = intent.getStringExtra("categoryId");
        mGoodView = new GoodView(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.startProgressDialog(this);
        linearLayoutManager = new LinearLayoutManager(this);
        productLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        productLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        rvArticleProduct.setLayoutManager(productLayoutManager);
        // Both adapters start with no data, and rows are appended by addData from the network
        // callbacks. The header must be added before getArticleInfo runs, because its success
        // callback writes into the header's views.
        mQuickAdapter = new MiaoShuoXiangGuanArticleAdapter(null, MiaoShuoArticleActivity.this);
        mProductQuickAdapter = new MiaoShuoXiangGuanProductAdapter(null, MiaoShuoArticleActivity.this);
        rvList.setAdapter(mQuickAdapter);
        rvArticleProduct.setAdapter(mProductQuickAdapter);
        // Registers this activity as the load-more listener. Reaching the end of the list calls
        // onLoadMoreRequested, which raises page and fetches the next page.
        mQuickAdapter.setOnLoadMoreListener(MiaoShuoArticleActivity.this, rvList);
        addHeadView();
        getArticleInfo();
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取第一个item的position
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // headView is set by addHeadView before this listener is attached, so this branch
                // runs on every scroll event.
                if (null != headView) {
                    //滑动的距离
                    rvDy = rvDy + dy;
                    //图片的高度
                    int bannerHeight = ivArticleLogo.getHeight();

                    // Fades the bar from transparent to opaque orange across the cover image's
                    // height. Example: with a cover 400 px tall, rvDy 100 gives scale 0.25 and
                    // alpha 63.75, cast to 63. At 400 or more the bar is fully opaque and the
                    // title text appears. If the cover height is 0, any positive scroll falls to
                    // the opaque branch, so no division by zero happens.
                    if (rvDy <= 0) {
                        rlBar.setBackgroundColor(Color.argb(0, 255, 90, 0));
                        tvTitleBar.setVisibility(View.GONE);
                    } else if (rvDy > 0 && rvDy <= bannerHeight) {
                        float scale = (float) rvDy / bannerHeight;
                        float alpha = (255 * scale);
                        rlBar.setBackgroundColor(Color.argb((int) alpha, 255, 90, 0));
                        tvTitleBar.setVisibility(View.GONE);
                    } else {
                        rlBar.setBackgroundColor(Color.argb(255, 255, 90, 0));
                        tvTitleBar.setVisibility(View.VISIBLE);

                    }
                }
                // The header is adapter position 0, so the back-to-top button appears once the
                // tenth article row (position 10) is the topmost visible row.
                if (firstVisibleItemPosition >= 10) {
                    ivBackTop.setVisibility(View.VISIBLE);
                } else {
                    ivBackTop.setVisibility(View.GONE);
                }
            }
        });
        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens a fresh instance of this same activity for the tapped article. Id and
                // category are passed as strings because initView reads them with getStringExtra.
                DataBean item = (DataBean) adapter.getItem(position);
                Intent intent = new Intent(MiaoShuoArticleActivity.this, MiaoShuoArticleActivity.class);
                intent.putExtra("articleId", item.getId() + "");
                intent.putExtra("categoryId", item.getCategoryId() + "");
                startActivity(intent);
            }
        });
        mProductQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductsBean item = (ProductsBean) adapter.getItem(position);

                Intent intent = new Intent(MiaoShuoArticleActivity.this, ProductInfoActivity.class);
                intent.putExtra("id", item.getTaobaoId());
                // Only an exactly empty video URL counts as no video. Any other value, null
                // included, sends isVideo 1 to the product page.
                if ("".equals(item.getVideoUrl())) {
                    intent.putExtra("isVideo", 0);
                } else {
                    intent.putExtra("isVideo", 1);
                }
                startActivity(intent);
            }
        });
    }

    private void addHeadView() {
        // Inflated against the list's parent so its layout params resolve, but not attached,
        // because the adapter places it as the header row. initHeadView must follow, since it
        // looks up views inside this header.
        headView = getLayoutInflater().inflate(R.layout.header_miao_shuo_article, (ViewGroup) rvList.getParent(), false);
        mQuickAdapter.addHeaderView(headView);
        initHeadView();
    }

    private void initHeadView() {
        ivArticleLogo = headView.findViewById(R.id.iv_article_logo);
        ivPlayBtn = headView.findViewById(R.id.play_btn);
        ivAuthorLogo = headView.findViewById(R.id.iv_author_logo);
        ivLikeIco = headView.findViewById(R.id.iv_like_ico);
        tvAuthor = headView.findViewById(R.id.tv_author);
        tvAuthorIntroduce = headView.findViewById(R.id.tv_author_introduce);
        tvSeeMore = headView.findViewById(R.id.tv_see_more);
        tvArticleTitle = headView.findViewById(R.id.tv_article_title);
        tvReadCount = headView.findViewById(R.id.tv_read_count);
        tvLikeCount = headView.findViewById(R.id.tv_like_count);

        web = headView.findViewById(R.id.web);
        // The article body is loaded into this WebView as an HTML string. JavaScript and DOM and
        // database storage are enabled so that scripts inside that body can run.
        WebSettings webSettings = web.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        //支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        //开启database storage API功能
        webSettings.setDatabaseEnabled(true);
        tvSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail may not have arrived yet, or it may lack an author id; in either case
                // the tap does nothing.
                if (miaoShuoArticleInfoBean != null && miaoShuoArticleInfoBean.getData() != null
                        && !TextUtils.isEmpty(miaoShuoArticleInfoBean.getData().getAuthorId())) {
                    Intent intent = new Intent(MiaoShuoArticleActivity.this, MiaoShuoAuthorActivity.class);
                    intent.putExtra("authorId", miaoShuoArticleInfoBean.getData().getAuthorId());
                    startActivity(intent);
                }
            }
        });
        ivPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoProductUrl = miaoShuoArticleInfoBean.getData().getVideoPath();
                // Nothing happens when offline or when the detail has no video path. On Wi-Fi the
                // video starts at once. On other networks a confirmation dialog appears first, and
                // only its play button calls playVideo.
                if (HttpNetUtil.getConnected() && videoProductUrl != null) {
                    if (HttpNetUtil.isWifi(MiaoShuoArticleActivity.this)) {
                        playVideo();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MiaoShuoArticleActivity.this);
                        View inflate = getLayoutInflater().inflate(R.layout.video_play_dialog, null);
                        builder.setView(inflate);
                        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
                        TextView tvPlay = inflate.findViewById(R.id.tv_play);
                        AlertDialog alertDialog = builder.show();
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
                }
            }
        });
    }

    /**
     * 获取文章详情
     */
    private void getArticleInfo() {
        // The article id is appended to the path, and from_type is sent as the fixed string "9",
        // as in every request body in this class.
        RequestParams params = new RequestParams("http://api.example/api/mms/getMMArticleInfo/" + articleId);
        params.addBodyParameter("from_id", fromId);
        params.addBodyParameter("from_type", "9");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                progressDialog.stopProgressDialog();
                Gson gson = new Gson();
                miaoShuoArticleInfoBean = gson.fromJson(result, MiaoShuoArticleInfoBean.class);
                // A response without data is handled like a failed request: like and share are
                // hidden and the not-found view is shown.
                if (miaoShuoArticleInfoBean.getData() != null) {
                    if (miaoShuoArticleInfoBean.getData().getAuthorInfo() != null) {
                        if (!TextUtils.isEmpty(miaoShuoArticleInfoBean.getData().getAuthorInfo().getAvatar())) {
                            Glide.with(MiaoShuoArticleActivity.this)
                                    .load(miaoShuoArticleInfoBean.getData().getAuthorInfo().getAvatar())
                                    .error(R.mipmap.miao_back2)
                                    .transform(new GlideCircleTransform(MiaoShuoArticleActivity.this))
                                    .into(ivAuthorLogo);
                        }
                        if (!TextUtils.isEmpty(miaoShuoArticleInfoBean.getData().getAuthorInfo().getAuthor())) {
                            tvAuthor.setText(miaoShuoArticleInfoBean.getData().getAuthorInfo().getAuthor());
                        }
                        if (!TextUtils.isEmpty(miaoShuoArticleInfoBean.getData().getAuthorInfo().getIntroduction())) {
                            tvAuthorIntroduce.setText(miaoShuoArticleInfoBean.getData().getAuthorInfo().getIntroduction());
                        }
                    }
                    if (!TextUtils.isEmpty(miaoShuoArticleInfoBean.getData().getCoverPath())) {
                        Glide.with(MiaoShuoArticleActivity.this)
                                .load(miaoShuoArticleInfoBean.getData().getCoverPath())
                                .error(R.mipmap.miao_back2)
                                .into(ivArticleLogo);
                    }
                    if (!TextUtils.isEmpty(miaoShuoArticleInfoBean.getData().getBody())) {
                        web.loadData(Utils.getNewContent(MiaoShuoArticleActivity.this, miaoShuoArticleInfoBean.getData().getBody()), "text/html; charset=UTF-8", null);
                    }
                    // A video path makes the play button visible, starts the DLNA service and
                    // registers the player callback; isVideo records this for onDestroy.
                    if (TextUtils.isEmpty(miaoShuoArticleInfoBean.getData().getVideoPath())) {
                        ivPlayBtn.setVisibility(View.GONE);
                        isVideo = 0;
                    } else {
                        ivPlayBtn.setVisibility(View.VISIBLE);
                        isVideo = 1;
                        startDLNAService();
                        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);  //设置回调
                    }
                    // isLike 0 means not liked. Any other value shows the liked icons in both the
                    // bar and the header.
                    if (miaoShuoArticleInfoBean.getData().getIsLike() == 0) {
                        ivLike.setImageResource(R.mipmap.ulike_hui);
                        ivLikeIco.setImageResource(R.mipmap.unlike_ico);
                    } else {
                        ivLike.setImageResource(R.mipmap.like_hui);
                        ivLikeIco.setImageResource(R.mipmap.like_ico);
                    }
                    tvReadCount.setText(miaoShuoArticleInfoBean.getData().getViews() + "");
                    tvLikeCount.setText(miaoShuoArticleInfoBean.getData().getLikes() + "");
                    if (!TextUtils.isEmpty(miaoShuoArticleInfoBean.getData().getTitle())) {
                        tvArticleTitle.setText(miaoShuoArticleInfoBean.getData().getTitle());
                        tvTitleBar.setText(miaoShuoArticleInfoBean.getData().getTitle());
                    }
                    // This is the only place page 1 of the list is requested, because loading()
                    // raises page first. So the list's first page is fetched only after a detail
                    // response that has data.
                    getArticleList();
                    // The drawer heading shows the product count; for example, three products give
                    // "提到的宝贝 3". An empty or missing product list hides the heading.
                    if (miaoShuoArticleInfoBean.getData().getProducts() != null) {
                        if (miaoShuoArticleInfoBean.getData().getProducts().size() > 0) {
                            tvArticleProduct.setVisibility(View.VISIBLE);
                            tvArticleProduct.setText("提到的宝贝 " + miaoShuoArticleInfoBean.getData().getProducts().size());
                            mProductQuickAdapter.addData(miaoShuoArticleInfoBean.getData().getProducts());
                            mProductQuickAdapter.loadMoreComplete();
                        } else {
                            tvArticleProduct.setVisibility(View.GONE);
                        }
                    } else {
                        tvArticleProduct.setVisibility(View.GONE);
                        tvArticleProduct.setText("提到的宝贝 0");
                    }
                } else {
                    progressDialog.stopProgressDialog();
                    ivLike.setVisibility(View.GONE);
                    ivShare.setVisibility(View.GONE);
                    llArticle404.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progressDialog.stopProgressDialog();
                ivLike.setVisibility(View.GONE);
                ivShare.setVisibility(View.GONE);
                llArticle404.setVisibility(View.VISIBLE);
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
     * 点赞
     */
    private void getClickLike() {
        // Toggles the like on the server. The response says which way it went, so the client does
        // not track the like state itself.
        RequestParams params = new RequestParams("http://api.example/api/mms/doLike/" + articleId);
        params.addBodyParameter("from_id", fromId);
        params.addBodyParameter("from_type", "9");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                miaoShuoClickLikeBean = gson.fromJson(result, MiaoShuoClickLikeBean.class);
                // Type 1 means the article is now liked, and the icon animation plays. Type 2
                // means it was unliked, and a text label floats instead. The count shown is the
                // server's likesCount, parsed from a string. Errors and non-200 codes leave the
                // view unchanged.
                if (200 == miaoShuoClickLikeBean.getStatusCode()) {
                    if (1 == miaoShuoClickLikeBean.getType()) {
                        ivLike.setImageResource(R.mipmap.like_hui);
                        ivLikeIco.setImageResource(R.mipmap.like_ico);
                        mGoodView.setImage(getResources().getDrawable(R.mipmap.like_ico));
                        mGoodView.show(ivLikeIco);
                    } else if (2 == miaoShuoClickLikeBean.getType()) {
                        ivLike.setImageResource(R.mipmap.ulike_hui);
                        ivLikeIco.setImageResource(R.mipmap.unlike_ico);
                        mGoodView.setTextInfo("取消点赞", Color.parseColor("#FF5433"), 12);
                        mGoodView.show(ivLikeIco);
                    }
                    tvLikeCount.setText(Integer.parseInt(miaoShuoClickLikeBean.getLikesCount()) + "");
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
     * 喵说达人文章列表
     */
    private void getArticleList() {
        // Requests 20 articles per page for the current category at the current page number.
        RequestParams params = new RequestParams("http://api.example/api/mms/getMMArticleList");
        params.addBodyParameter("category_id", categoryId);
        params.addBodyParameter("from_id", fromId);
        params.addBodyParameter("from_type", "9");
        params.addBodyParameter("perpage", "20");
        params.addBodyParameter("page", page + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                progressDialog.stopProgressDialog();
                Gson gson = new Gson();
                miaoShuoArticleListBean = gson.fromJson(result, MiaoShuoArticleListBean.class);
                if (miaoShuoArticleListBean.getData() != null) {
                    // The scratch list is emptied before each page so only this page's rows are
                    // appended. Rows whose id equals the open article are skipped, so the article
                    // does not list itself.
                    miaoShuoArticleList.removeAll(miaoShuoArticleList);
                    for (int i = 0; i < miaoShuoArticleListBean.getData().size(); i++) {

                        if (!articleId.equals(miaoShuoArticleListBean.getData().get(i).getId() + "")) {
                            miaoShuoArticleList.add(miaoShuoArticleListBean.getData().get(i));
                        }
                    }
                    mQuickAdapter.addData(miaoShuoArticleList);
                    mQuickAdapter.loadMoreComplete();
                    // The end check uses the raw server count, not the filtered count. Example: a
                    // full page of 20 that includes the open article adds 19 rows but still allows
                    // another page, while 12 rows marks the last page.
                    if (miaoShuoArticleListBean.getData().size() < 20) {
                        mQuickAdapter.loadMoreEnd();
                    }
                } else {
                    // Missing data, like a network error, marks loading as ended, so the adapter
                    // stops asking for further pages.
                    mQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mQuickAdapter.loadMoreEnd();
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
     * Empty until getsharePage builds it; copy() checks it to decide between copying and reporting
     * failure.
     */
    private String shareUrl = "";
    private SharePageBean sharePageBean;

    /**
     * 获取分享页面Url
     */
    private void getsharePage() {
        // The server returns a base URL. The share link is that base plus the article page path
        // and this article's id.
        RequestParams params = new RequestParams("http://api.example/api/tkcms/weburl");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                sharePageBean = gson.fromJson(result, SharePageBean.class);
                if (200 == sharePageBean.getStatus()) {
                    shareUrl = sharePageBean.getUrl() + "cms/mms_articles_info?article_id=" + miaoShuoArticleInfoBean.getData().getId() + "&platform=android&resource=yuansheng&flag=23019";
                    // The cover is downloaded as a bitmap and combined with the title, summary and
                    // share link into an image under an external storage folder. shareImgPath is
                    // built from the same folder plus the name passed as the last argument, with
                    // ".jpg".
                    Glide.with(MiaoShuoArticleActivity.this)
                            .load(miaoShuoArticleInfoBean.getData().getCoverPath())
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    String mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "youhuiquan";
                                    FileUtils.createDirFile(mFilePath);
                                    shareImgPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "youhuiquan" + File.separator + "share_article.jpg";
                                    PicUtil2.getDoublePic(MiaoShuoArticleActivity.this,
                                            mFilePath,
                                            resource,
                                            miaoShuoArticleInfoBean.getData().getTitle(),
                                            miaoShuoArticleInfoBean.getData().getSummary(),
                                            shareUrl,
                                            "share_article");
                                    // The dialog opens through the handler with what 3, which also
                                    // stops the progress dialog started by the share click.
                                    handler.sendEmptyMessage(3);
                                }
                            });
                } else {
                    // A non-200 status stops the progress dialog started in onClick and shows a
                    // toast; no dialog is opened.
                    progressDialog.stopProgressDialog();
                    Utils.showToast(MiaoShuoArticleActivity.this, "获取分享链接失败!", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progressDialog.stopProgressDialog();
                Utils.showToast(MiaoShuoArticleActivity.this, "获取分享链接失败!", Toast.LENGTH_SHORT);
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
     * Builds and shows the bottom share dialog when getsharePage posts message 3; other message
     * codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    progressDialog.stopProgressDialog();
                    builder = new AlertDialog.Builder(MiaoShuoArticleActivity.this, R.style.bottom_dialog);
                    inflater = LayoutInflater.from(MiaoShuoArticleActivity.this);
                    mInflate = inflater.inflate(R.layout.dialog_layout, null);
                    tvCacle = mInflate.findViewById(R.id.tv_cancel);
                    llWechat = mInflate.findViewById(R.id.ll_wechat);
                    llQQ = mInflate.findViewById(R.id.ll_qq);
                    llsina = mInflate.findViewById(R.id.ll_sina);
                    llCopyurl = mInflate.findViewById(R.id.ll_copyurl);
                    alertDialog = builder.create();
                    tvCacle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    // Each share target passes the saved image path, with a fixed package and
                    // activity name, to SendUtils and then closes the dialog.
                    llWechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SendUtils.shareFile(MiaoShuoArticleActivity.this, shareImgPath, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                            alertDialog.dismiss();
                        }
                    });
                    llQQ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SendUtils.shareFile(MiaoShuoArticleActivity.this, shareImgPath, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                            alertDialog.dismiss();
                        }
                    });
                    llsina.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SendUtils.shareFile(MiaoShuoArticleActivity.this, shareImgPath, "com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity");
                            alertDialog.dismiss();
                        }
                    });
                    llCopyurl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            copy(MiaoShuoArticleActivity.this);
                            alertDialog.dismiss();
                        }
                    });
                    // Gravity, animation, content and size are set after show(), once the dialog
                    // has installed its own content. This way the custom layout replaces that
                    // content instead of being replaced by it.
                    alertDialog.show();
                    window = alertDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.showdialog);
                    window.setContentView(mInflate); //设置弹出框加载的布局
                    windowManager = getWindowManager();
                    display = windowManager.getDefaultDisplay();
                    lp = alertDialog.getWindow().getAttributes();
                    // Width is set to the full display width so the sheet spans the screen along
                    // the bottom.
                    lp.width = display.getWidth(); //设置宽度
                    alertDialog.getWindow().setAttributes(lp);
                    break;
            }
        }
    };

    /**
     * One handler covers the bar and drawer buttons bound by ButterKnife; both back controls
     * finish the activity.
     */
    @OnClick({R.id.iv_back, R.id.iv_back_top, R.id.iv_close_drawer, R.id.iv_share, R.id.tv_article_product, R.id.tv_back, R.id.iv_like})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_back_top:
                rvList.scrollToPosition(0);
                break;
            case R.id.iv_close_drawer:
                // The drawer works only on the right edge, and each call checks the current state
                // first so an open or close is not repeated.
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.iv_share:
                // The progress dialog shown here is stopped by getsharePage on failure, or by the
                // handler when the share dialog opens.
                progressDialog.startProgressDialog(this);
                getsharePage();
                break;
            case R.id.tv_article_product:
                if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_like:
                getClickLike();
                break;
        }
    }

    /**
     * Scratch buffer holding one filtered page of category articles; it is rebuilt on each
     * getArticleList success.
     */
    private List<DataBean> miaoShuoArticleList = new ArrayList<>();

    @Override
    public void onLoadMoreRequested() {
        // Posts to a new Handler with zero delay, so loading runs in a later main-thread message
        // rather than inside the adapter's callback.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                loading();
            }
        }.sendEmptyMessageDelayed(0, 0);
    }

    private void loading() {
        // page is raised before the request, so the first load-more asks for page 2 after the page
        // 1 requested from getArticleInfo.
        page++;
        getArticleList();
    }

    //复制
    private void copy(Context context) {
        // shareUrl stays empty if the share URL fetch never succeeded, and in that case the
        // failure toast is shown instead.
        if (!TextUtils.isEmpty(shareUrl)) {
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(shareUrl);
            Utils.showToast(MiaoShuoArticleActivity.this, "复制成功!", Toast.LENGTH_SHORT);
        } else {
            Utils.showToast(MiaoShuoArticleActivity.this, "获取链接失败!", Toast.LENGTH_SHORT);
        }
    }

    private boolean playFlag;

    /**
     * Closing the video clears playFlag, closes the player and hides it; the other two events take
     * no action.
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
    protected void onDestroy() {
        super.onDestroy();
        // Stops the DLNA service only when getArticleInfo started it for a video article.
        if (1 == isVideo) {
            stopDLNAService();
        }
    }

    /**
     * Goes full screen and sizes the player to the screen's pixel width and height. It then loads
     * a one-entry video list whose single URL is the path read when the play button was tapped.
     */
    private void playVideo() {
        playFlag = true;
        mSuperVideoPlayer.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 更新
        getWindow().getDecorView().invalidate();

        float width = DensityUtil.getWidthInPx(this);
        float height = DensityUtil.getHeightInPx(this);

        // The layout params are changed in place, so the new size takes effect on the next layout
        // pass.
        mSuperVideoPlayer.getLayoutParams().height = (int) height;
        mSuperVideoPlayer.getLayoutParams().width = (int) width;

        mSuperVideoPlayer.setAutoHideController(false);

        Video video = new Video();
        VideoUrl videoUrl = new VideoUrl();
        videoUrl.setFormatUrl(videoProductUrl);
        ArrayList<VideoUrl> videoUrlList = new ArrayList<>();
        videoUrlList.add(videoUrl);
        video.setVideoUrl(videoUrlList);
        ArrayList<Video> videoList = new ArrayList<>();
        videoList.add(video);
        //加载视频源
        mSuperVideoPlayer.loadMultipleVideo(videoList, 0, 0, 0);
    }

    private void startDLNAService() {
        // Clears the shared DLNA container before starting the service, so state left from an
        // earlier start is dropped.
        DLNAContainer.getInstance().clear();
        Intent intent = new Intent(getApplicationContext(), DLNAService.class);
        startService(intent);
    }

    private void stopDLNAService() {
        // Builds the same explicit service intent used in startDLNAService, so this stops that
        // service.
        Intent intent = new Intent(getApplicationContext(), DLNAService.class);
        stopService(intent);
    }

}
