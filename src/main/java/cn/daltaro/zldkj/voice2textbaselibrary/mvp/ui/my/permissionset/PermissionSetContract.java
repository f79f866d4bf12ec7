/*
 * Pairs the permission-settings presenter with its view: the presenter sets grant states or
 * requests a permission, and the view displays the items or asks for them to be checked again.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.permissionset;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

import bean.PermissionItem;

/**
 * 权限设置
 */
public interface PermissionSetContract {

    interface Presenter extends IBasePresenter<View2> {
        void checkPermissions(List<PermissionItem> items);
        void requestPermission(String permission);
    }

    interface View2 extends BaseView {
        void showPermissionItems(List<PermissionItem> items);
        /**
         * 刷新权限界面
         */
        void refreshPermissions();
    }

}
