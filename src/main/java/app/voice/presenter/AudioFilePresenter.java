/*
 * Presenter for a screen of cloud-stored voice recordings: it loads the cloud list, renames,
 * reclassifies, deletes and shares entries, downloads audio to local storage, and fetches a
 * language list and a web share link, passing each result to the attached view. Most network calls
 * follow one shape: a DataManager observable, the RxResponseUtils transformers, then a
 * BaseObserver whose callbacks dismiss the loading dialog the method showed. Subscriptions go
 * through the inherited addSubscribe, except in renameOrder. attachView must run before any other
 * call, because every method uses mView, and it also hooks RxBus events that reload the cloud list
 * without a dialog.
 */
package app.voice.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import app.events.AppPaths;
import app.prefs.UserStore;

import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudDelBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.UpdataCloudFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.UpdataOrderListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.LocalDisposeException;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.blankj.utilcode.util.FileUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.util.AppStoragePaths;
import app.util.RxResponseUtils;
import app.util.StringUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

import contract.AudioFileContract;

public class AudioFilePresenter extends BasePresenter<AudioFileContract.View> implements AudioFileContract.Presenter {

    /**
     * Downloads one cloud recording into AppPaths.exportedFiles, naming the file after the last
     * part of voice_url_true, and reports through the emitter from inside the download listener.
     * The method returns right after queue.start(), so the emitter is only fed later by completed
     * or error. The other listener callbacks are empty.
     */
    private void downloadVoiceFile(final VoiceCloudBean bean, final ObservableEmitter<Object> emitter) throws Exception {
        List<BaseDownloadTask> tasks = new ArrayList();
        String name = AppPaths.exportedFiles + StringUtils.getFileName(bean.getVoice_url_true());

        // An earlier file at this path is removed first, so two cloud files whose URLs yield the
        // same file name share one local path and the newer download replaces the older one.
        if (FileUtils.isFileExists(name)) {
            FileUtils.delete(name);
        }
        tasks.add(FileDownloader.getImpl().create(bean.getVoice_url_true())
                .setPath(name)
                .setTag(Integer.valueOf(1)));
        FileDownloadListener listener = new FileDownloadListener() {
            @Override
            public void warn(BaseDownloadTask task) {

            }

            @Override
            public void completed(BaseDownloadTask task) {
                int tag = (int) task.getTag();

                // This path string is the Object that downloadVoice's observer receives in onNext
                // and casts to String.
                emitter.onNext(task.getPath());
                emitter.onComplete();
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                e.printStackTrace();
                // Every download failure reaches the observer as a LocalDisposeException with a
                // fixed message. The library's own throwable is only printed.
                emitter.onError(new LocalDisposeException("保存失败"));
                emitter.onComplete();
            }

            @Override
            public void progress(BaseDownloadTask task, int current, int total) {

            }

            @Override
            public void pending(BaseDownloadTask task, int current, int total) {

            }

            @Override
            public void paused(BaseDownloadTask task, int current, int total) {

            }
        };
        // Progress callbacks are switched off, and one automatic retry is allowed before error
        // fires. downloadTogether runs the list in parallel, although it holds a single task here.
        FileDownloadQueueSet queue = new FileDownloadQueueSet(listener);
        queue.disableCallbackProgressTimes();
        queue.setAutoRetryTimes(1);
        queue.downloadTogether(tasks);
        queue.start();

    }

    /**
     * Same flow as downloadVoiceFile, but it downloads shareUrl and names the file after the id.
     * For example, id "42" is saved as "42.mp3" under AppStoragePaths.getExportDir(), so repeated
     * previews of one id reuse and replace the same file.
     */
    private void downloadPicFile(final String id, final String shareUrl,final  ObservableEmitter<Object> emitter) throws Exception {
        List<BaseDownloadTask> tasks = new ArrayList();
        String name = AppStoragePaths.getExportDir() + id + ".mp3";

        if (FileUtils.isFileExists(name)) {
            FileUtils.delete(name);
        }
        tasks.add(FileDownloader.getImpl().create(shareUrl)
                .setPath(name)
                .setTag(Integer.valueOf(1))
        );
        FileDownloadListener listener = new FileDownloadListener() {
            @Override
            public void warn(BaseDownloadTask task) {

            }

            @Override
            public void completed(BaseDownloadTask task) {
                int tag = (int) task.getTag();

                emitter.onNext(task.getPath());
                emitter.onComplete();
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                e.printStackTrace();
                emitter.onError(new LocalDisposeException("保存失败"));
                emitter.onComplete();
            }

            @Override
            public void progress(BaseDownloadTask task, int current, int total) {

            }

            @Override
            public void pending(BaseDownloadTask task, int current, int total) {

            }

            @Override
            public void paused(BaseDownloadTask task, int current, int total) {

            }
        };
        FileDownloadQueueSet queue = new FileDownloadQueueSet(listener);
        queue.disableCallbackProgressTimes();
        queue.setAutoRetryTimes(1);
        queue.downloadTogether(tasks);
        queue.start();

    }

