/*
 * A tutorial screen whose content comes entirely from its layout; its only behaviour is closing
 * itself when the back icon is tapped.
 */
package com.zalvemex.cms_app.ui.tutorial;

import android.os.Bundle;

import butterknife.OnClick;

import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseActivity;

public class TutorialActivity extends BaseActivity {

    @Override
    public int getLayoutID() {
        return R.layout.activity_tutorial;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * Wired up by TutorialActivity_ViewBinding, which calls this method on a debounced click of
     * iv_back.
     */
    @OnClick(R.id.iv_back)
    public void onClick(){
       finish();
    }
}
