/*
 * Gives BaseActivity the activity_check_6 layout resource and, in initEventAndData, attaches a
 * SlidingRootNav menu inflated from that same layout to this activity.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.checkxxx;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;

import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;

public class Check6Activity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_check_6;
    }

    @Override
    public void initEventAndData() {
        SlidingRootNavBuilder slidingRootNav = new SlidingRootNavBuilder(this);
        // This inject() belongs to SlidingRootNavBuilder, not to the activity's empty inject()
        // hook below.
        slidingRootNav.withMenuLayout(R.layout.activity_check_6).inject();
    }

    @Override
    public void inject() {

    }

    @Override
    public void initToolbar() {

    }
}
