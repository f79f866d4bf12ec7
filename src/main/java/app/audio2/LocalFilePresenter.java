/*
 * Presenter for choosing a local text file: it lists files either by scanning given folders or by
 * a document query, and it requests storage permission. Each of the two loaders wraps one blocking
 * finder call in an observable, passes it through singleIoMainTransformer and hands the single
 * resulting list to showLocalTextFiles. On an error they hand over an empty list, so the view also
 * receives a list in that case. The permission request turns one combined result into one of three
 * view outcomes.
 */
package app.audio2;

import android.Manifest;
import android.content.Context;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalTextFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.tbruyelle.rxpermissions2.Permission;

import ui.contract.TextToVoiceContract;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

import app.util.AppUtils2;
import app.util.LocalTextFileFinder;
import app.util.RxResponseUtils;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * @description 本地文件选择
 */
public class LocalFilePresenter extends BasePresenter<TextToVoiceContract.View2> implements TextToVoiceContract.Presenter {

    @Override
    public void attachView(TextToVoiceContract.View2 view) {
        super.attachView(view);
        // afterAttach runs after super.attachView has set the view. It is empty and final, so
        // subclasses cannot hook in here.
        afterAttach();
    }

    public void loadTextFilesInFolder(Context context, boolean folderBoolean, List<String> searchFolderLists) {
        addSubscribe(Observable.create(new ObservableOnSubscribe<List<LocalTextFileBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalTextFileBean>> observableEmitter) throws Exception {
                observableEmitter.onNext(LocalTextFileFinder.scanDirectories(context, folderBoolean, searchFolderLists));
                observableEmitter.onComplete();
            }
        })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<List<LocalTextFileBean>>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        // The view gets an empty list on failure. Because super.onError is not
                        // called, BaseObserver's own error handling is skipped here.
                        mView.showLocalTextFiles(new ArrayList<LocalTextFileBean>());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<LocalTextFileBean> result) {
                        mView.showLocalTextFiles(result);
                    }
                }));
    }

    public final void afterAttach() {
    }

    @Override
    public void loadAllLocalTextFiles() {
        addSubscribe(Observable.create(new ObservableOnSubscribe<List<LocalTextFileBean>>() {

            @Override
            public void subscribe(ObservableEmitter<List<LocalTextFileBean>> emitter) throws Exception {
                // Unlike the folder scan, this query takes no context and no folder list.
                emitter.onNext(LocalTextFileFinder.queryDocumentFiles());
                emitter.onComplete();
            }
        })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<List<LocalTextFileBean>>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        mView.showLocalTextFiles(new ArrayList<LocalTextFileBean>());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<LocalTextFileBean> result) {
                        mView.showLocalTextFiles(result);
                    }
                }));
    }

    @Override
    public void requestStoragePermission() {
        // requestEachCombined yields one Permission that sums up both the read and the write
        // permission.
        addSubscribe(rxPermissions
                .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        // Unlike the loaders, this handler keeps BaseObserver's error handling and
                        // then reports the permission as denied.
                        super.onError(e);
                        mView.onStoragePermissionDenied();
                    }

                    @Override
                    public void onNext(Permission result) {
                        // There are three cases. If the permission is granted, the view proceeds.
                        // If it is refused but a rationale may still be shown, the view is told it
                        // was denied. If it is refused with no rationale allowed, the system will
                        // not ask again, so a dialog points the user to the settings.
                        if (result.granted) {
                            mView.onStoragePermissionGranted();
                        } else if (result.shouldShowRequestPermissionRationale) {
                            mView.onStoragePermissionDenied();
                        } else {
                            AppUtils2.showGoSettingDialog(mView.getViewContext(),
                                    mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                        }
                    }
                }));
    }
}
