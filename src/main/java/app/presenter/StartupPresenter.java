/*
 * attachView runs the base attach, then calls loadInitialData, whose body is empty.
 */
package app.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import contract.StartupContract;

public class StartupPresenter extends BasePresenter<StartupContract.View>
        implements StartupContract.Presenter {

    @Override
    public void attachView(StartupContract.View view) {
        super.attachView(view);
        loadInitialData();
    }

    public final void loadInitialData() {
    }
}
