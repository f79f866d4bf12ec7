/*
 * Reads the device's audio files from MediaStore through AudioScanner and hands the list to the
 * local audio view. The scan runs inside Observable.create when the chain is subscribed, while a
 * loading dialog is shown. Both the result path and the failure path dismiss that dialog.
 */
package app.tts;

import android.content.Context;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import tts.ui.mvp.LocalAudioContract;
import app.util.AudioScanner;
import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class LocalAudioPresenter extends BasePresenter<LocalAudioContract.LocalAudioView> implements LocalAudioContract.LocalAudioPresenter {


    public void loadLocalAudioFiles(Context context, boolean checkSubFolders, List<String> folderPaths) {
        mView.showLoadingDialog();

        addSubscribe(Observable
                .create(new ObservableOnSubscribe<List<LocalAudioFileBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<LocalAudioFileBean>> e) throws Exception {
                        // Emits exactly one list and then completes; an exception thrown by the
                        // query reaches onError through Observable.create.
                        e.onNext(AudioScanner.queryMediaStoreAudio());
                        e.onComplete();
                    }
                })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<List<LocalAudioFileBean>>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                        // On failure the view still receives an empty list, so it always ends up
                        // with a list to display.
                        mView.showLocalAudios(new ArrayList<>());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<LocalAudioFileBean> localAudioFileBeans) {
                        mView.dismissLoadingDialog();
                        mView.showLocalAudios(localAudioFileBeans);
                    }
                }));
    }

}
