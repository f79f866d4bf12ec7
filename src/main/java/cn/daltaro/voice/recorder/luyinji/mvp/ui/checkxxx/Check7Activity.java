/*
 * Gives BaseActivity the activity_check_7 layout resource through getLayoutId; its
 * initEventAndData, inject and initToolbar overrides are empty and do nothing when called.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.checkxxx;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;

public class Check7Activity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_check_7;
    }

    @Override
    public void initEventAndData() {

    }

    @Override
    public void inject() {

    }

    @Override
    public void initToolbar() {

    }
}
