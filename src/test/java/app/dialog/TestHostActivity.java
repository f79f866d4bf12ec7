package app.dialog;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;

/** A bare BaseActivity for the dialogs that need one as their host. */
public class TestHostActivity extends BaseActivity<IBasePresenter> {
    /**
     * Any existing layout will do; the dialogs only need a BaseActivity as host.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_only_look;
    }

    /**
     * There is no presenter to inject and nothing to set up.
     */
    @Override
    public void inject() {
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void initEventAndData() {
    }
}
