/*
 * Coupon browsing screen: a ViewPager of category pages with a sliding tab strip, and a vertical
 * drawer holding a four-column grid of the same titles plus filter checkboxes. initView first
 * shows titles from a string resource, then getClaseName fetches the class list over HTTP and
 * mHandler rebuilds the shared popList (three fixed titles followed by class names) and refreshes
 * the tabs, pager and grid. Filter checkboxes are turned into activityType, tmGold and isFreight
 * by cbCheckedMechod and broadcast as a ShaiXuan event on EventBus. The "jumptype" extra presets
 * pushArray, which every page receives as fixed arguments.
 */
package com.zalvemex.cms_app.ui.good_coupon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseActivity;
import com.zalvemex.cms_app.bean.ShaiXuan;
import com.zalvemex.cms_app.bean.class_list.ClassNameBean;
import com.zalvemex.cms_app.bean.class_list.ClasslistBean;
import com.zalvemex.cms_app.ui.home.PoupAdapter;
import com.zalvemex.cms_app.ui.view.VerticalDrawerLayout;
import com.zalvemex.cms_app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GoodCouponActivity extends BaseActivity {

    @BindView(R.id.vp_coupon)
    ViewPager vpHome;
    @BindView(R.id.tab_homepage)
    SlidingTabLayout tabHome;
    @BindView(R.id.rv_poup_window)
    RecyclerView rvPopWindow;
    @BindView(R.id.vertical_drawer)
    VerticalDrawerLayout mDrawerLayout;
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
    @BindView(R.id.tv_tuijan)
    TextView tvTuijan;


    /**
     * Filter values last derived by cbCheckedMechod and sent in each ShaiXuan event; all start at
     * 0.
     */
    private int activityType = 0;
    private int tmGold = 0;
    private int isFreight = 0;
    private StaggeredGridLayoutManager manager;
    private PoupAdapter poupAdatper;
    private String[] tabNames;
    private GoodCouponViewPagerAdapter goodCouponViewPagerAdapter;
    private ClassNameBean classNameBean;
    private List<ClasslistBean> classlist = new ArrayList<>();
    private List<String> popList = new ArrayList<>();
    @BindView(R.id.cb_yfx)
    CheckBox cbYfx;
    /**
     * Three flags handed to every page fragment as type1, type2 and type3; stays all zero unless
     * jumptype is "tm" or "yfx".
     */
    private int[] pushArray = new int[3];


    @Override
    public int getLayoutID() {
        return R.layout.activity_good_coupon;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        // "tm" checks cbTm and sets pushArray to {0,1,0}, "yfx" checks cbYfx and sets {0,0,1}, and
        // any other value or a missing extra leaves {0,0,0}.
        String jumptype = getIntent().getStringExtra("jumptype");
        if ("tm".equals(jumptype)) {
            cbTm.setChecked(true);
            pushArray[0] = 0;
            pushArray[1] = 1;
            pushArray[2] = 0;
        } else if ("yfx".equals(jumptype)) {
            cbYfx.setChecked(true);
            pushArray[0] = 0;
            pushArray[1] = 0;
            pushArray[2] = 1;
        }
        // The reply is handled through mHandler on the main thread only after initView has
        // returned, so the adapters created below already exist when it refreshes them.
        getClaseName();

        tabNames = getResources().getStringArray(R.array.tag_array);

        for (int i = 0; i < tabNames.length; i++) {
            popList.add(tabNames[i]);
        }

        // The pager adapter keeps this same popList, so rebuilding the list later changes its page
        // count and titles once notifyDataSetChanged is called.
        goodCouponViewPagerAdapter = new GoodCouponViewPagerAdapter(getSupportFragmentManager(), popList, pushArray);
        vpHome.setAdapter(goodCouponViewPagerAdapter);
        tabHome.setViewPager(vpHome, tabNames);

        manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rvPopWindow.setLayoutManager(manager);
        poupAdatper = new PoupAdapter(popList);
        rvPopWindow.setAdapter(poupAdatper);
        // Grid items are in the same order as pager pages, so a tapped grid position is used
        // directly as the page index.
        poupAdatper.setOnRecyclerItemClickListener(new PoupAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View view, String data, int position) {
                vpHome.setCurrentItem(position);
                mDrawerLayout.closeDrawer();

            }
        });

        vpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // tvTuijan stands for page 0, so it is highlighted only while that page is
                // selected.
                if (position==0){
                    tvTuijan.setTextColor(getResources().getColor(R.color.cheng));
                }else {
                    tvTuijan.setTextColor(getResources().getColor(R.color.gray4));
                }
                poupAdatper.setPosition(position);
                poupAdatper.notifyDataSetChanged();

            }

            // Runs on each scroll state change (dragging, settling, idle), so a swipe clears every
            // filter box, including one preset by jumptype, and posts ShaiXuan(0,0,0) possibly
            // several times, because cbCheckedMechod then finds nothing checked.
            @Override
            public void onPageScrollStateChanged(int state) {

                cbTqg.setChecked(false);
                cbJhs.setChecked(false);
                cbTm.setChecked(false);
                cbJpmj.setChecked(false);
                cbYfx.setChecked(false);
                cbCheckedMechod();
                EventBus.getDefault().post(new ShaiXuan(activityType,tmGold,isFreight));

            }
        });


        // Keeps cbSx checked exactly while the drawer is open, whether the drawer was moved by
        // cbSx or otherwise.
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
    }


    /**
     * GETs the class list and parses it with Gson; status 200 queues message 0 for mHandler,
     * status 400 shows a toast, and other statuses, network errors and cancellation are silently
     * ignored.
     */
    private void getClaseName() {
        RequestParams params = new RequestParams("http://api.couponcms.example/api/tkcms/classList");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                classNameBean = gson.fromJson(result, ClassNameBean.class);
                if (200 == classNameBean.getStatus()) {
                    mHandler.sendEmptyMessage(0);
                } else if (400 == classNameBean.getStatus()) {
                    Utils.showToast(GoodCouponActivity.this, "获取数据失败Error01", Toast.LENGTH_SHORT);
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
     * Message 0 replaces the titles only when the class list is non-empty; otherwise the resource
     * titles stay. Example: five classes give eight titles, and title index 3 is the first class,
     * which the pager adapter maps to cid 1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    if (classNameBean.getClasslist() != null && classNameBean.getClasslist().size() > 0) {

                        classlist = classNameBean.getClasslist();

                        if (popList.size() > 0) {
                            // Removing a list's own elements from itself empties it, so the fixed
                            // titles are not added twice on a repeated reply.
                            popList.removeAll(popList);
                        }
                        popList.add("精选");
                        popList.add("每日必拍");
                        popList.add("大牌券");
                        for (int i = 0; i < classlist.size(); i++) {
                            popList.add(classlist.get(i).getClassName());
                        }

                        tabNames = new String[popList.size()];

                        for (int i = 0; i < popList.size(); i++) {
                            tabNames[i] = popList.get(i);
                        }

                        // The tab strip reads titles from the array, so it is rebound with the new
                        // tabNames rather than reading popList.
                        tabHome.setViewPager(vpHome, tabNames);
                        tabHome.notifyDataSetChanged();

                        goodCouponViewPagerAdapter.notifyDataSetChanged();

                        poupAdatper.notifyDataSetChanged();


                    }

                    break;
            }
        }


    };


    /**
     * Activity-type boxes cb_tqg and cb_jhs exclude each other, as do cb_tm and cb_jpmj, while
     * cb_yfx is independent. Reset only clears boxes without posting; Complete derives the values,
     * posts them and closes the drawer.
     */
    @OnClick({R.id.iv_back, R.id.tv_tuijan, R.id.cb_sx, R.id.cb_tqg, R.id.cb_jhs, R.id.cb_tm,
            R.id.cb_jpmj, R.id.cb_yfx, R.id.tv_reset, R.id.tv_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tuijan:
                tvTuijan.setTextColor(getResources().getColor(R.color.cheng));
                vpHome.setCurrentItem(0);
                break;
            case R.id.cb_sx:
                if (mDrawerLayout.isDrawerOpen()) {
                    mDrawerLayout.closeDrawer();
                } else {
                    mDrawerLayout.openDrawerView();
                }
                break;
            case R.id.cb_tqg:
                if (cbTqg.isChecked()) {
                    cbJhs.setChecked(false);
                }

                break;
            case R.id.cb_jhs:
                if (cbJhs.isChecked()) {
                    cbTqg.setChecked(false);
                }
                break;
            case R.id.cb_tm:
                if (cbTm.isChecked()) {
                    cbJpmj.setChecked(false);
                }

                break;
            case R.id.cb_jpmj:
                if (cbJpmj.isChecked()) {
                    cbTm.setChecked(false);
                }

                break;
            case R.id.tv_reset:
                cbTqg.setChecked(false);
                cbJhs.setChecked(false);
                cbTm.setChecked(false);
                cbJpmj.setChecked(false);
                cbYfx.setChecked(false);
                break;
            case R.id.tv_complete:
                cbCheckedMechod();
                EventBus.getDefault().post(new ShaiXuan(activityType,tmGold,isFreight));
                mDrawerLayout.closeDrawer();
                break;

        }
    }

    // Derives the filter values from the checkbox states
    private void cbCheckedMechod() {
        // Checking one box unchecks its partner in onClick, so at most one is normally checked; if
        // both were, the later test wins and activityType becomes 2.
        if (cbTqg.isChecked()) {
            activityType = 1;
        }
        if (cbJhs.isChecked()) {
            activityType = 2;
        }
        if (!cbTqg.isChecked() && !cbJhs.isChecked()) {
            activityType = 0;
        }

        // Same pattern as activityType: cbTm gives 1, cbJpmj gives 2, neither gives 0.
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

}
