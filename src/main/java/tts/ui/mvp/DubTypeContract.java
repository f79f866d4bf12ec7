/*
 * Declares the presenter and view pair for a dub-type screen. The presenter adds nothing to
 * IBasePresenter. The view receives dub types, creations and ads, and is told which tab is
 * selected.
 */
package tts.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.CreationBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.DubTypeBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface DubTypeContract {

    interface DubTypePresenter extends IBasePresenter<DubTypeView> {
    }

    interface DubTypeView extends BaseView {

        void showDubTypes(List<DubTypeBean> types);

        void showCreations(List<CreationBean> data);

        /**
         * The tab is given as a bare int with no accompanying list.
         */
        void showTabSelected(int tab);

        void showAds(List<GetAdBean> data);
    }
}
