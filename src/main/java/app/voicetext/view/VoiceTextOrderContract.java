/*
 * Declares an order screen's contract. The presenter loads and edits an order by id and user id,
 * and writes content to docx or txt under a uuId and a title. The view receives the order detail,
 * an edit callback with no data, and the paths of the created files.
 */
package app.voicetext.view;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface VoiceTextOrderContract {


    interface Presenter extends IBasePresenter<View2> {

        void voiceTextOrderDetail(String id, String userId);
        void voiceTextOrderEdit(String id, String userId);
        void createDocx(String uuId, String content, String tittle);
        void createTxt(String uuId, String content, String tittle);
    }

    interface View2 extends BaseView {

        void showCreateDoc(String path);

        void showCreateTxt(String path);
        void showSubmit(View view);
        void showVoiceTextOrderDetail(VoiceTextOrderDetailBean o);
        void showVoiceTextOrderEdit();
    }
}
