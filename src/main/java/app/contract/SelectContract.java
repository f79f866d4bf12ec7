/*
 * Declares a selection contract: saveSelection takes a select type and a map from Long keys to
 * Boolean flags, and the view gets onSelectionSaved afterwards.
 */
package app.contract;

import java.util.Map;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface SelectContract {
    interface SelectPresenter extends IBasePresenter<SelectView> {
        void saveSelection(int selectType, Map<Long, Boolean> booleanMap);
    }
    interface SelectView extends BaseView {
        void onSelectionSaved(); // 处理选择完成的回调
    }
}
