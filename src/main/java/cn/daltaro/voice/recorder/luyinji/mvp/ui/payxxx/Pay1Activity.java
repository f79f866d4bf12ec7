/*
 * Activity screen that gives BaseActivity activity_pay_1 as its layout; the event-and-data and
 * inject overrides have empty bodies.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.payxxx;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;

import com.cleveroad.fanlayoutmanager.FanLayoutManager;

public class Pay1Activity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_1;
    }

    @Override
    public void initEventAndData() {

    }

    @Override
    public void initToolbar() {
        // Builds a FanLayoutManager tied to this activity, held only in a local variable.
        FanLayoutManager fanLayoutManager = new FanLayoutManager(this);

    }

    @Override
    public void inject() {
    }
}
