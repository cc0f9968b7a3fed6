/*
 * Shows paged product search results for the "search" extra and lets the user re-query them by
 * sort order, price range, and activity, seller and free-shipping filters in a vertical drawer.
 * Every query goes through getProductList, which sends the current page and filter fields and
 * appends the parsed page to the adapter; page, isLoading and productCall are the shared paging
 * state. Changing a filter or sort calls initProductList, and switching between grid and list
 * builds a new adapter; both reset to page 1 and cancel the request in flight before fetching
 * again. Further pages come from loading(), reached from the adapter's load-more callback or from
 * the scroll listener.
 */
package com.zalvemex.cms_app.ui.search_result;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseActivity;
import com.zalvemex.cms_app.bean.product.DataBean;
import com.zalvemex.cms_app.bean.product.ProductBean;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;
import com.zalvemex.cms_app.ui.view.ProgressDialog;
import com.zalvemex.cms_app.ui.view.VerticalDrawerLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SearchResultActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.vertical_drawer)
    VerticalDrawerLayout mDrawerLayout;
    @BindView(R.id.drawer)
    LinearLayout drawer;
    @BindView(R.id.iv_lie_biao)
    ImageView ivLieBiao;
    @BindView(R.id.et_start_price)
    EditText etStartPrice;
    @BindView(R.id.et_end_price)
    EditText etEndPrice;
    @BindView(R.id.cb_sx)
    CheckBox cbSx;
    @BindView(R.id.cb_tqg)
    CheckBox cbTqg;
    @BindView(R.id.cb_jhs)
    CheckBox cbJhs;
    @BindView(R.id.cb_tm)
    CheckBox cbTm;
    @BindView(R.id.cb_jpmj)
    CheckBox cbJpmj;
    @BindView(R.id.cb_yfx)
    CheckBox cbYfx;
    @BindView(R.id.rb_new)
    RadioButton rbNew;

    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private SearchBigQuickAdapter mQuickAdapter;
    private View emptyView;
    private ImageView ivNoResult;
    /**
     * Page number sent to the server; starts at 1, is incremented by loading() before each request
     * and stepped back by onError.
     */
    private int page = 1;
    private boolean isLoading;//下一页正在请求或已无更多数据，不再重复请求
    private Callback.Cancelable productCall;//进行中的商品请求，换条件时取消
    private int sort = 0;//0=新品，1=价格，2=券后价，3=销量
    private int activityType = 0; //0=所有商品，1=天猫超市、2=聚划算
    private int tmGold = 0;//1=天猫，2=金牌卖家
    private int isFreight = 0; //包邮卖家0=否1=是
    private List<DataBean> itemList = new ArrayList<>();
    /**
     * Cleared in onDestroy; onSuccess skips all adapter updates while it is false.
     */
    private boolean finishFlag = true;
    private String search = "";
    private int liebiaoType = 0; //0=大图列表 1=列表
    /**
     * Holds the most recently parsed response.
     */
    private ProductBean productBean;
    private Intent intent;
    private ProgressDialog progressDialog;
    /**
     * Empty strings are sent as they are for min_price and max_price; both are read from the
     * drawer only when tv_complete is tapped.
     */
    private String startPrice = "";
    private String endPrice = "";
    private String tbTmId;
    private DecimalFormat df;
    /**
     * Refreshed on every scroll event from whichever layout manager matches liebiaoType.
     */
    private int firstVisibleItemPosition;
    private int lastVisibleItemPosition;

    @Override
    public int getLayoutID() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        intent = getIntent();
        // tvTitle and every request use this term, and the empty-view tap and iv_choose pass it on
        // to SearchAllResultActivity.
        search = intent.getStringExtra("search");
        tvTitle.setText(search);
        emptyView = LayoutInflater.from(SearchResultActivity.this).inflate(R.layout.empty_view, (ViewGroup) rvList.getParent(), false);
        ivNoResult = emptyView.findViewById(R.id.iv_no_result);
        // Tapping the no-result image replaces this screen with SearchAllResultActivity for the
        // same term; finishing first means back does not return here.
        ivNoResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchResultActivity.this.finish();
                Intent intent = new Intent(SearchResultActivity.this, SearchAllResultActivity.class);
                intent.putExtra("search",search);
                startActivity(intent);
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Two columns, the grid that matches the starting liebiaoType of 0.
        gridLayoutManager = new GridLayoutManager(this, 2);
        rvList.setLayoutManager(gridLayoutManager);
        initAdapter();
        progressDialog = new ProgressDialog(SearchResultActivity.this);
        //滚动到接近底部时加载下一页,距顶部较远时显示回到顶部按钮
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Set while scrolling near the end and consumed once scrolling stops, so at most one
            // fetch is attempted per settled scroll rather than one per scroll event.
            boolean isLastRow = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // loading() fires only once the scroll has come to rest; its isLoading check drops
                // the call if a page is already pending or the last page was reached.
                if (isLastRow && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loading();
                    isLastRow = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (liebiaoType == 0) {
                    firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                    lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                } else {
                    firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                }

                // Near the end means within 6 of the adapter's item count: with 20 items, a last
                // visible position of 14 or more counts.
                if (lastVisibleItemPosition >= mQuickAdapter.getItemCount() - 6) {
                    isLastRow = true;
                }
                // The back-to-top button appears once at least 10 items have scrolled off the top.
                if (firstVisibleItemPosition >= 10) {
                    ivBackTop.setVisibility(View.VISIBLE);
                } else {
                    ivBackTop.setVisibility(View.GONE);
                }
            }
        });

        // The first page is requested before the dialog opens; both the success and the error
        // callback close it.
        getProductList();
        progressDialog.startProgressDialog(this);

        // Keeps cbSx checked exactly while the drawer is open, including when the drawer is
        // dragged shut instead of toggled by cbSx.
        mDrawerLayout.setDrawerListener(new VerticalDrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                cbSx.setChecked(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                cbSx.setChecked(false);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // Setting even a null click listener makes the panel clickable, so taps on it are consumed
        // instead of falling through to the list underneath.
        drawer.setOnClickListener(null);

    }

    private void initAdapter() {
        // Starts empty; rows arrive through addData as pages load.
        mQuickAdapter = new SearchBigQuickAdapter(R.layout.item_product, null, this);
        rvList.setAdapter(mQuickAdapter);
        // Registers this activity's onLoadMoreRequested with the adapter for rvList.
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
        // Click handling belongs to the adapter instance, so every place that builds a new adapter
        // calls this again.
        itemClickMethod();
    }

    private void itemClickMethod() {
        //设置商品详情跳转
        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchResultActivity.this, ProductInfoActivity.class);
                DataBean dataBean = (DataBean) adapter.getItem(position);
                // ProductInfoActivity receives the item's getTaobaoId under "id".
                intent.putExtra("id",dataBean.getTaobaoId());
                // isVideo is 0 only for an exactly empty URL; any other value, null included,
                // sends 1.
                if ("".equals(dataBean.getVideoUrl())) {
                    intent.putExtra("isVideo",0);
                } else {
                    intent.putExtra("isVideo",1);
                }
                startActivity(intent);
            }
        });
    }

    private void initGridAdapter() {
        rvList.setLayoutManager(gridLayoutManager);
        // A fresh adapter with the tile layout replaces the old one, dropping its rows and
        // load-more state; initListAdapter repeats these steps with item_product2 and the linear
        // manager.
        mQuickAdapter = new SearchBigQuickAdapter(R.layout.item_product, null, this);
        rvList.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, rvList);

        liebiaoType = 0;
        page = 1;
        isLoading = false;
        // Cancelling keeps a late response from the earlier query from being appended to the new
        // adapter, which the callback reaches through mQuickAdapter.
        if (productCall != null) {
            productCall.cancel();
        }
        itemList.removeAll(itemList);
        getProductList();

        itemClickMethod();
    }

    private void initListAdapter() {
        rvList.setLayoutManager(linearLayoutManager);
        mQuickAdapter = new SearchBigQuickAdapter(R.layout.item_product2, null, this);
        rvList.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, rvList);

        liebiaoType = 1;
        page = 1;
        isLoading = false;
        if (productCall != null) {
            productCall.cancel();
        }
        itemList.removeAll(itemList);
        getProductList();

        itemClickMethod();
    }

    private void getProductList() {
        RequestParams params = new RequestParams("http://newapi.example/api/tkcms/product");
        // Every filter field is sent on each call, so a request always reflects the current sort,
        // price range and flags.
        params.addBodyParameter("sort", "" + sort);
        params.addBodyParameter("k", search);
        params.addBodyParameter("min_price", "" + startPrice);
        params.addBodyParameter("max_price", "" + endPrice);
        params.addBodyParameter("activity_type", "" + activityType);
        params.addBodyParameter("tm_gold", "" + tmGold);
        params.addBodyParameter("is_freight", "" + isFreight);
        // 20 per page; onSuccess treats any shorter page as the last one.
        params.addBodyParameter("per","20");
        params.addBodyParameter("page", "" + page);
        // The Cancelable is kept so a reset can abort this request.
        productCall = x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                productBean = gson.fromJson(result, ProductBean.class);
                // After onDestroy the response is ignored, but the dialog is still closed below.
                if (finishFlag) {
                    if (200 == productBean.getStatus()) {
                        if (productBean.getProList().getData() != null) {
                            mQuickAdapter.addData(productBean.getProList().getData());
                            mQuickAdapter.loadMoreComplete();

                            // A short page, say 12 items, ends paging: isLoading is left true so
                            // loading() returns early from then on, while a full page of 20 clears
                            // it for the next fetch.
                            if (productBean.getProList().getData().size() < 20) {
                                mQuickAdapter.loadMoreEnd();
                            } else {
                                isLoading = false;
                            }
                        }
                    } else if (400 == productBean.getStatus()) {
                        // Status 400 on page 1 means no results and shows emptyView; on a later
                        // page it only marks the end, and isLoading, set by loading(), stays true
                        // so no further pages are requested.
                        if (page != 1) {
                            mQuickAdapter.loadMoreEnd();
                        } else {
                            mQuickAdapter.setEmptyView(emptyView);
                            mQuickAdapter.notifyDataSetChanged();
                        }
                    }
                }

                progressDialog.stopProgressDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed first page just refreshes the list; a failed later page closes the
                // load-more footer.
                if (page != 1) {
                    mQuickAdapter.loadMoreEnd();
                } else {
                    mQuickAdapter.notifyDataSetChanged();
                }
                isLoading = false;
                // Stepping back lets the next loading() ask for the same page again: a failed page
                // 3 leaves page at 2, and the next call increments it back to 3.
                if (page > 1) {
                    page -= 1;
                }
                progressDialog.stopProgressDialog();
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
    public void onLoadMoreRequested() {
        // The no-argument Handler posts to the calling thread's looper with zero delay, so
        // loading() runs after the adapter's current callback returns instead of inside it.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                loading();
            }
        }.sendEmptyMessageDelayed(0, 0);
    }

    private void loading() {
        // Both the adapter callback and the scroll listener land here; the flag keeps a single
        // next-page request in flight and stops paging after the last page.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // page moves forward before the request, and onError moves it back if the fetch fails.
        page++;
        getProductList();
    }

    private void initProductList() {
        // A synthetic ACTION_CANCEL ends any touch gesture the list is tracking before its
        // contents are cleared.
        rvList.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
        page = 1;
        isLoading = false;
        if (productCall != null) {
            productCall.cancel();
        }
        itemList.removeAll(itemList);
        // Passing null leaves the adapter with an empty list, so the new first page is not
        // appended to old results.
        mQuickAdapter.setNewData(null);
        mQuickAdapter.notifyDataSetChanged();
        progressDialog.startProgressDialog(this);

        // Recomputes activityType, tmGold and isFreight from the checkboxes right before the
        // request.
        cbCheckedMechod();

        getProductList();
    }

    //活动设置
    private void cbCheckedMechod() {
        // Checks run in order, so if both activity boxes were checked cbJhs would win with 2, and
        // neither checked gives 0; onClick unchecks the partner box so at most one of each pair
        // stays checked.
        if (cbTqg.isChecked()) {
            activityType = 1;
        }
        if (cbJhs.isChecked()) {
            activityType = 2;
        }
        if (!cbTqg.isChecked() && !cbJhs.isChecked()) {
            activityType = 0;
        }
        // Same rule for the seller pair: cbJpmj wins over cbTm, and neither checked gives 0.
        if (cbTm.isChecked()) {
            tmGold = 1;
        }
        if (cbJpmj.isChecked()) {
            tmGold = 2;
        }
        if (!cbTm.isChecked() && !cbJpmj.isChecked()) {
            tmGold = 0;
        }

        if (cbYfx.isChecked()) {
            isFreight = 1;
        } else {
            isFreight = 0;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_clean, R.id.cb_sx, R.id.rb_new, R.id.rb_price, R.id.rb_coupon,
            R.id.rb_sell_count, R.id.cb_tqg, R.id.cb_jhs, R.id.cb_tm, R.id.cb_jpmj, R.id.cb_yfx, R.id.tv_reset,
            R.id.tv_complete, R.id.tv_title, R.id.iv_lie_biao, R.id.iv_choose, R.id.iv_back_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cb_sx://筛选
                // Toggles the drawer; its listener then updates cbSx's checked state.
                if (mDrawerLayout.isDrawerOpen()) {
                    mDrawerLayout.closeDrawer();
                } else {
                    mDrawerLayout.openDrawerView();
                }
                break;
            case R.id.cb_tqg://天猫超市
                // cbTqg and cbJhs exclude each other, as do cbTm and cbJpmj, and each tap
                // refetches from page 1 at once.
                if (cbTqg.isChecked()) {
                    cbJhs.setChecked(false);
                }
                cbCheckedMechod();
                initProductList();
                break;
            case R.id.cb_jhs:
                if (cbJhs.isChecked()) {
                    cbTqg.setChecked(false);
                }
                cbCheckedMechod();
                initProductList();
                break;
            case R.id.cb_tm:
                if (cbTm.isChecked()) {
                    cbJpmj.setChecked(false);
                }
                cbCheckedMechod();
                initProductList();
                break;
            case R.id.cb_jpmj:
                if (cbJpmj.isChecked()) {
                    cbTm.setChecked(false);
                }
                cbCheckedMechod();
                initProductList();
                break;
            case R.id.cb_yfx:
                cbCheckedMechod();
                initProductList();
                break;
            case R.id.tv_reset://重置筛选条件
                // Only the price bounds are cleared; the checkboxes keep their state and nothing
                // is refetched until tv_complete or another filter change.
                etStartPrice.setText("");
                etEndPrice.setText("");
                startPrice = "";
                endPrice = "";
                break;
            case R.id.tv_complete: //完成筛选
                // The keyboard is hidden through the focused view's window token, so this step is
                // skipped when nothing has focus.
                if(getCurrentFocus()!=null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                mDrawerLayout.closeDrawer();

                // Trimmed text is stored as typed; an empty box sends an empty bound.
                startPrice = etStartPrice.getText().toString().trim();
                endPrice = etEndPrice.getText().toString().trim();

                initProductList();
                break;
            case R.id.iv_back_top:
                rvList.scrollToPosition(0);
                break;
            case R.id.tv_title: //点击标题返回
                finish();
                break;
            case R.id.iv_choose: //跳转到全网搜点击切换图标
                // Same hand-off as the empty view: this screen finishes and
                // SearchAllResultActivity opens with the same term.
                finish();
                Intent intent = new Intent(this, SearchAllResultActivity.class);
                intent.putExtra("search",search);
                startActivity(intent);
                break;
            case R.id.iv_clean: //点击叉叉返回
                finish();
                break;
            case R.id.rb_sell_count: //销量
                // Each sort button sets its code from the sort field's table and refetches from
                // page 1.
                sort = 3;
                initProductList();
                break;
            case R.id.rb_coupon: //券后价
                sort = 2;
                initProductList();
                break;
            case R.id.iv_lie_biao: //切换列表样式
                // liebiaoType is flipped inside the init methods; the icon is swapped after the
                // new adapter is in place.
                if (liebiaoType == 0) {
                    initListAdapter();
                    ivLieBiao.setImageResource(R.mipmap.lie_biao1);
                } else {
                    initGridAdapter();
                    ivLieBiao.setImageResource(R.mipmap.lie_biao2);
                }
                break;
            case R.id.rb_new:
                sort = 0;
                initProductList();
                break;
            case R.id.rb_price:
                sort = 1;
                initProductList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Responses arriving after this point see finishFlag false and leave the adapter
        // untouched.
        finishFlag = false;
    }
}
