/*
 * Runs a two-step request chain: onLoadResult shows a loading dialog and calls useDel, and on a
 * success status clears UserStore and then calls getCommonList. The list result is applied to
 * ConfigManager before showLogoutSuccess. If the list request fails, showLogoutSuccess still runs,
 * so the view reaches that state on both outcomes of the list request. Each request is registered
 * through addSubscribe.
 */
package app.presenter4;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import app.contract.ResultContract;
import app.prefs.ConfigManager;
import app.prefs.UserStore;
import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.CommonListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import java.util.List;

public class CommonListPresenter extends BasePresenter<ResultContract.ResultView> implements ResultContract.ResultPresenter {

    /**
     * The server message is toasted for success and failure alike. On a non-success status the
     * loading dialog is closed here; on success it stays up until getCommonList's callbacks close
     * it.
     */
    private void handleUseDelResponse(BaseResponse response) throws Exception {
        mView.showToast(response.getMsg());
        if (response.getStatus() != BaseResponse.SUCCESS) {
            mView.dismissLoadingDialog();
            return;
        }
        UserStore.clear();
        getCommonList();
    }

    private void handleUseDelError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialog();
    }

    @Override
    public void onLoadResult() {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.useDel()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribe(
                        this::handleUseDelResponse,
                        this::handleUseDelError
                ));
    }

    /**
     * It shows no loading dialog of its own and only dismisses one, so when reached from
     * onLoadResult it closes the dialog shown there. It passes null rather than mView to
     * BaseObserver.
     */
    public void getCommonList() {
        addSubscribe(mDataManager.getCommonList()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<CommonListBean>>(null) {
                    @Override
                    public void onNext(List<CommonListBean> commonListBean) {
                        mView.dismissLoadingDialog();
                        ConfigManager.applyConfigList(commonListBean);
                        mView.showLogoutSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                        mView.showLogoutSuccess();
                    }
                }));
    }
}
