/*
 * Shows a two-column product grid fetched page by page, with pull-to-refresh, four sort buttons, a
 * back-to-top button and endless scrolling. getProductList reads the shared page and sort fields
 * at request time, so each caller sets them before calling it. Next pages are triggered both by
 * the adapter's load-more callback and by a scroll listener near the end of the list. Both
 * triggers go through loading(), whose isLoading flag makes repeat triggers return early.
 * Responses are appended to the adapter, and status 400 marks either the end of the data or an
 * empty first page.
 */
package com.zalvemex.cms_app.ui.bkb;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseFragment;
import com.zalvemex.cms_app.bean.product.DataBean;
import com.zalvemex.cms_app.bean.product.ProductBean;
import com.zalvemex.cms_app.ui.home.ProductQuickAdapter;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;
import com.zalvemex.cms_app.ui.view.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BkbFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    private GridLayoutManager gridLayoutManager;
    private ProductQuickAdapter mQuickAdapter;
    /**
     * The next page to request, starting at 1. loading() advances it before each request, and
     * onError steps it back.
     */
    private int page = 1;
    private boolean isLoading;//下一页正在请求或已无更多数据，不再重复请求
    /**
     * The sort code sent with each request. The sort buttons set it to 0, 1, 2 or 3 and reload
     * from page 1.
     */
    private int sort = 0;
    private ProgressDialog progressDialog;
    private ProductBean productBean;
    private View emptyView;
    private List<DataBean> itemList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.item_fragment_product;
    }

    @Override
    protected void initView(View convertView) {
        swipeLayout.setColorSchemeResources(R.color.cheng);
        swipeLayout.setOnRefreshListener(this);
        // The empty view is inflated without attaching it to the parent, so the adapter can show
        // it later when page 1 comes back empty.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_new, (ViewGroup) rvList.getParent(), false);
        //数据展示
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvList.setLayoutManager(gridLayoutManager);
        progressDialog = new ProgressDialog(getActivity());
        initAdapter();
        getProductList();
        // The request is asynchronous, so the dialog still appears before the response callback
        // that stops it.
        progressDialog.startProgressDialog(getActivity());
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set by onScrolled when the end of the list is near and cleared once scrolling comes
            // to rest, so each scroll that reaches the end triggers one call to loading().
            boolean isLastRow = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isLastRow && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loading();
                    isLastRow = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                // Near-end test: with 40 items, any position from 34 onward (the last three rows
                // of two) counts as near the end.
                if (lastVisibleItemPosition >= mQuickAdapter.getItemCount() - 6) {
                    isLastRow = true;
                }
                // Back-to-top appears once the first visible position is 10 or more, meaning the
                // first five grid rows have scrolled off.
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
                Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
                DataBean item = (DataBean) adapter.getItem(position);
                intent.putExtra("id", item.getTaobaoId());
                // A null video URL is not equal to "", so it is also sent as isVideo 1.
                if ("".equals(item.getVideoUrl())) {
                    intent.putExtra("isVideo", 0);
                } else {
                    intent.putExtra("isVideo", 1);
                }
                startActivity(intent);
            }
        });
    }

    private void getProductList() {
        RequestParams params = new RequestParams("http://api.catalog.example/api/tkcms/product");
        params.addBodyParameter("sort", "" + sort);
        // ba is 1 here. SbkbFragment sends 2 and is otherwise the same request.
        params.addBodyParameter("ba", "1");
        params.addBodyParameter("per", "20");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("userid", "YOUR_USER_ID");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                productBean = gson.fromJson(result, ProductBean.class);
                progressDialog.stopProgressDialog();
                if (200 == productBean.getStatus()) {
                    if (productBean.getProList().getData() != null) {
                        mQuickAdapter.addData(productBean.getProList().getData());
                        mQuickAdapter.loadMoreComplete();
                        isLoading = false;
                    }
                } else if (400 == productBean.getStatus()) {
                    if (page != 1) {
                        mQuickAdapter.loadMoreEnd();//加载更多结束，没有更多数据了
                    } else {
                        mQuickAdapter.setEmptyView(emptyView);
                        mQuickAdapter.notifyDataSetChanged();
                    }
                }
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progressDialog.stopProgressDialog();
                if (swipeLayout != null) {//页面销毁后控件已解绑
                    swipeLayout.setRefreshing(false);
                }
                mQuickAdapter.loadMoreComplete();
                isLoading = false;
                // Stepping back lets the failed page be retried. If page 3 fails, page returns to
                // 2 and the next loading() asks for 3 again; page 1 is left alone.
                if (page > 1) {
                    page -= 1;
                }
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
    protected void initData() {

    }

    private void initAdapter() {
        mQuickAdapter = new ProductQuickAdapter(null, getActivity());
        rvList.setAdapter(mQuickAdapter);
        // Registers this fragment as the adapter's load-more listener, so the adapter calls
        // onLoadMoreRequested.
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
    }
    private void initProductList() {//刷新
        // A synthetic ACTION_CANCEL ends any touch gesture the list is tracking before its
        // contents are replaced.
        rvList.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
        page = 1;
        isLoading = false;
        itemList.removeAll(itemList);
        mQuickAdapter.setNewData(null);
        mQuickAdapter.notifyDataSetChanged();
        getProductList();
    }

    @OnClick({R.id.iv_back_top, R.id.rb_sell_count, R.id.rb_coupon, R.id.rb_new, R.id.rb_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_top:
                rvList.scrollToPosition(0);
                break;
            case R.id.rb_sell_count:
                sort = 3;
                initProductList();
                break;
            case R.id.rb_new:
                sort = 0;
                initProductList();
                break;
            case R.id.rb_coupon:
                sort = 2;
                initProductList();
                break;
            case R.id.rb_price:
                sort = 1;
                initProductList();
                break;
        }
    }

    private void loading() {
        // This guard is shared by the scroll listener and the adapter callback: while it is set,
        // neither of them advances the page.
        if (isLoading) {
            return;
        }
        isLoading = true;
        page += 1;
        getProductList();
    }

    @Override
    public void onRefresh() {//刷新
        // Same reset as initProductList, but without cancelling the list's touch gesture.
        page = 1;
        isLoading = false;
        itemList.removeAll(itemList);
        mQuickAdapter.setNewData(null);
        mQuickAdapter.notifyDataSetChanged();
        getProductList();
    }

    @Override
    public void onLoadMoreRequested() {
        // The empty message is queued on the current thread's looper with no delay, so loading()
        // runs after the adapter's callback returns rather than inside it.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                loading();
            }
        }.sendEmptyMessageDelayed(0, 0);
    }
}
