/*
 * Shows one category of products as a two-column grid that loads page by page over HTTP. It has
 * swipe-to-refresh, a back-to-top button and four radio buttons that pick the sort order. The
 * category id comes from the fragment arguments, and page, sort, isLoading and productCall are
 * shared by every request path. initData fetches page 1. Scrolling near the end, or the adapter's
 * load-more callback, goes through loading() for the next page. A sort click or a refresh resets
 * the page, cancels the call in flight and starts again from page 1.
 */
package com.zalvemex.cms_app.ui.home;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseFragment;
import com.zalvemex.cms_app.bean.product.DataBean;
import com.zalvemex.cms_app.bean.product.ProductBean;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;
import com.zalvemex.cms_app.ui.view.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ItemHomeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.rg_hide)
    RadioGroup rgHide;
    @BindView(R.id.rb_new)
    RadioButton rbNew;
    @BindView(R.id.rb_sell_count)
    RadioButton rbSellCount;
    @BindView(R.id.rb_price)
    RadioButton rbPrice;
    @BindView(R.id.rb_coupon)
    RadioButton rbCoupon;
    @BindView(R.id.line)
    View line;

    private ProductQuickAdapter mQuickAdapter;
    /**
     * Category id read from the arguments in initView and sent with every request.
     */
    private int cid;
    /**
     * One-based page number; loading() raises it before a request and onError lowers it again
     * after a failure.
     */
    private int page = 1;
    private boolean isLoading;//下一页正在请求或已无更多数据，不再重复请求
    private Callback.Cancelable productCall;//进行中的请求，换排序或刷新时取消
    private View emptyView;
    /**
     * Sort code sent with each request, set in onClick: rb_new 0, rb_price 1, rb_coupon 2,
     * rb_sell_count 3.
     */
    private int sort = 0;
    private List<DataBean> itemList = new ArrayList<>();
    private ProgressDialog progressDialog;
    private ProductBean productBean;
    private GridLayoutManager gridLayoutManager;


    @Override
    protected int getLayoutId() {
        return R.layout.item_fragment_product;
    }

    @Override
    protected void initView(View view) {
        // Reads the position the pager adapter stored under "cid"; Bundle.getInt gives 0 if the
        // key is absent.
        cid = getArguments().getInt("cid");
        progressDialog = new ProgressDialog(getActivity());


        // Inflated against the list's parent only for layout params and not attached; it becomes
        // the adapter's empty view when page 1 has no products.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_new, (ViewGroup) rvList.getParent(), false);
        swipeLayout.setColorSchemeResources(R.color.cheng);
        swipeLayout.setOnRefreshListener(this);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvList.setLayoutManager(gridLayoutManager);
        // Must run before the scroll and item-click listeners below, which both use mQuickAdapter.
        initAdapter();
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling stops after the list came near its end,
                // then clears the flag so one stop triggers one load.
                if (isLastRow && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loading();
                    isLastRow = false;
                }

            }

            // Flag on this listener, set in onScrolled and read in onScrollStateChanged.
            boolean isLastRow = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                // Near the end means within 6 items of the adapter's count: with 40 items,
                // reaching position 34 sets the flag.
                if (lastVisibleItemPosition >= mQuickAdapter.getItemCount() - 6) {
                    isLastRow = true;
                }
                // The back-to-top button shows while the first visible position is 10 or more,
                // that is, after five rows of two have scrolled away.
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
                DataBean dataBean = (DataBean) adapter.getItem(position);
                intent.putExtra("id",dataBean.getTaobaoId());
                // Only an exactly empty video URL sends isVideo 0; any other value, null included,
                // sends 1.
                if ("".equals(dataBean.getVideoUrl())){

                    intent.putExtra("isVideo",0);

                }else {
                    intent.putExtra("isVideo",1);

                }
                startActivity(intent);
            }
        });
    }

    private void getProductList() {
        RequestParams params = new RequestParams("http://newapi.shop-backend.example/api/tkcms/product");
        params.addBodyParameter("sort", "" + sort);
        params.addBodyParameter("cid", "" + cid);
        // Pages hold 20 items, and page and sort pick which slice comes back.
        params.addBodyParameter("per", "20");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("userid", "USER_ID");
        // A one-element array lets the callback read its own Cancelable, which exists only after
        // get returns; the same handle goes to productCall so a reset can cancel it.
        final Callback.Cancelable[] call = new Callback.Cancelable[1];
        productCall = call[0] = x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //取消前已排队的旧回复或页面已离开时不再处理
                if (call[0].isCancelled() || getActivity() == null) {
                    return;
                }
                Gson gson = new Gson();
                productBean = gson.fromJson(result, ProductBean.class);
                // Closes the dialog opened by initData; replies for later pages call it too.
                progressDialog.stopProgressDialog();
                if (200 == productBean.getStatus()) {
                    if (productBean.getProList().getData() != null) {
                        // Appending, completing load-more and clearing isLoading lets loading()
                        // ask for the following page.
                        mQuickAdapter.addData(productBean.getProList().getData());
                        mQuickAdapter.loadMoreComplete();
                        isLoading = false;
                    }
                } else if (400 == productBean.getStatus()) {
                    // Status 400 is treated as no products for the requested page.
                    if (page != 1) {
                        // Existing footers are removed first so repeated end-of-list replies do
                        // not stack not_loading footers; isLoading stays true, so loading() does
                        // nothing until a sort change or refresh resets it.
                        mQuickAdapter.removeAllFooterView();
                        mQuickAdapter.loadMoreEnd();
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.not_loading, (ViewGroup) rvList.getParent(), false);
                        mQuickAdapter.addFooterView(view);

                    } else {
                        // On page 1 nothing came back, so the empty view is shown instead of the
                        // grid.
                        mQuickAdapter.setEmptyView(emptyView);
                        mQuickAdapter.notifyDataSetChanged();
                    }
                }
                // Ends the refresh spinner whatever the status.
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progressDialog.stopProgressDialog();
                if (swipeLayout != null) {//页面销毁后控件已解绑
                    swipeLayout.setRefreshing(false);
                }
                // Lets the adapter offer load-more again, and clearing isLoading lets loading()
                // run again.
                mQuickAdapter.loadMoreComplete();
                isLoading = false;
                // Undoes the increment from loading() so the retry asks for the same page: a
                // failed page 3 sets page to 2, and the next loading() requests 3 again.
                if (page > 1) {
                    page -= 1;
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void initData() {
        // The request is asynchronous, so the dialog started next is stopped later by the
        // callback.
        getProductList();
        progressDialog.startProgressDialog(getActivity());

    }


    private void initAdapter() {
        // Starts with no data; pages are appended by addData as replies arrive.
        mQuickAdapter = new ProductQuickAdapter(null, getActivity());

        rvList.setAdapter(mQuickAdapter);
        // The adapter calls onLoadMoreRequested when the list reaches its load-more footer.
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
    }

    private void initProductList() {
        // Stop any ongoing scroll/touch before reloading the list
        rvList.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // Paging state is reset and the old call is cancelled before the new request, so replies
        // for the old sort are dropped instead of mixed into the new list.
        page = 1;
        isLoading = false;
        if (productCall != null) {
            productCall.cancel();
        }
        itemList.removeAll(itemList);
        // Empties the grid so page 1 for the new sort starts from nothing.
        mQuickAdapter.setNewData(null);
        mQuickAdapter.notifyDataSetChanged();
        getProductList();
    }

    @OnClick({R.id.iv_back_top, R.id.rb_sell_count, R.id.rb_coupon, R.id.rb_new, R.id.rb_price})
    public void onClick(View view) {
        // Each sort button sets its code and reloads from page 1; the back-to-top button only
        // jumps to the first item without reloading.
        switch (view.getId()) {
            case R.id.iv_back_top:
                rvList.scrollToPosition(0);
                break;
            case R.id.rb_new:
                sort = 0;
                initProductList();
                break;
            case R.id.rb_price:
                sort = 1;
                initProductList();
                break;
            case R.id.rb_coupon:
                sort = 2;
                initProductList();
                break;
            case R.id.rb_sell_count:
                sort = 3;
                initProductList();
                break;
        }
    }


    private void loading() {
        // Skips while a page is in flight or after the end was reached, so the scroll and
        // load-more triggers never request the same page twice.
        if (isLoading) {
            return;
        }
        isLoading = true;
        page += 1;
        getProductList();


    }

    @Override
    public void onRefresh() {
        page = 1;
        isLoading = false;
        if (productCall != null) {
            productCall.cancel();
        }
        itemList.removeAll(itemList);
        mQuickAdapter.setNewData(null);
        mQuickAdapter.notifyDataSetChanged();

        getProductList();
    }

    @Override
    public void onLoadMoreRequested() {
        // A Handler on the current thread with zero delay queues loading() to run after this
        // callback returns instead of inside it.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                loading();

            }
        }.sendEmptyMessageDelayed(0, 0);
    }
}
