package contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/** Local file tools (reverse, accompaniment, format conversion) on the app's own file list. */
public interface ConvertContract {
    /**
     * This contract declares only a view; no presenter type belongs to it.
     */
    interface ConvertContractView extends BaseView {
        void onRefresh(boolean data);

        void showFileList();

        /** After a reversed copy is saved. */
        void returnToHomeTab();

        /** After an accompaniment is saved. */
        void returnToHomePage();

        void onSearchTextChanged(String s);

        /** After a converted copy is saved. */
        void returnToHome();
    }
}
