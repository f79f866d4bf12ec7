/*
 * Presenter whose attachView runs the base attach and then prepareData, an empty hook, so
 * attaching does nothing beyond what the base class does.
 */
package app.tts;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import tts.ui.mvp.PlaceholderContract;

public class PlaceholderPresenter extends BasePresenter<PlaceholderContract.PlaceholderView> implements PlaceholderContract.PlaceholderPresenter {

    @Override
    public void attachView(PlaceholderContract.PlaceholderView view) {
        super.attachView(view);
        prepareData();
    }

    public final void prepareData() {
    }
}
