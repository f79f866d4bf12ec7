/*
 * Handles the cloud copies of recordings: listing, deleting, editing and fetching share links
 * through mDataManager. Each request goes through the RxResponseUtils transformer and is
 * registered with addSubscribe. Each request except the edit also goes through unwrapResponse.
 * Most requests show a loading dialog first and close it in both onNext and onError. After the
 * server confirms a change, the presenter updates the matching local database row and posts RxBus
 * events so other screens can refresh.
 */
package app.voice.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudDelBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.UpdataCloudFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import contract.CloudFileContract;

import java.util.List;

import app.prefs.UserStore;

import app.util.RxResponseUtils;

public class CloudFilePresenter extends BasePresenter<CloudFileContract.View> implements CloudFileContract.Presenter {
    //加载云端文件列表
    @Override
    public void loadCloudFileList() {
        // The search string is empty, no loading dialog is shown, and the observer gets a null
        // view.
        addSubscribe(mDataManager.voiceCloudSearchList("")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<VoiceCloudBean>>(null) {

                    @Override
                    public void onNext(List<VoiceCloudBean> dataList) {
                        mView.showCloudFileList(dataList);
                    }
                }));
    }

    @Override
    public void deleteCloudFile(String voiceId,int position) {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.voiceCloudDel(voiceId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<VoiceCloudDelBean>(mView) {
                    @Override
                    public void onNext(VoiceCloudDelBean data) {
                        mView.dismissLoadingDialog();

                        //更新本地文件状态
                        DBAudioFileUtils.updataUpStatus0ByServerFileId(data.getVoice_id());
                        //存储用户空间数据
                        UserStore.saveUserSpace(data);
                        //发送更新用户信息的通知
                        RxBus.getDefault().post(new UpdataUserInfoEvent());
                        // Two events go out: one for user info, since the user's space data was
                        // just saved, and one for the cloud file list.
                        RxBus.getDefault().post(new UpdataCloudFileListEvent());

                        // position is passed back unchanged so the view can drop that list item.
                        mView.onCloudFileDeleted(position);
                        mView.showToast("删除成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                }));
    }

    @Override
    public void editCloudFile(int type, String voiceId, String oldValue, String newValue,int position) {
        mView.showLoadingDialog();
        // No unwrapResponse is applied here, so onNext receives the raw BaseResponse and has to
        // check its status itself.
        addSubscribe(mDataManager.voiceCloudEdit(voiceId,oldValue,newValue)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResponse data) {
                        // A non-success status becomes a ServerException and goes through onError,
                        // which closes the dialog. A rejected edit therefore never reaches the
                        // view update or the local database.
                        if (data.getStatus() != BaseResponse.SUCCESS) {
                            onError(new ServerException(data.getMsg(), data.getStatus()));
                            return;
                        }
                        mView.dismissLoadingDialog();
                        mView.showToast("修改成功");
                        RxBus.getDefault().post(new UpdataCloudFileListEvent());//要发出刷新云端文件列表的通知
                        // The view is updated before the local row.
                        mView.onCloudFileEdited(newValue,position);

                        //更新本地音频文件信息
                        if (type == 1){
                            //修改标题
                            DBAudioFileUtils.updataTitle(voiceId,newValue);
                        }else if (type == 2){
                            //查询文件夹id
                            Long folderId = DBFolderUtils.queryFolderIdByFolderName(newValue);
                            if (folderId != null){
                                //修改文件夹
                                DBAudioFileUtils.updataFolderByServerFileId(voiceId,folderId,oldValue);
                            }
                        }

                    }
                }));
    }

    @Override
    public void getVoiceShareUrl(String voiceId, String title) {
        mView.showLoadingDialog();
        // The title is not sent to the server; it is handed to the view together with the share
        // data.
        addSubscribe(mDataManager.getVoiceShareUrl(voiceId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GetVoiceShareUrlBean>(mView) {

                    @Override
                    public void onNext(GetVoiceShareUrlBean data) {
                        mView.dismissLoadingDialog();
                        mView.onShareUrlLoaded(title,data);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                }));
    }
}
