package app.tts;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import app.contract.PlaceholderContract;

/**
 * Presenter with no state. attachView calls prepareData, which does nothing.
 */
public class PlaceholderPresenter extends BasePresenter<PlaceholderContract.View> implements PlaceholderContract.Presenter {

    @Override
    public void attachView(PlaceholderContract.View view) {
        super.attachView(view);
        prepareData();
    }

    public final void prepareData() {
    }
}
