package contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextFdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AsrTransBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/** Export contract: the presenter writes a transcript as a TXT, Word or PDF file and lists saved transcripts. */
public interface ExportContract {
    interface View2 extends BaseView {
        void showCreateTxt(String path);

        void showCreateDoc(String path);

        void showImagePreview(List<RealTimeTextFdBean> imgList, String path);

        void showAsrTransList(List<AsrTransBean> list);
    }

    interface Presenter {
    }
}