    /**
     * Both bus handlers reload with isShow false, so a background refresh never opens or closes
     * the loading dialog.
     */
    private void onCloudFileListUpdated(UpdataCloudFileListEvent event) throws Exception {
        loadCloudList(false);
    }
    private void onAudioFileListUpdated(UpdataAudioFileListEvent event) throws Exception {
        loadCloudList(false);
    }



    /**
     * Called from attachView. Each call adds two more subscriptions, so a second call would make
     * every event trigger two reloads. observeOn keeps loadCloudList, and with it mView, on the
     * main thread.
     */
    public void subscribeEvents() {
        addSubscribe(RxBus.getDefault()
                .toObservable(UpdataCloudFileListEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> this.onCloudFileListUpdated(event)));
        addSubscribe(RxBus.getDefault()
                .toObservable(UpdataAudioFileListEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> this.onAudioFileListUpdated(event)));
    }

    /**
     * isShow gates both showing and dismissing the dialog, so the two stay paired. A call with
     * false leaves any dialog opened elsewhere untouched.
     */
    @Override
    public void loadCloudList(boolean isShow) {
        if (isShow) {
            mView.showLoadingDialog();
        }
        // unwrapResponse makes onNext receive the list itself, so a non-success server response is
        // expected to arrive through onError instead.
        addSubscribe(mDataManager.voiceCloudList()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<VoiceCloudListBean>>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isShow)
                            mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(List<VoiceCloudListBean> listBeans) {
                        if (isShow)
                            mView.dismissLoadingDialog();
                        mView.onCloudListLoaded(listBeans);
                    }
                }));
    }


    /**
     * This call has no unwrapResponse step, so onNext checks the status itself. On success the
     * server list is reloaded first and then the local database is updated according to type. Type
     * 1 passes folderName to updataTitle, type 2 moves the local record to a folder, and any other
     * type leaves the database alone.
     */
    @Override
    public void editVoiceCloud(int type,String voiceId, String fileName, String folderName) {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.voiceCloudEdit(voiceId, fileName, folderName)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResponse statusBean) {
                        if (statusBean.getStatus() != BaseResponse.SUCCESS) {
                            // Failures are sent through this observer's own onError as a
                            // ServerException carrying the server's message and status. That
                            // onError dismisses the dialog, which is why the dismiss below runs
                            // only on success.
                            onError(new ServerException(statusBean.getMsg(), statusBean.getStatus()));
                            return;
                        }
                        mView.dismissLoadingDialog();
                        mView.showToast("修改成功");
                        loadCloudList(false);
                        if(type==1){
                            //修改文件名称
                            DBAudioFileUtils.updataTitle(voiceId,folderName);
                        }else if(type==2){
                            //修改其分类
                            Long folderId = DBFolderUtils.queryFolderIdByFolderName(folderName);
                            // The folder is found by name in the local database. If no local
                            // folder has that name, the local record keeps its old folder even
                            // though the server change succeeded.
                            if(folderId!=null){
                                DBAudioFileUtils.updataFolderByServerFileId(voiceId,folderId,fileName);
                            }
                        }
                    }
                }));
    }

    /**
     * Deletes a cloud recording. The success path relies on data returned by the server rather
     * than on the voiceId argument.
     */
    @Override
    public void deleteVoiceCloud(String voiceId) {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.voiceCloudDel(voiceId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<VoiceCloudDelBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(VoiceCloudDelBean statusBean) {
                        mView.dismissLoadingDialog();
                        // The voice_id from the response, not the argument, picks the local record
                        // whose upload status is reset.
                        DBAudioFileUtils.updataUpStatus0ByServerFileId(statusBean.getVoice_id());
                        // The delete response also carries user info, which is saved locally.
                        // UpdataUserInfoEvent then lets other subscribers refresh from it.
                        UserStore.updateUserInfo(statusBean);
                        RxBus.getDefault().post(new UpdataUserInfoEvent());
                        mView.showToast("删除成功");
                        loadCloudList(false);
                    }
                }));
    }

    /**
     * name is not sent to the server. It is handed back to the view unchanged alongside the
     * share-url bean.
     */
    @Override
    public void getVoiceShareUrl(String voiceCloudId, String name) {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.getVoiceShareUrl(voiceCloudId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GetVoiceShareUrlBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(GetVoiceShareUrlBean statusBean) {
                        mView.dismissLoadingDialog();
                        mView.onVoiceShareUrlReceived(name,statusBean);
                    }
                }));
    }

    @Override
    public void attachView(AudioFileContract.View mvpView) {
        // super.attachView runs first so mView is set before the event subscriptions can call
        // loadCloudList.
        super.attachView(mvpView);
        subscribeEvents();
    }

    /**
     * FileDownloader is set up with the application context before downloadVoiceFile creates
     * tasks. Observable.create defers the download until subscription, so it starts inside the
     * transformer's scheduling.
     */
    public void downloadVoice(VoiceCloudBean bean) {
        mView.showLoadingDialog();
        FileDownloader.setup(AppContext.getContext());
        addSubscribe(Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                downloadVoiceFile(bean, emitter);
            }
        }).compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(new BaseObserver<Object>(mView) {
            // Like onNext, this path dismisses the loading dialog here.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                mView.dismissLoadingDialog();
                mView.showToast("音频下载失败");
            }

            @Override
            public void onNext(Object s) {
                mView.dismissLoadingDialog();
                // The local database records the downloaded file against the cloud bean before the
                // view is told about the path.
                DBAudioFileUtils.downFile(bean,(String) s);
                mView.onDownloadSuccess((String) s);
            }
        }));
    }

    /**
     * Unlike downloadVoice, this writes nothing to the database. The file only feeds a temporary
     * view via showDownloadAudioTmp.
     */
    public void downloadPic(String shareUrl,String id) {
        mView.showLoadingDialog();
        FileDownloader.setup(AppContext.getContext());
        addSubscribe(Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                downloadPicFile(id, shareUrl, emitter);
            }
        }).compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(new BaseObserver<Object>(mView) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                mView.dismissLoadingDialog();
                mView.showToast("图片预览失败");
            }

            @Override
            public void onNext(Object s) {
                mView.dismissLoadingDialog();
                mView.showDownloadAudioTmp((String) s);
            }
        }));
    }

    /**
     * Uses DataManager.getInstance() and a local CompositeDisposable instead of mDataManager and
     * addSubscribe. The BaseObserver gets a null view, so no dialog is shown and the result is not
     * handed to mView.
     */
    public void renameOrder(String voice_text_order_id, String order_name) {
        CompositeDisposable mSubscription = new CompositeDisposable();
        mSubscription.add(DataManager.getInstance().voiceTextOrderRename(voice_text_order_id, order_name)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse data) {
                        // Other screens learn of the rename only through UpdataOrderListEvent,
                        // posted for every response onNext receives.
                        RxBus.getDefault().post(new UpdataOrderListEvent());
                    }
                }));
    }

    /**
     * The observer is built with a null view, so no dialog is involved. Both paths end in
     * showLanguageListBean.
     */
    public void loadLanguageList() {
        addSubscribe(mDataManager.getLanguageList()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<LanguageListBean>(null) {
                    @Override
                    public void onNext(LanguageListBean languageListBean) {
                        Gson gson = new Gson();
                        gson.toJson(languageListBean);
                        mView.showLanguageListBean(languageListBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        t.printStackTrace();
                        // On failure the view receives null, so showLanguageListBean must accept
                        // null as "no list".
                        mView.showLanguageListBean(null);
                    }
                })
        );
    }

    //新-获取分享链接
    public void loadAudioShareUrl(int voice_type,String voice_file_id, String voice_cloud_id, String voice_url, String word_list, String cribe_language, String selected_title) {
        // Builds a web share link for a transcription. word_list is reformatted before sending,
        // and the dialog shown here is dismissed on both paths.
        mView.showLoadingDialog();

        //格式化json字符串
        String jsonStr = "";
        // If word_list is valid JSON it is re-serialised with pretty printing, so the server
        // receives indented JSON text.
        try {
            JsonParser jp = new JsonParser();
            JsonElement je = jp.parse(word_list);
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            jsonStr = gson.toJson(je);
        }catch (Exception e){
            // When parsing throws, the raw text is sent with every "<br><br>" and "\n\n" removed.
            // For example, "a<br><br>b\n\nc" becomes "abc".
            jsonStr = word_list.replaceAll("<br><br>","").replaceAll("\n\n","");
        }

        // The argument after jsonStr is always an empty string at this call site.
        addSubscribe(mDataManager.getWebpageUrl(voice_type,voice_file_id, voice_cloud_id, voice_url, jsonStr, "", cribe_language,selected_title)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<AudioShareUrlBean>(mView) {
                    @Override
                    public void onNext(AudioShareUrlBean s) {
                        mView.dismissLoadingDialog();
                        // The share bean arrives already unwrapped by unwrapResponse and goes
                        // straight to showGetShareUrl_new.
                        mView.showGetShareUrl_new(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                }));

    }

}
