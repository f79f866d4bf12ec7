/*
 * Keeps a permission list in step with the system. checkPermissions writes each item's current
 * grant state into the item and hands that same list to the view. requestPermission asks for one
 * permission, and once it is granted calls the view's refreshPermissions, which in the activity
 * runs checkPermissions again.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.permissionset;

import java.util.List;

import app.util.PermissionGuide;
import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import com.tbruyelle.rxpermissions2.Permission;

import bean.PermissionItem;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

/**
 * 权限设置
 */
public class PermissionSetPresenter extends BasePresenter<PermissionSetContract.View2> implements PermissionSetContract.Presenter {

    @Override
    public void checkPermissions(List<PermissionItem> items) {
        // Items are changed in place, so the caller's list holds the new states afterwards.
        for (int i = 0; i < items.size(); i++) {
            PermissionItem bean = items.get(i);
            bean.setEnabled(rxPermissions.isGranted(bean.getPermission()));
        }
        mView.showPermissionItems(items);
    }

    @Override
    public void requestPermission(String permission) {
        addSubscribe(rxPermissions.requestEach(permission)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onNext(Permission response) {
                        if (response.granted) {// 权限申请成功
                            mView.refreshPermissions();
                        } else {
                            // A denial without rationale means the user chose not to be asked
                            // again, so the request dialog cannot help and the app settings screen
                            // is opened instead.
                            if (!response.shouldShowRequestPermissionRationale) {
                                // always reject
                                new PermissionGuide(mView.getViewContext()).openSettings();
                            }
                        }
                    }
                }));
    }
}
