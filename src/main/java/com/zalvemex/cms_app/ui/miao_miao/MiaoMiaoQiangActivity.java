/*
 * Shows a tabbed pager of flash-sale time slots. It fetches the slot list from the server once and
 * labels each slot as started or upcoming against the server's current time. It then builds one
 * fragment per slot and opens the last started slot in list order. A one-second timer advances
 * that server time locally. At each full hour it posts a sticky KaiQiangBean event and rebuilds
 * the tab labels on the UI thread, and the timer is cancelled in onDestroy.
 */
package com.zalvemex.cms_app.ui.miao_miao;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseActivity;
import com.zalvemex.cms_app.bean.KaiQiangBean;
import com.zalvemex.cms_app.bean.miao_miao.DataBean;
import com.zalvemex.cms_app.bean.miao_miao.MiaoMiaoBean;
import com.zalvemex.cms_app.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MiaoMiaoQiangActivity extends BaseActivity {

    @BindView(R.id.rv_tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * One two-line label per slot, HH:mm then the status, rewritten in place at each hourly
     * refresh.
     */
    private String[] mTitles;

    private List<ItemMiaoMiaoFragment> mFragments = new ArrayList<>();

    private MiaoMiaoViewPagerAdapter miaoMiaoViewPagerAdapter;

    /**
     * Server time in seconds since the epoch, taken from the response and incremented once a
     * second by the timer thread; the hourly refresh reads it on the UI thread.
     */
    private long currentNow;
    private SimpleDateFormat formatter, clockFormatter;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Kept so the hourly refresh can relabel the same slots; mTitles and the tab count assume its
     * data size stays the same.
     */
    private MiaoMiaoBean miaoMiaoBean;

    @Override
    public int getLayoutID() {
        return R.layout.activity_miao_miao_qiang;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The request is asynchronous, so tabs and the timer appear only after a successful
        // response.
        getTimeList();
        clockFormatter = new SimpleDateFormat("HH:mm:ss");
    }

    private void getTimeList() {
        RequestParams params = new RequestParams("http://api.tkjidi.com/index.php?m=App&a=miao_timeset&timestamp=1502938795733&sign=YOUR_SIGN&nonce=YOUR_NONCE");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                miaoMiaoBean = gson.fromJson(result, MiaoMiaoBean.class);
                // Any status other than "200" shows the server message as a toast; a 200 with null
                // data builds nothing and starts no timer.
                if ("200".equals(miaoMiaoBean.getStatus())) {
                    if (miaoMiaoBean.getData() != null) {
                        currentNow = miaoMiaoBean.getDialog();
                        formatter = new SimpleDateFormat("HH:mm");
                        mTitles = new String[miaoMiaoBean.getData().size()];
                        for (int i = 0; i < miaoMiaoBean.getData().size(); i++) {
                            // Slot times and server time are both in seconds, so a slot counts as
                            // started once the server time reaches it; the value is multiplied by
                            // 1000 because SimpleDateFormat takes milliseconds.
                            if (miaoMiaoBean.getDialog() >= miaoMiaoBean.getData().get(i).getTime()) {
                                mTitles[i] = formatter.format(miaoMiaoBean.getData().get(i).getTime() * 1000L) + "\n已开抢";
                            } else {
                                mTitles[i] = formatter.format(miaoMiaoBean.getData().get(i).getTime() * 1000L) + "\n即将开抢";
                            }
                            mFragments.add(ItemMiaoMiaoFragment.getInstance(mTitles[i], miaoMiaoBean.getData().get(i).getTime()));
                        }

                        miaoMiaoViewPagerAdapter = new MiaoMiaoViewPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
                        vp.setAdapter(miaoMiaoViewPagerAdapter);
                        // Selected and unselected text colors are both white.
                        tab.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
                        tab.setupWithViewPager(vp);
                        //获取开抢时间列表，对比当前时间与有开抢状态
                        //判断该显示哪一个ViewPager
                        for (int i = mTitles.length - 1; i >= 0; i--) {
                            // Scanning from the end picks the highest-index started slot: with
                            // slots 08:00, 10:00 and 12:00 and a server time of 11:00, index 1 is
                            // shown. If no slot has started, the pager stays on item 0.
                            if (mTitles[i].contains("已开抢")) {
                                vp.setCurrentItem(i);
                                break;
                            }
                        }
                        //需要一个1s的定时器实时传递时间
                        startTimer();
                    }
                } else {
                    Utils.showToast(MiaoMiaoQiangActivity.this, "" + miaoMiaoBean.getMsg(), Toast.LENGTH_SHORT);
                }
            }

            // Failure, cancellation and completion are not handled, so the screen stays without
            // tabs.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The task runs on the Timer's background thread, so view work is posted through
     * runOnUiThread.
     */
    private void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                //获取上次获取的时间戳并+1
                currentNow++;
                //格式化
                String clock = clockFormatter.format(currentNow * 1000L);
                //判断是否整点，整点时通知一次开抢状态已更新
                if (clock.contains(":00:00")) {
                    // Fires only when minutes and seconds are both zero, e.g. 14:00:00, formatted
                    // in the device's default time zone; the event is sticky, so subscribers that
                    // register later still get the latest one.
                    EventBus.getDefault().postSticky(new KaiQiangBean(currentNow));
                    runOnUiThread(new Runnable() {
                        private int type;

                        @Override
                        public void run() {
                            // Tabs are rebuilt from scratch. type ends as the last started index
                            // in list order and stays 0 when none has started.
                            tab.removeAllTabs();
                            for (int i = 0; i < miaoMiaoBean.getData().size(); i++) {
                                if (currentNow >= miaoMiaoBean.getData().get(i).getTime()) {
                                    mTitles[i] = formatter.format(miaoMiaoBean.getData().get(i).getTime() * 1000L) + "\n已开抢";
                                    type = i;
                                } else {
                                    mTitles[i] = formatter.format(miaoMiaoBean.getData().get(i).getTime() * 1000L) + "\n即将开抢";
                                }
                                tab.addTab(tab.newTab().setText(mTitles[i]), i);
                            }
                            vp.setCurrentItem(type);
                            Log.e("TAG", formatter.format(currentNow * 1000L));
                        }
                    });
                }
            }
        };


        // With zero delay the first tick runs at once, so the local clock starts one second ahead
        // of the server value.
        timer.schedule(timerTask, 0L, 1000L);
    }

    @OnClick({R.id.iv_back})
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null if the request never succeeded; cancelling stops further ticks and hourly
        // UI updates once the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
