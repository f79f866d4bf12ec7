/*
 * Presents a document-editing screen. It writes text to a .txt or .docx file on a background
 * stream and reports the resulting path to the view, makes a submit action wait for storage write
 * permission, and loads and saves a voice-text order through mDataManager. The submit flow runs in
 * this order: onSubmitClick, then checkAndShowSubmit, then confirming the dialog, then
 * onSubmitPermissionGranted, then requestWritePermission, then showSubmit. Two pieces of state are
 * shared across calls: the dialog field, which is reused between requests, and the
 * "is_refuse_write_permission" preference, which the permission result sets and checkAndShowSubmit
 * reads.
 */
package app.voicetext;

import android.Manifest;
import android.content.res.AssetManager;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import app.voicetext.view.VoiceTextOrderContract;
import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;
import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;
import app.prefs.ConfigManager;
import app.util.AppUtils2;
import app.util.RxResponseUtils;
import app.util.WordDocUtil;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import app.util.FileUtils;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 文档编辑
 *
 */
public class DocumentPresenter extends BasePresenter<VoiceTextOrderContract.View2> implements VoiceTextOrderContract.Presenter{

    /**
     * The target path is built by plain concatenation, so path must already end with a separator.
     * For path "/sdcard/docs/" and name "note" the file is "/sdcard/docs/note.txt", or
     * "/sdcard/docs/note_<millis>.txt" if that file exists. Any exception thrown here reaches the
     * subscriber's error path through Observable.create.
     */
    public static void writeTextFile(String path,String name,String content, ObservableEmitter emitter) throws Exception {
        FileUtils.createOrExistsDir(path);
        String filePathOriginal = path + name + ".txt";
        if(FileUtils.isFileExists(filePathOriginal)){
            filePathOriginal = path+name+"_"+System.currentTimeMillis() + ".txt";
        }
        File destFile = new File(filePathOriginal);
        FileOutputStream fileOutputStream = new FileOutputStream(destFile);
        // String.getBytes() encodes with the platform default charset.
        fileOutputStream.write(content.getBytes());
        fileOutputStream.close();
        // Exactly one value, the final path, is emitted before completion; the result handler
        // treats it as the success signal.
        emitter.onNext(filePathOriginal);
        emitter.onComplete();
    }

    /**
     * Uses the same name-collision rule as writeTextFile, but with the .docx extension. The
     * document itself is produced by WordDocUtil.writeDocx from the chosen path and the raw
     * content.
     */
    public static void writeDocxFile(String path,String name,String content, ObservableEmitter emitter) throws Exception {
        FileUtils.createOrExistsDir(path);
        AssetManager assetManager = AppContext.getContext().getAssets();
        InputStream docStream = assetManager.open("word_template.doc");
        String filePathOriginal = path + name + ".docx";
        if(FileUtils.isFileExists(filePathOriginal)){
            filePathOriginal = path+name+"_"+System.currentTimeMillis() + ".docx";
        }
        Map data = new HashMap();
        data.put("$content$",content);
        WordDocUtil.writeDocx(filePathOriginal,content);
        emitter.onNext(filePathOriginal);
        emitter.onComplete();
    }

    /**
     * The loading dialog is dismissed first in every case. Only a String result, the file path,
     * counts as success; any other value shows the failure toast.
     */
    private void onCreateDocResult(Object result) throws Exception {
        mView.dismissLoadingDialog();
        if (result instanceof String) {
            mView.showCreateDoc((String) result);
        }else {
            mView.showToast("执行失败");
        }
    }

