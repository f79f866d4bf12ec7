/*
 * Activity screen that gives BaseActivity the activity_pay_4 layout id; its event-and-data,
 * toolbar and inject overrides all have empty bodies.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.payxxx;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;

public class Pay4Activity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_4;
    }

    @Override
    public void initEventAndData() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void inject() {

    }
}
