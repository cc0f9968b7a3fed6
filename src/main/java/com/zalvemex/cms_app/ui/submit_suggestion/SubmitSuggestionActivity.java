/*
 * Suggestion form screen: the back icon closes it, and submit sends the trimmed text from the
 * input box to the server as an xUtils form POST. Blank input only shows a prompt toast. A
 * successful post shows a thank-you toast and closes the screen, and an error shows a retry toast
 * and leaves the text in place. The input and both click targets are wired by
 * SubmitSuggestionActivity_ViewBinding.
 */
package com.zalvemex.cms_app.ui.submit_suggestion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseActivity;
import com.zalvemex.cms_app.utils.Utils;

/**
 * 类名：SubmitSuggestionActivity
 * 描述：提交建议
 */
public class SubmitSuggestionActivity extends BaseActivity {

    /**
     * Set by the binding class and set back to null when it unbinds, so it is only usable between
     * bind and unbind.
     */
    @BindView(R.id.et_suggestion)
    EditText etSuggestion;

    @Override
    public int getLayoutID() {
        return R.layout.activity_submit_suggestion;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                // Trimming makes whitespace-only input count as empty, so "   " takes the prompt
                // branch instead of posting.
                String content = etSuggestion.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Utils.showToast(this, "请输入您的建议!", Toast.LENGTH_SHORT);
                } else {
                    submit(content);
                }
                break;
        }
    }

    //提交建议
    private void submit(String content) {
        RequestParams requestParams = new RequestParams("http://newapi.cms-backend.example/api/tkcms/suggestion");
        requestParams.addBodyParameter("userid", "YOUR_USER_ID");
        requestParams.addBodyParameter("content", content);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Utils.showToast(SubmitSuggestionActivity.this, "提交成功,感谢您的建议!", Toast.LENGTH_SHORT);
                // Closing only on success keeps the typed text on screen after a failed post, so
                // it can be sent again.
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Utils.showToast(SubmitSuggestionActivity.this, "提交失败,请稍后再试!", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
