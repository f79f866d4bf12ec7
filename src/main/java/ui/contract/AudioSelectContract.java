/*
 * Contract for choosing audio files: the presenter reacts to the selection toggle, and the view
 * gets the list, a count with its label, an empty state or the single file that was picked.
 */
package ui.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface AudioSelectContract {
    interface Presenter extends IBasePresenter<View2> {
        void onSelectChanged(boolean enabled);
    }

    interface View2 extends BaseView {
        void showSelectionList(List<AudioFileBean> selectionList);

        void showSelectionLabel(int selectedCount, String label);

        void showSelectionEmpty();

        void showSelectedFile(AudioFileBean selected);
    }
}
