/*
 * Drives the order screen's exports and order requests: it writes the order text to a .txt or
 * .docx file in the export directory, gates submission behind the write-storage permission, and
 * loads or saves an order's text through mDataManager. Exports validate the title, show a loading
 * dialog, do the write inside an Rx chain and report the resulting path to onExportSuccess. The
 * permission path runs from onSubmitClick through checkStoragePermission and the reusable
 * PermissionApplyDialog to requestWritePermission, whose result either shows the submit UI or
 * records a refusal in ConfigManager; once recorded, a later attempt goes straight to the settings
 * dialog.
 */
package app.voice.presenter;

import android.Manifest;
import android.view.View;

import cn.daltaro.voice.recorder.luyinji.R;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.blankj.utilcode.util.FileUtils;

import contract.OrderExportContract;

import app.events.AppPaths;

import com.tbruyelle.rxpermissions2.Permission;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.Observable;

import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;

import app.prefs.ConfigManager;

import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.RxResponseUtils;
import app.util.StringUtils;
import app.util.WordDocUtil;

import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Presenter for order export actions.
 */
public class OrderExportPresenter extends BasePresenter<OrderExportContract.View> implements OrderExportContract.Presenter {
    /**
     * Null until checkStoragePermission first builds it, then reused; it is dismissed when a
     * permission result arrives.
     */
    public PermissionApplyDialog dialog;

    /**
     * Writes orderStr as a .docx in the export directory and returns its full path. If title +
     * ".docx" already exists, "_" and the current time in milliseconds are inserted, e.g. "Notes"
     * becomes "Notes_<millis>.docx", so an earlier export is not overwritten. The text written is
     * orderStr; exportDocx passes the same string for both orderStr and order.
     */
    public static String writeDocxFile(String title,String orderStr,String order) throws Exception {
        //创建word文件存放路径
        String txtFilePath = AppStoragePaths.getExportDir();
        FileUtils.createOrExistsDir(txtFilePath);

        //先判断文件存不存在，如果存在文件重新命名
        boolean isTxtFileIsExist = FileUtils.isFileExists(txtFilePath + title + ".docx");
        if (isTxtFileIsExist) {
            txtFilePath = txtFilePath + title + "_" + System.currentTimeMillis() + ".docx";
        } else {
            txtFilePath = txtFilePath + title + ".docx";
        }


        WordDocUtil.writeDocx(txtFilePath,orderStr);

        return txtFilePath;
    }

    /**
     * With storage permission the submit UI shows at once; otherwise the permission flow starts,
     * and it calls showSubmit itself once access is granted.
     */
    public void onSubmitClick(View v) {
        if (PermissionDefinitions.hasStoragePermission()) {
            mView.showSubmit(v);
        } else {
            checkStoragePermission(v);
        }
    }

