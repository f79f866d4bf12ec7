/*
 * Declares a translation screen's contract. The presenter takes a save click and a request to
 * write text given a path, a title and content. The view receives results as one string, as a list
 * of strings or as an error string, along with export paths and the supported languages.
 */
package app.voicetext.view;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface TranslateContract {
    interface Presenter extends IBasePresenter<TranslateView> {
        void onSaveClick(View view);

        void createTxt(String changePath, String title, String content);
    }

    interface TranslateView extends BaseView{
        void showTransResult(String model);
        void showDownLoadFont(String model);
        void showTransResultV1( List<String> model);
        void showSubmit(View view);

        void showCreateDoc(String path);

        void showCreateTxt(String path);

        void showSupportLang(List<SupportLanguageBean> supportLanguageBeans);
        void showTransResultErr(String model);
    }
}
