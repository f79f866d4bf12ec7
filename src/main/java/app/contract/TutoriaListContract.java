package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Contract of the phone-setup tutorial list.
 */
public interface TutoriaListContract {
    interface TutoriaListView extends BaseView {
    }

    interface ITutoriaListPresenter extends IBasePresenter<TutoriaListView> {
    }
}
