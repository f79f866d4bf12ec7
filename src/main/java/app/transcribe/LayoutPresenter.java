package app.transcribe;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import app.contract.LayoutContract;
import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LayoutInFoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

/**
 * This presenter loads layout information for a method id and passes it to the view.
 */
public class LayoutPresenter extends BasePresenter<LayoutContract.View> implements LayoutContract.Presenter {

    @Override
    public void loadLayout(String method) {
        addSubscribe(mDataManager.getLayout(method)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<LayoutInFoBean>(null) {
                    @Override
                    public void onNext(LayoutInFoBean layoutInFoBean) {
                        // The loading dialog is dismissed here on success. On a server failure it
                        // is left to the view's showError.
                        mView.dismissLoadingDialog();
                        mView.showLayout(layoutInFoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();

                        try {
                            // Only a ServerException reaches showError. Other throwables fail the
                            // cast, are caught and logged, and the loading dialog is dismissed.
                            ServerException exception = (ServerException) e;
                            mView.showError(exception.getCode(), e.getMessage());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            mView.dismissLoadingDialog();
                        }
                    }
                }));
    }
}
