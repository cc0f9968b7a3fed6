/*
 * Lists the products for one timestamp (mTime) and pages through them from the server. getInstance
 * stores the title and timestamp in the arguments. initView reads them, picks the started or
 * not-started state from the title, wires the list to a MiaoMiaoAdapter and fetches page 1.
 * Scrolling to the end raises page and fetches again, appending the results. A sticky KaiQiangBean
 * event, received only between onStart and onStop, switches the list to started.
 */
package com.zalvemex.cms_app.ui.miao_miao;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseFragment;
import com.zalvemex.cms_app.bean.KaiQiangBean;
import com.zalvemex.cms_app.bean.miao_miao_product.MiaoMiaoProductBean;
import com.zalvemex.cms_app.ui.view.ProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ItemMiaoMiaoFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private String mTitle;
    /**
     * Timestamp that is sent as the timeset parameter and compared with KaiQiangBean times.
     */
    private long mTime;
    private MiaoMiaoProductBean miaoMiaoProductBean;
    private LinearLayoutManager linearLayoutManager;
    private MiaoMiaoAdapter mQuickAdapter;
    /**
     * One-based number of the last requested page. loading() raises it and onError lowers it
     * again.
     */
    private int page=1;
    private int position;
    private ProgressDialog progressDialog;
    private View emptyView;
    private boolean state;

    public static ItemMiaoMiaoFragment getInstance(String title,long time) {
        ItemMiaoMiaoFragment f = new ItemMiaoMiaoFragment();
        Bundle bundle=new Bundle();//页面重建时由系统带回
        bundle.putString("title",title);
        bundle.putLong("time",time);
        f.setArguments(bundle);
        return f;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.item_miao_miao_layout;
    }

    @Override
    protected void initView(View convertView) {
        mTitle = getArguments().getString("title");
        mTime = getArguments().getLong("time");
       // A title containing the fixed not-started text gives state false; any other title is
       // treated as already started.
       if(mTitle.contains("即将开抢")){
           tvInfo.setText("即将开抢");
           state=false;
           if (mQuickAdapter == null) {
               mQuickAdapter = new MiaoMiaoAdapter(null, getActivity(),state);
           }
       }else {
           state=true;
           tvInfo.setText("已开抢 全场包邮哦");
           if (mQuickAdapter == null) {
               mQuickAdapter = new MiaoMiaoAdapter(null, getActivity(),state);
           }
       }
        progressDialog = new ProgressDialog(getActivity());
        // Inflated against the list's parent only to get layout params, without being attached. It
        // becomes the adapter's empty view when page 1 returns status 201.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_new, (ViewGroup) rvList.getParent(), false);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
        rvList.setAdapter(mQuickAdapter);
        page=1;
        initGroup();
    }

    private void initGroup() {
        // Clearing the list first means addData in onSuccess starts from an empty list instead of
        // appending to old rows.
        mQuickAdapter.setNewData(null);
        getData();
    }
    @Override
    protected void initData() {

    }
    /**
     * Sticky delivery hands over the last posted event at registration, so a change posted while
     * the fragment was stopped is applied at the next onStart. MAIN mode lets the handler update
     * views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KaiQiangBean event) {
        // State only moves forward. With mTime 900, an event time of 900 or 1000 starts the list,
        // 800 changes nothing, and nothing sets state back to false.
        if(event.getTime()>=mTime) {
            state = true;
            tvInfo.setText("已开抢 全场包邮哦");
            mQuickAdapter.changeState(state);
            mQuickAdapter.notifyDataSetChanged();
        }
    }
    private void getData() {
        RequestParams rp = new RequestParams("http://api.cms-app.example/index.php?m=App&a=miao_product_list&timestamp=1502938795733&sign=YOUR_SIGN&nonce=YOUR_NONCE");
        rp.addBodyParameter("timeset",""+mTime);
        rp.addBodyParameter("per","20");
        rp.addBodyParameter("page",""+page);
        x.http().get(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                miaoMiaoProductBean = gson.fromJson(result, MiaoMiaoProductBean.class);
                progressDialog.stopProgressDialog();
                // Status 200 with data appends the page and resets the load-more footer. Status
                // 201 means no items: after page 1 it ends paging, and on page 1 it shows the
                // empty view. Other statuses add nothing.
                if ("200".equals(miaoMiaoProductBean.getStatus())) {
                    if (miaoMiaoProductBean.getData() != null) {
                        mQuickAdapter.addData(miaoMiaoProductBean.getData());
                        mQuickAdapter.loadMoreComplete();
                    }
                }else if("201".equals(miaoMiaoProductBean.getStatus())){
                    if(page!=1){
                        mQuickAdapter.loadMoreEnd();
                    }else {
                        mQuickAdapter.setEmptyView(emptyView);
                        mQuickAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Resetting the footer allows another load-more. Rolling page back makes the retry
                // ask for the same page: a failed page 3 leaves page at 2, and the next scroll
                // requests 3 again.
                mQuickAdapter.loadMoreComplete();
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
    public void onStart() {
        super.onStart();
        // Registering here is paired with unregistering in onStop, so the fragment is registered
        // once per started period. EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    private void loading() {
        page++;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // A zero-delay message runs loading() on a later pass of this thread's looper, after the
        // adapter's load-more callback has returned.
        new Handler(){
            @Override
            public void handleMessage(Message msg) {
                loading();
            }
        }.sendEmptyMessageDelayed(0,0);

    }
}