    /**
     * Receives any exception thrown by writeDocxFile, such as a failed asset open or write.
     */
    private void onCreateDocError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialog();
        mView.showToast("执行失败");
    }

    /**
     * Called from the explanation dialog's confirm button, so the system permission prompt appears
     * only after the user agrees in the app's own dialog.
     */
    private void onSubmitPermissionGranted(final View view) {
        requestWritePermission(view);
    }

    /**
     * Created lazily by checkAndShowSubmit and reused afterwards. requestWritePermission dismisses
     * it whenever a permission result arrives.
     */
    public PermissionApplyDialog dialog;

    /**
     * The write runs inside Observable.create on the schedulers from applySchedulers, and the
     * subscription is tracked by addSubscribe. onError first lets BaseObserver handle the error,
     * then closes the loading dialog; success shows the written path.
     */
    @Override
    public void createTxt(String path,String name,String content) {
        mView.showLoadingDialog();
        addSubscribe(Observable.create(new ObservableOnSubscribe<String>() {
                                           @Override
                                           public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                               writeTextFile(path,name,content,emitter);
                                           }
                                       }
        )
                .compose(RxResponseUtils.applySchedulers())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(@NotNull String filePath) {
                        mView.dismissLoadingDialog();
                        mView.showCreateTxt(filePath);
                    }
                })
        );
    }

    /**
     * If storage permission is already held, the submit goes straight to the view; otherwise the
     * explanation or settings path in checkAndShowSubmit runs.
     */
    public void onSubmitClick(View clickView){
        if(PermissionDefinitions.hasStoragePermission()){
            mView.showSubmit(clickView);
        }else {
            checkAndShowSubmit(clickView);
        }
    }

    /**
     * Uses plain Consumers instead of BaseObserver, so both success and failure go through
     * onCreateDocResult and onCreateDocError, which dismiss the loading dialog and show their own
     * toasts.
     */
    @Override
    public void createDocx(String path,String name,String content) {
        mView.showLoadingDialog();
        addSubscribe(Observable.create(new ObservableOnSubscribe<Object>() {
                                           @Override
                                           public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                                               writeDocxFile(path,name,content,emitter);
                                           }
                                       }
        )
                .compose(RxResponseUtils.applySchedulers())
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   onCreateDocResult(o);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   onCreateDocError(throwable);
                               }
                           }
                )
        );
    }

    /**
     * requestEach emits one Permission per requested name; only WRITE_EXTERNAL_STORAGE is
     * requested here, so onNext runs once.
     */
    public final void requestWritePermission(final View clickView){
        addSubscribe(rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.applySchedulers())
                .subscribeWith(new BaseObserver<Permission>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Permission permissionResult) {
                        // The explanation dialog is closed whatever the outcome of the request.
                        if(dialog!=null){
                            dialog.dismiss();
                        }
                        // A grant continues the original submit with the same clicked view.
                        if(permissionResult.granted){
                            mView.showSubmit(clickView);
                        }else {
                            if(permissionResult.shouldShowRequestPermissionRationale){
                                //点击拒绝，或者禁止后再次申请才会走这里
                                //拒绝则不在提示授权弹框
                                ConfigManager.putPref("is_refuse_write_permission",true);
                            }else{
                                //禁止, 则引导手动开启权限
                                AppUtils2.showGoSettingDialog(mView.getViewContext(),mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                                // Both denial branches set the flag. As a result, the next
                                // checkAndShowSubmit call while permission is still missing goes
                                // straight to the settings dialog and skips the explanation
                                // dialog.
                                ConfigManager.putPref("is_refuse_write_permission",true);
                            }
                        }
                    }
                }));
    }

    /**
     * When write permission is not granted and an earlier denial was recorded, only the settings
     * dialog is shown. Otherwise the explanation dialog is shown, and its confirm starts the
     * system request.
     */
    public void checkAndShowSubmit(View clickView) {
        boolean refuseWritePermission = (boolean) ConfigManager.getPref("is_refuse_write_permission", false);
        String log = "rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)):" + rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
        if(!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && refuseWritePermission){
            AppUtils2.showGoSettingDialog(mView.getViewContext(),mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
        }else{
            if(dialog == null) {
                dialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
            }
            // The listener is replaced on every call, so confirm always submits with the most
            // recent clickView, even though the dialog instance is reused.
            dialog.setOnDialogClickListener(new PermissionApplyDialog.DialogClickListener() {
                @Override
                public void onConfirm() {
                    //写SD卡
                    onSubmitPermissionGranted(clickView);
                }
            });
            dialog.show();
        }
    }

    /**
     * The data manager receives the arguments as (token, userId). handleResult is applied after
     * applySchedulers, so the observer receives a VoiceTextOrderDetailBean and not the raw
     * response.
     */
    @Override
    public void voiceTextOrderDetail(String userId, String token) {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.voiceTextOrderDetail(token, userId)
                .compose(RxResponseUtils.applySchedulers())
                .compose(RxResponseUtils.handleResult())
                .subscribeWith(new BaseObserver<VoiceTextOrderDetailBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(VoiceTextOrderDetailBean voiceTextOrderDetailBean) {
                        mView.dismissLoadingDialog();
                        mView.showVoiceTextOrderDetail(voiceTextOrderDetailBean);
                    }
                }));
    }

    /**
     * The data manager receives the arguments as (userId, token), and no handleResult is applied,
     * so onNext gets the whole BaseResponse. Its message is shown as a toast before the view is
     * told the edit finished.
     */
    @Override
    public void voiceTextOrderEdit(String userId, String token) {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.voiceTextOrderEdit(userId, token)
                .compose(RxResponseUtils.applySchedulers())
                .subscribeWith(new BaseObserver<BaseResponse>(mView, "保存失败") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.dismissLoadingDialog();
                        mView.showToast(baseResponse.getMsg());
                        mView.showVoiceTextOrderEdit();
                    }
                }));
    }
}
