/*
 * Shows one author's profile as a list header above a paged list of that author's articles.
 * initView builds the list and header, then requests the author info; only when that response
 * carries data does it request page 1 of the articles. Each load-more request advances page and
 * requests the next page, whose items are appended to the adapter. A page shorter than 20 items, a
 * response without data, or a failed request marks loading as ended. Tapping an article opens the
 * article screen with its ids, and a back-to-top button appears once the first visible position
 * reaches 10.
 */
package com.zalvemex.cms_app.ui.miao_shuo_author;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseActivity;
import com.zalvemex.cms_app.bean.miao_shuo_article_list.DataBean;
import com.zalvemex.cms_app.bean.miao_shuo_article_list.MiaoShuoArticleListBean;
import com.zalvemex.cms_app.bean.miao_shuo_author.MiaoShuoAuthorBean;
import com.zalvemex.cms_app.ui.miao_shuo_article.MiaoShuoArticleActivity;
import com.zalvemex.cms_app.ui.view.ProgressDialog;
import com.zalvemex.cms_app.utils.GlideCircleTransform;
import com.zalvemex.cms_app.utils.Utils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MiaoShuoAuthorActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private LinearLayoutManager linearLayoutManager;

    private MiaoShuoArticleListBean miaoShuoArticleListBean;
    private MiaoShuoAuthorBean miaoShuoAuthorBean;
    /**
     * Starts at 1 for the first request and is only ever incremented, so each load-more asks for
     * the next page of the same author.
     */
    private int page = 1;

    private View headView;
    private ImageView ivAuthorBg;
    private ImageView ivAuthorLogo;
    private TextView tvAuthor;
    private TextView tvAuthorIntroduce;
    private TextView tvLikeCount;
    private TextView tvReadCount;

    private String authorId;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    private ProgressDialog progressDialog;
    private MiaoShuoAuthorArticleAdapter mQuickAdapter;

    /**
     * Sent as from_id with every article request; it comes from stored data, or is generated and
     * stored on first use.
     */
    private String fromId;

    @Override
    public int getLayoutID() {
        return R.layout.activity_miao_shuo_author;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The default marker is also the fallback when nothing is stored, so a match means no
        // value was saved yet: a random one is generated and saved, and later launches reuse it.
        if ("yuansheng".equals(Utils.getData(this, "dzbiaoshi", "yuansheng"))) {
            fromId = Utils.getRandomBiaoShi();
            Utils.saveData(this, "dzbiaoshi", fromId);
        } else {
            fromId = Utils.getData(this, "dzbiaoshi", "yuansheng");
        }
        // Both requests depend on this id, which the launching intent must supply under
        // "authorId".
        authorId = getIntent().getStringExtra("authorId");
        progressDialog = new ProgressDialog(this);
        progressDialog.startProgressDialog(this);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        // The adapter starts without data; rows arrive only through addData in getArticleList.
        mQuickAdapter = new MiaoShuoAuthorArticleAdapter(null, MiaoShuoAuthorActivity.this);
        rvList.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
        // The header views must be found before getAuthorInfo runs, because its callback writes
        // straight into them.
        addHeadView();
        getAuthorInfo();
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx 为水平滑动，dy为垂直滑动
                if (linearLayoutManager.findFirstVisibleItemPosition() >= 10) {
                    ivBackTop.setVisibility(View.VISIBLE);
                } else {
                    ivBackTop.setVisibility(View.GONE);
                }
            }
        });

        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DataBean dataBean = (DataBean) adapter.getItem(position);
                Intent intent = new Intent(MiaoShuoAuthorActivity.this, MiaoShuoArticleActivity.class);
                // Both ids are turned into strings by concatenation, so the article screen
                // receives string extras.
                intent.putExtra("articleId", "" + dataBean.getId());
                intent.putExtra("categoryId", "" + dataBean.getCategoryId());
                startActivity(intent);

            }
        });
    }

    private void addHeadView() {
        // Passing the list's parent as root with attachToRoot false gives the header proper layout
        // params without adding it there; the adapter attaches it instead.
        headView = getLayoutInflater().inflate(R.layout.header_miao_shuo_author, (ViewGroup) rvList.getParent(), false);
        mQuickAdapter.addHeaderView(headView);
        initHeadView();
    }

    private void initHeadView() {
        ivAuthorBg = headView.findViewById(R.id.iv_author_bg);
        ivAuthorLogo = headView.findViewById(R.id.iv_author_logo);
        tvAuthor = headView.findViewById(R.id.tv_author);
        tvAuthorIntroduce = headView.findViewById(R.id.tv_author_introduce);
        tvReadCount = headView.findViewById(R.id.tv_read_count);
        tvLikeCount = headView.findViewById(R.id.tv_like_count);
    }

    private void getAuthorInfo() {
        // The author id is appended as a path segment; the POST carries no body parameters.
        RequestParams requestParams = new RequestParams("http://api.host.example/api/mms/getAuthorInfo" +
                "/" + authorId);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                miaoShuoAuthorBean = gson.fromJson(result, MiaoShuoAuthorBean.class);
                // Stops the dialog started in initView; each header field below is written only
                // when the value is non-empty, so the layout's defaults stay otherwise.
                progressDialog.stopProgressDialog();
                if (miaoShuoAuthorBean.getData() != null) {
                    if (!TextUtils.isEmpty(miaoShuoAuthorBean.getData().getAvatar())) {
                        // The avatar is loaded twice: circle-cropped into the logo and uncropped
                        // into the background, both falling back to the same image on error.
                        Glide.with(MiaoShuoAuthorActivity.this).load(miaoShuoAuthorBean.getData().getAvatar()).error(R.mipmap.miao_back2).transform(new GlideCircleTransform(MiaoShuoAuthorActivity.this)).into(ivAuthorLogo);
                        Glide.with(MiaoShuoAuthorActivity.this).load(miaoShuoAuthorBean.getData().getAvatar()).error(R.mipmap.miao_back2).into(ivAuthorBg);
                    }
                    if (!TextUtils.isEmpty(miaoShuoAuthorBean.getData().getAuthor())) {
                        tvAuthor.setText(miaoShuoAuthorBean.getData().getAuthor());
                    }
                    if (!TextUtils.isEmpty(miaoShuoAuthorBean.getData().getIntroduction())) {
                        tvAuthorIntroduce.setText(miaoShuoAuthorBean.getData().getIntroduction());
                    }
                    if (!TextUtils.isEmpty(miaoShuoAuthorBean.getData().getLikesCount())) {
                        tvLikeCount.setText(miaoShuoAuthorBean.getData().getLikesCount());
                    }
                    if (!TextUtils.isEmpty(miaoShuoAuthorBean.getData().getViewsCount())) {
                        tvReadCount.setText(miaoShuoAuthorBean.getData().getViewsCount());
                    }
                    // Articles are requested only after author data arrives; if getData() is null
                    // the list stays empty and paging never starts.
                    getArticleList();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure only the dialog is stopped, and no article request follows.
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

    private void getArticleList() {
        final RequestParams requestParams = new RequestParams("http://api.host.example/api/mms/getMMArticleList");
        requestParams.addBodyParameter("author_id", authorId);
        requestParams.addBodyParameter("from_id", fromId);
        requestParams.addBodyParameter("from_type", "9");
        // Must agree with the 20 checked in onSuccess: with perpage 10, every full page would
        // count as short and loading would end after page 1.
        requestParams.addBodyParameter("perpage", "20");
        requestParams.addBodyParameter("page", page + "");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                progressDialog.stopProgressDialog();
                Gson gson = new Gson();
                miaoShuoArticleListBean = gson.fromJson(result, MiaoShuoArticleListBean.class);
                if (miaoShuoArticleListBean.getData() != null) {
                    // Each page is appended, then loadMoreComplete lets another load-more fire; a
                    // short page ends it right away. Example: 20 items keeps paging open, 7 items
                    // are shown and loading ends.
                    mQuickAdapter.addData(miaoShuoArticleListBean.getData());
                    mQuickAdapter.loadMoreComplete();
                    if (miaoShuoArticleListBean.getData().size() < 20) {
                        mQuickAdapter.loadMoreEnd();
                    }
                } else {
                    mQuickAdapter.loadMoreEnd();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed page marks loading as ended; page was already advanced, so that page is
                // not retried.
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


    @Override
    public void onLoadMoreRequested() {
        // A Handler on the calling thread with zero delay runs loading on a later pass of the
        // message loop, outside the adapter's own callback.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                loading();
            }
        }.sendEmptyMessageDelayed(0, 0);
    }

    private void loading() {
        // Incrementing before the request means the first load-more asks for page 2, after the
        // initial page 1.
        page++;
        getArticleList();
    }


    @OnClick({R.id.iv_back, R.id.iv_back_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_back_top:
                // Jumps without animation to position 0, the header.
                rvList.scrollToPosition(0);
                break;
            default:
                break;


        }
    }


}
