/*
 * Shows keyword search results as a paged list of articles, fetching 20 at a time from a server
 * and appending each page to the adapter. initView reads the keyword from the launching intent,
 * settles on a persistent from_id, wires up the list, then requests page 1. Each later page comes
 * from the adapter's load-more callback, which advances page and requests again. The success and
 * error callbacks decide when load-more ends. Tapping a row opens the article screen with that
 * row's id and category id.
 */
package com.zalvemex.cms_app.ui.miao_shuo_search_result;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseActivity;
import com.zalvemex.cms_app.bean.miao_shuo_article_list.DataBean;
import com.zalvemex.cms_app.bean.miao_shuo_article_list.MiaoShuoArticleListBean;
import com.zalvemex.cms_app.ui.miao_shuo_article.MiaoShuoArticleActivity;
import com.zalvemex.cms_app.ui.miao_shuo_article.MiaoShuoXiangGuanArticleAdapter;
import com.zalvemex.cms_app.ui.view.ProgressDialog;
import com.zalvemex.cms_app.utils.Utils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MiaoShuoSearchArticleResultActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    private Intent intent;

    private MiaoShuoArticleListBean miaoShuoArticleListBean;
    private MiaoShuoXiangGuanArticleAdapter mQuickAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ProgressDialog progressDialog;
    /**
     * 1-based page index sent with each request; only loading() advances it and nothing resets it.
     */
    private int page = 1;
    private String search;
    private String fromId;

    @Override
    public int getLayoutID() {
        return R.layout.activity_miao_shuo_search_article_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // While the stored value is still the default, a random identifier is generated and saved,
        // so later launches reuse the same from_id.
        if("yuansheng".equals(Utils.getData(this,"dzbiaoshi","yuansheng"))){
            fromId =  Utils.getRandomBiaoShi();
            Utils.saveData(this,"dzbiaoshi",fromId);
        }else{
            fromId = Utils.getData(this,"dzbiaoshi","yuansheng");
        }
        intent = getIntent();
        search = intent.getStringExtra("search");
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        // Starts empty; every page, including the first, arrives through addData.
        mQuickAdapter = new MiaoShuoXiangGuanArticleAdapter(null, this);
        rvList.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
        progressDialog = new ProgressDialog(this);
        // Stopped only in onSuccess and onError, so a cancelled request leaves it showing.
        progressDialog.startProgressDialog(this);
        getArticleList();
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top button shows once the first visible row index reaches 10, e.g.
                // row 12 shows it and row 9 hides it.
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
                Intent intent = new Intent(MiaoShuoSearchArticleResultActivity.this, MiaoShuoArticleActivity.class);
                intent.putExtra("articleId",""+dataBean.getId());
                intent.putExtra("categoryId",""+dataBean.getCategoryId());
                startActivity(intent);
            }
        });
    }

    private void getArticleList() {
        RequestParams params = new RequestParams("http://newapi.example/api/mms/getMMArticleList");
        params.addBodyParameter("keyword",search);
        params.addBodyParameter("from_id",fromId);
        params.addBodyParameter("from_type","9");
        // Must match the 20 checked in onSuccess, or paging ends early or never ends.
        params.addBodyParameter("perpage","20");
        params.addBodyParameter("page",""+page);
        params.addBodyParameter("sort","1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                progressDialog.stopProgressDialog();
                Gson gson = new Gson();
                miaoShuoArticleListBean = gson.fromJson(result, MiaoShuoArticleListBean.class);
                if (miaoShuoArticleListBean.getData() != null) {
                    mQuickAdapter.addData(miaoShuoArticleListBean.getData());
                    mQuickAdapter.loadMoreComplete();
                    // A short page means no further results: 20 rows keeps load-more active, 7
                    // rows ends it; a full final page costs one extra request that comes back
                    // short or null.
                    if (miaoShuoArticleListBean.getData().size() < 20) {
                        mQuickAdapter.loadMoreEnd();
                    }
                } else {
                    // Null data also ends paging, covering an empty search.
                    mQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progressDialog.stopProgressDialog();
                // Ends load-more on failure, and page has already been advanced, so the failed
                // page is not retried.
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

    @OnClick({R.id.iv_back, R.id.iv_back_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_back_top:
                rvList.scrollToPosition(0);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A Handler on the current thread's looper with zero delay runs loading on a later message
        // pass instead of inside the adapter's callback.
        new Handler(){
            @Override
            public void handleMessage(Message msg) {
                loading();
            }
        }.sendEmptyMessageDelayed(0,0);
    }

    private void loading(){
        // Incremented before the request so it asks for the next page, e.g. page 1 becomes 2.
        page +=1;
        getArticleList();
    }
}
