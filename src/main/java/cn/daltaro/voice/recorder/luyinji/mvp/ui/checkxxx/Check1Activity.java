/*
 * Gives BaseActivity the activity_check_1 layout resource and, in initEventAndData, builds a
 * SimpleAdapter with a null data list, a zero row layout and null mappings, held only in a local
 * variable.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.checkxxx;

import android.widget.SimpleAdapter;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;

public class Check1Activity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_1;
    }

    @Override
    public void initEventAndData() {
        SimpleAdapter adapter = new SimpleAdapter(this, null, 0, null, null);
    }

    @Override
    public void inject() {

    }

    @Override
    public void initToolbar() {

    }
}
