/*
 * Wrapper around a borderless Dialog holding a spinner: the dialog is created on the first start,
 * reused until stop, and rebuilt after each stop.
 */
package com.zalvemex.cms_app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 类名：ProgressDialog
 * 描述：正在加载的进度对话框，可重复关闭
 */
public class ProgressDialog {

    private Dialog dialog;

    public ProgressDialog(Context context) {
    }

    public void startProgressDialog(Context context) {
        if (dialog == null) {
            dialog = new Dialog(context);
            // Must come before setContentView, because window features cannot be requested once
            // content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(new ProgressBar(context));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    public void stopProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 页面已销毁，窗口已不在
            }
        }
        // Cleared even when dismiss threw, so the next start builds a new dialog with the context
        // it is given.
        dialog = null;
    }
}
