package app.contract;

import java.util.Map;

import model.BasePresenter;
import view.BaseView;

/**
 * Saves a selection of ids mapped to chosen or not, grouped by selectType.
 */
public interface SelectContract {
    interface SelectPresenter extends BasePresenter<SelectView> {
        void saveSelection(int selectType, Map<Long, Boolean> booleanMap);
    }
    interface SelectView extends BaseView {
        void onSelectionSaved(); // 处理选择完成的回调
    }
}
