/*
 * Shows a splash screen with a countdown and a guide image, then moves on to MainActivity, or to
 * the product page when the image is tapped. The countdown runs for four seconds in one-second
 * steps and calls onTimeFinish at the end. Tapping the countdown text skips the wait. A request
 * fetches the guide image in parallel, and its reply decides whether a tap on the image opens the
 * first banner's product. The shared flag makes sure only the first of timer, text tap or image
 * tap starts the next screen.
 */
package com.zalvemex.cms_app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zalvemex.cms_app.App;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.bean.guid.GuidPicBean;
import com.zalvemex.cms_app.ui.product_info.ProductInfoActivity;
import com.zalvemex.cms_app.ui.view.TimeCount;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 欢迎界面
 */

public class SplashActivity extends AppCompatActivity implements TimeCount.OnTimeFinishInterface{
    private TextView tvTime;
    private ImageView ivGuid;
    private GuidPicBean guidPicBean;
    /**
     * Set to false by goHome and by the image tap, so a later timer finish or text tap does
     * nothing once the next screen has been started.
     */
    private boolean flag = true;
    private TimeCount time;
    private static final long SPLASH_DELAY_MILLIS = 4000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //隐藏标题栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // supportRequestWindowFeature above has to run before the content view is set, which is
        // why it comes first in onCreate.
        setContentView(R.layout.splash);//加载闪屏界面
        tvTime = (TextView) findViewById(R.id.tv_time);
        ivGuid = (ImageView) findViewById(R.id.iv_guide);
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag) {
                    goHome();
                }
            }
        });
        /**
         *(long millisInFuture,      //表示时间，
         * long countDownInterval,   //表示间隔，millisInFuture最好是countDownInterval的倍数，
         * TextView tv,              //显示的控件,
         * Context cont)             //所在Activity的上下文
         */
        time = new TimeCount(SPLASH_DELAY_MILLIS, 1000, tvTime, this);
        // The timer starts before the image request, so the splash ends after four seconds even if
        // the image never loads.
        time.start();
        getGuidPic();
        ivGuid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // guidPicBean is non-null only after a reply with status 200 and a non-empty
                // banner list, so before any reply, or after a bad one, a tap on the image is
                // ignored.
                if (guidPicBean != null) {
                    flag = false;
                    Intent intent = new Intent(SplashActivity.this, ProductInfoActivity.class);
                    intent.putExtra("id", guidPicBean.getBanner().get(0).getTaobaoid());
                    intent.putExtra("isVideo", 0);
                    intent.putExtra("openFlag", 1);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

    private void getGuidPic() {
        String url = "http://newapi.cms-backend.example/api/tkcms/guidePic";
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The bean is assigned before it is checked, and any reply that fails the check is
                // reset to null below. A 200 reply whose first banner has no picture URL keeps the
                // bean, so the tap still works while the default image stays.
                guidPicBean = gson.fromJson(result, GuidPicBean.class);
                if (200 == guidPicBean.getStatus() && guidPicBean.getBanner() != null && !guidPicBean.getBanner().isEmpty()) {
                    if (guidPicBean.getBanner().get(0).getPicurl() != null) {
                        // Loads through the application context and falls back to the bundled
                        // guide_page image if the download fails.
                        Glide.with(App.getInstance()).load(guidPicBean.getBanner().get(0).getPicurl()).error(R.mipmap.guide_page).into(ivGuid);
                    }
                } else {
                    guidPicBean = null;//没有引导图，点击不跳转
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

    private void goHome() {
        flag = false;
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTimeFinish cannot fire after this screen has finished.
        time.cancel();
    }

    @Override
    public void onTimeFinish() {
        if (flag) {
            goHome();
        }
    }
}