    @Override
    public void exportTxt(String title, String orderStr) {
        // Checked before the dialog opens, so an invalid name only produces the toast and no file
        // is written.
        if (!StringUtils.isValidFileName(title)) {
            mView.showToast("文件名不可包含\\、/、:、*、?、\"、<、>、|, 请重命名");
            return;
        }

        mView.showLoadingDialog();

        // writeTxtFile runs inside map, so an exception from the write reaches onError instead of
        // the caller.
        addSubscribe(Observable.just(orderStr)
                .map(order -> writeTxtFile(title, order))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<String>(mView, "执行失败") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((OrderExportContract.View) getViewForSaveError(OrderExportPresenter.this)).dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(String path) {
                        ((OrderExportContract.View) getViewForSaveDismiss(OrderExportPresenter.this)).dismissLoadingDialog();
                        ((OrderExportContract.View) getViewForSaveResult(OrderExportPresenter.this)).onExportSuccess(path);
                    }
                }));
    }

    /**
     * Same flow as exportTxt, but the file is produced by writeDocxFile.
     */
    @Override
    public void exportDocx(String title, String orderStr) {
        if (!StringUtils.isValidFileName(title)) {
            mView.showToast("文件名不可包含\\、/、:、*、?、\"、<、>、|, 请重命名");
            return;
        }

        mView.showLoadingDialog();

        addSubscribe(
                Observable.just(orderStr)
                        .map(order -> writeDocxFile(title,orderStr,order))
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribeWith(new BaseObserver<String>(mView, "执行失败") {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ((OrderExportContract.View) getViewForExportError(OrderExportPresenter.this)).dismissLoadingDialog();
                            }

                            @Override
                            public void onNext(String path) {
                                ((OrderExportContract.View) getViewForExportDismiss(OrderExportPresenter.this)).dismissLoadingDialog();
                                ((OrderExportContract.View) getViewForExportResult(OrderExportPresenter.this)).onExportSuccess(path);
                            }
                        })
        );


    }

    /**
     * Same naming rule as writeDocxFile with a .txt extension. The text is encoded with
     * String.getBytes(), the platform default charset, and written through a FileOutputStream,
     * which creates or truncates the file at that path.
     */
    public static String writeTxtFile(String title, String orderStr) throws Exception {
        String txtFilePath = AppStoragePaths.getExportDir();

        FileUtils.createOrExistsDir(AppStoragePaths.getExportDir());

        //先判断文件存不存在，如果存在文件重新命名
        boolean isTxtFileIsExist = FileUtils.isFileExists(txtFilePath + title + ".txt");
        if (isTxtFileIsExist) {
            txtFilePath = txtFilePath + title + "_" + System.currentTimeMillis() + ".txt";

        } else {
            txtFilePath = txtFilePath + title + ".txt";
        }

        File textFile = new File(txtFilePath);
        FileOutputStream fileOutputStream = new FileOutputStream(textFile);
        fileOutputStream.write(orderStr.getBytes());
        fileOutputStream.close();

        return txtFilePath;
    }

    /**
     * Called from the permission dialog's click listener; it starts the system permission request
     * for the same view.
     */
    private void retrySubmit(View v) {

        requestWritePermission(v);
    }

    /**
     * requestEach emits one Permission per requested permission, here only WRITE_EXTERNAL_STORAGE,
     * so onNext runs once per request.
     */
    public final void requestWritePermission(View v) {

        addSubscribe(rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Permission permission) {
                        // The explanation dialog is dismissed whatever the outcome.
                        if (getDialog(OrderExportPresenter.this) != null)
                            getDialog(OrderExportPresenter.this).dismiss();

                        // granted shows the submit UI; shouldShowRequestPermissionRationale being
                        // true means a plain denial and only records the refusal; otherwise the
                        // system will no longer show the request, so the settings dialog opens and
                        // the refusal is recorded as well.
                        if (permission.granted) {
                            ((OrderExportContract.View) getViewForSubmit(OrderExportPresenter.this)).showSubmit(v);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ConfigManager.putPref("is_refuse_write_permission", true);
                        } else {
                            AppUtils2.showGoSettingDialog(((OrderExportContract.View) getViewForPermissionToast(OrderExportPresenter.this)).getViewContext(), ((OrderExportContract.View) getViewForPermissionMessage(OrderExportPresenter.this)).getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                            ConfigManager.putPref("is_refuse_write_permission", true);

                        }
                    }
                }));

    }

    /**
     * When is_refuse_write_permission is true and write access is still missing, the user goes
     * straight to the settings dialog and no request is made. Otherwise the explanation dialog is
     * shown and its click starts retrySubmit.
     */
    public void checkStoragePermission(View v) {

        boolean refuse_write_permission = (boolean) ConfigManager.getPref("is_refuse_write_permission", false);
        new StringBuilder().append("rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)):")
                .append(rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE));
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && refuse_write_permission) {
            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
            return;
        }

        // Built once and reused; the listener is set again on every call so the click always
        // submits with the latest v.
        if (dialog == null) {

            dialog = new PermissionApplyDialog(mView.getViewContext(),
                    PermissionDefinitions.storagePermissionList());
        }

        dialog.setOnDialogClickListener(() -> {
            retrySubmit(v);
        });

        dialog.show();

    }

    @Override
    public void voiceTextOrderDetail(String orderId, String userId) {
        mView.showLoadingDialog();
        // userId is passed first and orderId second, the reverse of this method's parameter order.
        addSubscribe(mDataManager.voiceTextOrderDetail(userId, orderId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<VoiceTextOrderDetailBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((OrderExportContract.View) getViewForOrderDetailError(OrderExportPresenter.this)).dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(VoiceTextOrderDetailBean detailBean) {
                        ((OrderExportContract.View) getViewForOrderDetailDismiss(OrderExportPresenter.this)).dismissLoadingDialog();
                        ((OrderExportContract.View) getViewForOrderDetailShow(OrderExportPresenter.this)).showVoiceTextOrderDetail(detailBean);
                    }
                }));
    }

    @Override
    public void voiceTextOrderEdit(String orderId, String content) {
        mView.showLoadingDialog();
        // There is no unwrapResponse here, so onNext receives the raw BaseResponse and shows its
        // msg as a toast before showVoiceTextOrderEdit.
        addSubscribe(mDataManager.voiceTextOrderEdit(orderId, content)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((OrderExportContract.View) getViewForEditError(OrderExportPresenter.this)).dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        ((OrderExportContract.View) getViewForEditDismiss(OrderExportPresenter.this)).dismissLoadingDialog();
                        ((OrderExportContract.View) getViewForEditToast(OrderExportPresenter.this)).showToast(response.getMsg());
                        ((OrderExportContract.View) getViewForEditResult(OrderExportPresenter.this)).showVoiceTextOrderEdit();
                    }
                }));
    }

    /**
     * These static accessors read mView at call time and return it as a BaseView; the anonymous
     * observers cast the result back to OrderExportContract.View.
     */
    public static BaseView getViewForOrderDetailDismiss(OrderExportPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView getViewForOrderDetailShow(OrderExportPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView getViewForExportDismiss(OrderExportPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView getViewForExportResult(OrderExportPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView getViewForExportError(OrderExportPresenter presenter) {
        return presenter.mView;
    }

    /**
     * Reads the field at call time, so the observer sees the dialog even when it was created after
     * the subscription started.
     */
    public static PermissionApplyDialog getDialog(OrderExportPresenter presenter) {
        return presenter.dialog;
    }

    public static BaseView getViewForSubmit(OrderExportPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView getViewForPermissionToast(OrderExportPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView getViewForPermissionMessage(OrderExportPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView getViewForOrderDetailError(OrderExportPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView getViewForEditDismiss(OrderExportPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView getViewForEditToast(OrderExportPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView getViewForEditResult(OrderExportPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView getViewForEditError(OrderExportPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView getViewForSaveDismiss(OrderExportPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView getViewForSaveResult(OrderExportPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView getViewForSaveError(OrderExportPresenter presenter) {
        return presenter.mView;
    }
}
