/*
 * Counts down on the platform timer, writing the remaining whole seconds into a TextView on each
 * tick and notifying a listener once time runs out.
 */
package com.zalvemex.cms_app.ui.view;

import android.os.CountDownTimer;
import android.widget.TextView;

//倒计时
public class TimeCount extends CountDownTimer{

    private TextView tvCode;
    private OnTimeFinishInterface mListener;

    /**
     * @param millisInFuture    总时长
     * @param countDownInterval 时间间隔
     */
    public TimeCount(long millisInFuture, long countDownInterval,TextView tv,OnTimeFinishInterface listener) {
        super(millisInFuture, countDownInterval);
        tvCode = tv;
        mListener = listener;
    }

    //计时过程显示
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4999 ms left shows "4s" and the last tick can show "0s".
        tvCode.setText(millisUntilFinished / 1000 + "s");
    }

    // 计时完毕时触发
    @Override
    public void onFinish() {
       // The listener is called without a null check, so a null listener throws here.
       mListener.onTimeFinish();
    }

    public interface OnTimeFinishInterface{
        void onTimeFinish();
    }
}
