package cn.daltaro.zldkj.voice2textbaselibrary.base.activity;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;

/**
 * Base of the top-level screens: a BaseActivity whose initEventAndData a subclass extends through
 * super.initEventAndData().
 */
public abstract class BaseRootActivity<T extends IBasePresenter> extends BaseActivity<T> {

    /**
     * Empty, so a subclass calling super.initEventAndData() runs no base work.
     */
    @Override
    public void initEventAndData() {
    }
}
