/*
 * Contract between the split-file editor and its presenter. The presenter runs the cut, import,
 * merge and copy operations. The view receives the resulting paths through the View2 path
 * callbacks, and onFileSaved is called when a file has been saved.
 */
package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Contract of the split-file editor: each edit hands back the path of the file it wrote.
 */
public interface AudioEditContract {
    interface View2 extends BaseView {
        void showCutFile();

        void onPathChangedByExtension(String path);

        void onAudioPathChanged(String path);

        void onPathChanged(String path);

        void onFileSaved();
    }

    interface Presenter extends IBasePresenter<View2> {
        void cutFile(String path, int start, int end, String saveFileName);

        void importFile(String inFilePath, String saveFileName);

        void mergeAudio(String path, int oneEnd, int towStart, int towEnd);

        void copyPrefix(String path, int end);

        void copyRange(String path, int start, int end);
    }
}
