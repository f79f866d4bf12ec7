package contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/** An order screen that follows data change, progress and refresh events. */
public interface OrderEventContract {
    interface ContractView extends BaseView {
        /**
         * Arguments mirror event.DataChangeEvent, onProgressChanged mirrors event.ProgressEvent,
         * and onRefresh mirrors event.RefreshEvent.
         */
        void onDataChanged(int type, int position, Object data);

        void onProgressChanged(long progress, long total);

        void onRefresh();
    }

    interface ContractPresenter extends IBasePresenter<ContractView> {
    }
}
