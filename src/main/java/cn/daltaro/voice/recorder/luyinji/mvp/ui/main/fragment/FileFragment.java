/*
 * Shows the recordings of one folder from the local database in a RecyclerView, filters them by
 * title, and plays them through AudioPlayerManager while a bottom play bar mirrors progress and
 * play state. Row taps branch on file type and transcription status to start playback or open a
 * detail screen, and the row and navigation menus open popups and dialogs for upload, delete,
 * rename, move, export, share and new folders. Presenter results come back through the
 * PlayQueueContract.View2 callbacks, and playback progress arrives through ProgressListener after
 * initView registers with MusicPlayerService. Fields carry state between steps: folderId drives
 * refreshAudioList, currentAudio and currentPosition carry a tapped row into the async
 * order-detail reply, and selectedAudio, shareType and shareIndex carry a share request from the
 * share popups to the server reply in showShareUrl.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.main.fragment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.auth.LoginActivity;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.main.adapter.FileAdapter;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.other.CreateVideoActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.RealTimeTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBPlayQueueAudioUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBRealTimeTransUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBUploadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.AddNewFolderEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.BottomPlaybarEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderUpdateEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.ReBindPlayerServiceEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.audio.PlayerDetailActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.ExportAuidoPopup;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.FileMorePopup;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.FolderListPopup;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.NavMorePopup;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.PlayQueueListPopup;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.SharePopup;
import cn.daltaro.zldkj.voice2textbaselibrary.player.MusicPlayerService;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.PlayPauseView;
import cn.misatix.imagetotext.core.ui.audiofile.activity.AudioImportActivity;
import cn.misatix.imagetotext.core.ui.audiofile.activity.BatchMangeActivity;
import cn.misatix.imagetotext.core.ui.audiofile.activity.CloudActivity;
import cn.misatix.imagetotext.core.ui.audiofile.activity.SwitchOrderActivity;
import cn.misatix.imagetotext.core.ui.audiofile.activity.SwitchTextDetailActivity;
import cn.misatix.imagetotext.core.ui.audiofile.activity.TransferListActivity;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.FileListAudioExportDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.FileListAudioUrlExportDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.FileListAudioSharePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.QrCodeSharePop;
import cn.misatix.imagetotext.module_real_time_asr.order.activity.SwitchTextDetailV2Activity;
import cn.misatix.imagetotext.module_real_time_asr.play.activity.RealTimeAsrDetailActivity;

import app.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xw.repo.XEditText;

import androidx.annotation.NonNull;

import app.dialog.ConfirmDialog2;
import app.dialog.ConfirmDialog2;
import app.dialog.ExportDialog;
import app.dialog.FolderSelectDialog;
import app.dialog.InputDialog;
import app.dialog.TitleDialog;
import app.dialog.VipHintDialog;

import app.audio2.AudioFileManagePresenter;
import app.constants.AppConstants;
import app.events.AppPaths;
import app.prefs.UserStore;
import app.player.ProgressListener;
import app.session.AppPrefs;
import app.ui.base.BaseMvpFragment;
import app.util.AppStoragePaths;
import app.util.AudioDurationUtils;
import app.util.AudioRecordHelper;
import app.util.ActivityRouter;
import app.util.ListUtils;
import app.permission.PermissionDefinitions;
import app.util.PermissionGuide;
import app.util.ShareHelper;
import app.util.ShareUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import player.AudioPlayerManager;
import pay.PayNavigator;
import ui.contract.PlayQueueContract;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * View for AudioFileManagePresenter that also takes playback progress from MusicPlayerService and
 * permission results from EasyPermissions, all handled on this same instance.
 */
public class FileFragment extends BaseMvpFragment<AudioFileManagePresenter> implements PlayQueueContract.View2, ProgressListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.search_bar)
    public SeekBar searchBar;
    @BindView(R.id.ll_search)
    public LinearLayout ll_search;
    @BindView(R.id.ed_search)
    public XEditText ed_search;
    @BindView(R.id.tv_time_start)
    public TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    public TextView tvTimeEnd;
    @BindView(R.id.playPauseView)
    public PlayPauseView playPauseView;
    @BindView(R.id.ll_container_empty)
    public LinearLayout llContainerEmpty;
    @BindView(R.id.ll_container_playbar)
    public LinearLayout llContainerPlaybar;
    @BindView(R.id.tv_folder_name)
    public TextView tvFolderName;
    @BindView(R.id.ll_navigation_bar)
    public LinearLayout llNavigationBar;
    @BindView(R.id.tv_audio_name)
    public TextView tvAudioName;

    @BindView(R.id.iv_nav_cloud)
    public ImageView iv_nav_cloud;


    @BindView(R.id.iv_play_list)
    public ImageView ivPlayList;
    /**
     * Built once by initAdapter on the first refreshAudioList; later refreshes replace its data
     * instead of rebuilding it, so listeners set in initAdapter stay attached.
     */
    public FileAdapter adapter;
    /**
     * Full, unfiltered file list of the current folder. filterAudioList searches it and an empty
     * search box restores it, while the adapter may hold a filtered copy.
     */
    public List<AudioFileBean> audioList = new ArrayList<>();
    public PlayQueueListPopup playQueuePopup;
    public FolderListPopup folderPopup;
    public NavMorePopup navMorePopup;
    /**
     * Folder whose files refreshAudioList loads; set from AppPrefs in initView and changed by the
     * folder callbacks showQueueTitle, showQueueIndex and showQueuePlaying.
     */
    public long folderId;
    public String folderName;
    public List<PlayQueueAudioBean> playQueue;
    public VipHintDialog tipDialog;
    /**
     * -1 means no playing row is known yet; showQueueCount sets it, and showQueueFlags skips its
     * row update while it is still -1.
     */
    public int playingPosition = -1;
    /**
     * Folder list cached at init and on folder callbacks; the new-folder dialog checks names for
     * duplicates against this list.
     */
    public List<FolderBean> folders;
    public QrCodeSharePop qrCodePopup;
    public FileMorePopup fileMorePopup;
    public InputDialog renameDialog, addFolderDialog;
    public ExportAuidoPopup exportPopup;
    public TitleDialog exportLocationDialog;
    public SharePopup sharePopup;
    public FolderSelectDialog moveDialog;
    public ConfirmDialog2 deleteDialog, uploadDialog;
    public BaseActivity baseActivity;
    /**
     * Either "0" or "1", set by onShareUrl and onShareSmUrl before the URL dialog opens. It is
     * parsed as an int for that dialog, sent with every requestWebpageUrl call, and "1" makes
     * showShareUrl use the reply's private_* fields.
     */
    public String shareType = "0";
    public boolean shareRequested = false;
    public ExportDialog permissionDialog;
    /**
     * Read back in showVoiceTextOrderDetail, because the order-detail reply arrives after
     * onFileItemClick has returned.
     */
    public AudioFileBean currentAudio; // 存储当前选中的音频
    public int currentPosition; // 存储当前点击的位置
    public ConfirmDialog2 uploadConfirmDialog;
    public FileListAudioExportDialog audioExportDialog;
    public FileListAudioUrlExportDialog urlExportDialog;
    public FileListAudioSharePop fileSharePopup;
    /**
     * File the share and export flows act on. Set in showShareDialog and read later by the export
     * threads, shareByType, convertContentText and showShareUrl.
     */
    public AudioFileBean selectedAudio;
    /**
     * Share target code 1 to 6 picked in the URL dialog; kept until showShareUrl handles the
     * server reply for that request.
     */
    public int shareIndex = 0;
    /**
     * Time of the last accepted tap in onViewClicked, used for its 300 ms debounce.
     */
    public long lastClickTime = 0L;

    public static FileFragment newInstance() {
        return new FileFragment();
    }

    /**
     * EasyPermissions calls this method again once request 1124 is granted to this fragment; it
     * only asks when the record permissions are not all held. Every RECORD_AUDIO request in this
     * class uses code 1124, so onPermissionsDenied handles them the same way.
     */
    @AfterPermissionGranted(1124)
    private void initPermissionsOfRecord() {
        if (!EasyPermissions.hasPermissions(getActivity(), AppConstants.recordPermissions)) {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.permission_record),
                    1124, Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * Handed to ExportAuidoPopup in showExportPopup as its click callback; it forwards the chosen
     * index and file to the presenter's onQueueItemChanged.
     */
    private void exportAudioTo(int index, AudioFileBean fileAudioBean) {
        mPresenter.onQueueItemChanged(index, fileAudioBean);
    }

    /**
     * Writes the folder picked in the move dialog onto the file's database row. position indexes
     * foldersRef, so it must be the same list the dialog shows; showMoveDialog passes its own
     * query result to both.
     */
    public static void moveAudioToFolder(AudioFileBean fileBean, List<FolderBean> foldersRef, View view, int position) {
        DBAudioFileUtils.updataFolderByRecordId(fileBean.getAudioId(),
                foldersRef.get(position).getFolderId(),
                foldersRef.get(position).getFolderName());
    }



    /**
     * Calls play() or pause() only when the button's state differs from isPlaying, so repeated
     * reports of the same state do nothing.
     */
    public void updatePlayPauseView(boolean isPlaying) {
        if (isPlaying && !playPauseView.isPlaying()) {
            playPauseView.play();
        } else if (!isPlaying && playPauseView.isPlaying()) {
            playPauseView.pause();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fgt_main_file;
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list) && requestCode == 1124) {
            showPermissionDeniedDialog(getString(R.string.permission_refuse_record));
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

    }

    @Override
    public void initEventAndData() {
        mPresenter.onPlayQueueLoad();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // The host must be a BaseActivity; many dialogs and popups below use this reference as
        // their context.
        baseActivity = (BaseActivity) getActivity();
        folders = DBFolderUtils.queryFolderByUserId();
        playQueue = DBPlayQueueAudioUtils.getPlayQueue();
        folderId = AppPrefs.getCurFolderId();
        new StringBuilder().append(folderId).append("==");
        folderName = AppPrefs.getCurFolderName();
        tvFolderName.setText(folderName);
        // The cloud entry is shown unless AppPrefs reports it hidden.
        if (!AppPrefs.isCloudHidden()) {
            iv_nav_cloud.setVisibility(View.VISIBLE);
        } else {
            iv_nav_cloud.setVisibility(View.GONE);
        }
        // The adapter is still null at this point, so this call also creates it through
        // initAdapter.
        refreshAudioList();

        // Only hidden here; showQueueId and showPlayingItem make the bar visible again once a
        // queue exists.
        if (playQueue == null || playQueue.size() <= 0) {
            llContainerPlaybar.setVisibility(View.GONE);
        }
        MusicPlayerService.registerListener(this);
        // Syncs the button with the player in case audio kept playing while this view did not
        // exist.
        updatePlayPauseView(AudioPlayerManager.isPlaying());
        searchBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls from onProgress also reach this listener but with fromUser
                // false, so only user drags seek and progress updates don't feed back into the
                // player.
                if (fromUser) {
                    AudioPlayerManager.seekTo(progress);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        playPauseView.setPlayPauseListener(new PlayPauseView.PlayPauseListener() {
            @Override
            public void onPauseClick() {
                ImageView ivPlayPause = (ImageView)adapter.getViewByPosition(playingPosition, R.id.iv_play_pause);
                if(ivPlayPause!=null){
                    ivPlayPause.setImageResource(R.mipmap.order_play);
                }
                AudioPlayerManager.pause();
            }

            @Override
            public void onPlayClick() {
                // Same as the pause case: the playing row's icon is set to the pause image before
                // the player is toggled.
                ImageView ivPlayPause = (ImageView)adapter.getViewByPosition(playingPosition, R.id.iv_play_pause);

                if(ivPlayPause!=null){
                    ivPlayPause.setImageResource(R.mipmap.order_pause);
                }
                AudioPlayerManager.playOrPause();
            }
        });
        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text restores the full folder list; any other text refilters audioList
                // from scratch, so deleting characters widens the result again.
                if (TextUtils.isEmpty(s)) {
                    adapter.setNewInstance(audioList);
                } else {
                    filterAudioList();
                }
            }
        });



    }



    @Override
    public void inject() {
        if (this.mPresenter == null) {
            this.mPresenter = new AudioFileManagePresenter();
        }
    }

    @Override
    public void showQueueId(Long id) {
        playQueue = DBPlayQueueAudioUtils.getPlayQueue();
        if (ListUtils.isListEmpty(playQueue)) {
            llContainerPlaybar.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            llContainerPlaybar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showQueueItems(List<AudioFileBean> items) {

    }

    /**
     * Binds a new adapter to the given list and routes row taps, child-view taps and long presses
     * to the three handlers below.
     */
    public final void initAdapter(List<AudioFileBean> audioList) {
        adapter = new FileAdapter(R.layout.item_file_list, audioList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity()); // setting the layout manager for the RecyclerView
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter); // setting the adapter to the RecyclerView
        // The lambda parameter named adapter shadows the field; the handlers read items through
        // the field, this.adapter.
        adapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            onFileItemClick(adapter, view, position);
        });
        adapter.setOnItemChildClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            onFileItemChildClick(adapter, view, position);
        });
        adapter.setOnItemLongClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            return onFileItemLongClick(adapter, view, position);
        });
    }

    @Override
    public void onProgress(long current, long duration) {
        searchBar.setMax((int) duration);
        searchBar.setProgress((int) current);
        tvTimeStart.setText(TimeFormatUtils.formatMillis((int) current));
        tvTimeEnd.setText(TimeFormatUtils.formatMillis((int) duration));
    }

    @Override
    public void showQueueSaved() {
        DBPlayQueueAudioUtils.clearQueue();
        llContainerPlaybar.setVisibility(View.GONE);
    }
    @Override
    public void onDestroyView() {
        MusicPlayerService.unregisterListener(this);
        dismissTipDialog();
        super.onDestroyView();
    }

    @Override
    public void showQueueTitle(long id, String title) {
        folderId = id;
        folderName = title;
        UserStore.put("cur_folder_id", id);
        UserStore.put("cur_folder_name", title);
        tvFolderName.setText(folderName);
        refreshAudioList();
    }

    @Override
    public void showQueueIndex(int index) {
        folders = DBFolderUtils.queryFolderByUserId();
        if (folderPopup != null) {
            folderPopup.updateFolders(folders);
        }
        switch (index) {
            case 1:
                UserStore.put("cur_folder_id", folders.get(0).getFolderId());
                UserStore.put("cur_folder_name", folders.get(0).getFolderName());
                tvFolderName.setText(folders.get(0).getFolderName());
                folderId = folders.get(0).getFolderId();
                refreshAudioList();
                break;
            case 2:
                UserStore.put("save_folder_id", folders.get(0).getFolderId());
                UserStore.put("save_folder_name", folders.get(0).getFolderName());
                tvFolderName.setText(folders.get(0).getFolderName());
                folderId = folders.get(0).getFolderId();
                refreshAudioList();
                break;
            case 3:
                UserStore.put("cur_folder_id", folders.get(0).getFolderId());
                UserStore.put("cur_folder_name", folders.get(0).getFolderName());
                UserStore.put("save_folder_id", folders.get(0).getFolderId());
                UserStore.put("save_folder_name", folders.get(0).getFolderName());
                tvFolderName.setText(folders.get(0).getFolderName());
                folderId = folders.get(0).getFolderId();
                refreshAudioList();
                break;
            case 4:
                tvFolderName.setText(AppPrefs.getCurFolderName());
                break;
            case 5:

                break;
            case 6:
                tvFolderName.setText(AppPrefs.getCurFolderName());
                break;
        }
    }

    @Override
    public void showQueuePlaying(boolean isPlaying) {
        if (isPlaying) {
            folderId = AppPrefs.getCurFolderId();
            folderName = AppPrefs.getCurFolderName();
            tvFolderName.setText(folderName);
            folders = DBFolderUtils.queryFolderByUserId();
            if (folderPopup != null) {
                folderPopup.updateFolders(folders);
            }
        }
        refreshAudioList();
    }

    @Override
    public void showQueueFlags(boolean loading, boolean isPlaying) {
        playPauseView.setLoading(!loading);
        updatePlayPauseView(isPlaying);
        if (adapter != null && -1 != playingPosition) {
            adapter.notifyItemChanged(playingPosition, "tagIvPlayPause");
        }
    }

    @Override
    public void showQueueCount(int count) {
        new StringBuilder().append("当前播放列表的位置: ").append(count);
        playingPosition = count;
    }

    @Override
    public void showQueueProgress(int state) {
        if (state == 1) {
            llContainerPlaybar.setVisibility(View.GONE);
        } else if (state == 2) {
            PlayQueueAudioBean playingAudio = AudioPlayerManager.getCurrentAudio();
            if (playingAudio == null) {
                llContainerPlaybar.setVisibility(View.GONE);
                return;
            }
            tvAudioName.setText(playingAudio.getTitle());
        }
    }

    @Override
    public void showVoiceTextOrderDetail(VoiceTextOrderDetailBean bean) {
        if (bean == null) {
            // Restarts playback at the tapped row unless that same file is already playing; only
            // then does a tap open the player detail, after the record permission check.
            if (!AudioPlayerManager.getCurrentAudioId().equals(currentAudio.getAudioId()) || !AudioPlayerManager.isPlaying()) {
                long queueId = AppPrefs.getCurFolderId();
                // Stores the folder the queue was built from under quenu_list_id before playing.
                UserStore.put("quenu_list_id", queueId);
                AudioPlayerManager.play(currentPosition, DBPlayQueueAudioUtils.fileListToPlayQueueList(adapter.getData()),queueId);
            } else if (!AudioRecordHelper.hasPermission(baseActivity, Manifest.permission.RECORD_AUDIO)) {
                EasyPermissions.requestPermissions(baseActivity,
                        getResources().getString(R.string.permission_record),
                        1124, Manifest.permission.RECORD_AUDIO);
            } else {
                startActivity(PlayerDetailActivity.class);
            }
            return;
        }
        // Marks the row as status 4 in the database and redraws it, after opening the detail
        // screen and pausing.
        if (bean.getStatus() == 4) {
            Bundle bundle = new Bundle();
            bundle.putString("key_voice_id", currentAudio.getServerFileId());
            bundle.putString("key_order_id", currentAudio.getSwitchTextOrderId());
            startActivity(SwitchTextDetailActivity.class, bundle);
            if (AudioPlayerManager.isPlaying()) {
                AudioPlayerManager.pause();
            }
            currentAudio.setSwitchTextStatus(4);
            DBAudioFileUtils.updateAudioFileBean(currentAudio);
            adapter.notifyItemChanged(currentPosition);
        } else {
            if (!AudioPlayerManager.getCurrentAudioId().equals(currentAudio.getAudioId()) || !AudioPlayerManager.isPlaying()) {
                long queueId = AppPrefs.getCurFolderId();
                UserStore.put("quenu_list_id", queueId);
                AudioPlayerManager.play(currentPosition, DBPlayQueueAudioUtils.fileListToPlayQueueList(adapter.getData()),queueId);
            } else if (!AudioRecordHelper.hasPermission(baseActivity, Manifest.permission.RECORD_AUDIO)) {
                EasyPermissions.requestPermissions(baseActivity,
                        getResources().getString(R.string.permission_record),
                        1124, Manifest.permission.RECORD_AUDIO);
            } else {
                startActivity(PlayerDetailActivity.class);
            }
        }
    }

    @Override
    public void showPlayingItem(PlayQueueAudioBean playingAudio) {
        if (playingAudio == null) {
            llContainerPlaybar.setVisibility(View.GONE);
            return;
        }
        tvAudioName.setText(playingAudio.getTitle());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (playQueuePopup != null) {
            playQueuePopup.notifyDataChanged();
        }
        if (ListUtils.isListEmpty(playQueue)) {
            llContainerPlaybar.setVisibility(View.GONE);
        } else {
            llContainerPlaybar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * One handler for the navigation bar, search bar and play bar views.
     */
    @OnClick({R.id.iv_nav_cloud, R.id.iv_nav_search, R.id.iv_nav_more, R.id.tv_folder_name, R.id.iv_folder_down, R.id.iv_clear, R.id.ll_container_playbar, R.id.iv_play_list, R.id.playPauseView})
    public void onViewClicked(View view) {
        // 防止重复点击
        if (System.currentTimeMillis() - lastClickTime < 300L) {
            // Taps less than 300 ms after the last accepted one are dropped and don't move
            // lastClickTime; e.g. taps at 1000, 1200 and 1350 ms: 1200 is ignored and 1350 is
            // accepted, since 1350 - 1000 = 350.
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.iv_nav_cloud:
                // Cloud storage needs a login; without one the user is sent to LoginActivity.
                if (!AppPrefs.isLoggedIn()) {
                    showToast("请先登录");
                    startActivity(LoginActivity.class);
                    return;
                }
                startActivity(CloudActivity.class);
                MobclickAgent.onEvent(getActivity(),"file_cloud");
                break;
            case R.id.iv_nav_more:
                showNavMore();
                break;
            case R.id.iv_nav_search:
                // Only reveals the search bar; filtering starts from the TextWatcher set in
                // initView.
                ll_search.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_clear://清除搜索
                // Clearing the text first makes afterTextChanged restore the full list, then the
                // bar is hidden and the keyboard closed.
                ed_search.setText("");
                ll_search.setVisibility(View.GONE);
                ((BaseActivity) getActivity()).hideSoftInput(ed_search);
                break;
            case R.id.iv_play_list://播放列表展示
                showPlayQueue();
                break;
            case R.id.tv_folder_name://切换文件夹
            case R.id.iv_folder_down:
                showFolderList();
                break;
            case R.id.ll_container_playbar://是否跳转详情
                // The player detail screen needs RECORD_AUDIO; the request uses code 1124 so a
                // permanent denial leads to the settings dialog.
                if (!AudioRecordHelper.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                    EasyPermissions.requestPermissions(this,
                            getString(R.string.permission_record),
                            1124, Manifest.permission.RECORD_AUDIO);
                    return;
                }
                startActivity(PlayerDetailActivity.class);
                break;
            case R.id.playPauseView:
                // The bar's own button toggles the player; its icon is updated by the state
                // callbacks such as showQueueFlags.
                AudioPlayerManager.playOrPause();
                break;
        }
    }


    /**
     * Saves the tapped row as currentAudio and currentPosition for the async order reply, then
     * branches on type. Type 1 is a local recording checked below; any other type opens
     * RealTimeAsrDetailActivity for the item and pauses playback.
     */
    private void onFileItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AudioFileBean audioBean = this.adapter.getItem(position);
        currentAudio = audioBean;
        currentPosition = position;
        new StringBuilder().append("item.getFileType():").append(audioBean.getFileType());
        if (audioBean.getFileType() == 1) {
            // A missing local file stops here with a toast, before any order lookup or playback.
            if (!FileUtils.exists(audioBean.getFileLocalPath())) {
                showToast("音频文件丢失或不存在");
                return;
            }
            // Any status other than 0 or 4 asks the server for the order detail and lets
            // showVoiceTextOrderDetail decide; playback is paused meanwhile.
            if (audioBean.getSwitchTextStatus() != 0 &&
                    audioBean.getSwitchTextStatus() != 4) {
                mPresenter.voiceTextOrderDetail(audioBean.getSwitchTextOrderId(), audioBean.getServerFileId());
                if (AudioPlayerManager.isPlaying()) {
                    AudioPlayerManager.pause();
                }
                return;
            }

            // Status 4 opens the transcript screen directly with the server file id and order id,
            // and pauses playback.
            if (audioBean.getSwitchTextStatus() == 4) {
                //你已经转换过
                Bundle bundle = new Bundle();
                bundle.putString("key_voice_id", audioBean.getServerFileId());
                bundle.putString("key_order_id", audioBean.getSwitchTextOrderId());
                startActivity(SwitchTextDetailActivity.class, bundle);
                if (AudioPlayerManager.isPlaying()) {
                    AudioPlayerManager.pause();
                }
                return;
            }

            // Example: row 0 is playing and row 3 is tapped, so play(3, queue of all rows shown)
            // starts row 3. Tapping row 3 again while it plays passes this test and opens the
            // detail screen instead.
            if (!AudioPlayerManager.getCurrentAudioId().equals(audioBean.getAudioId()) || !AudioPlayerManager.isPlaying()) {
                long queueId = AppPrefs.getCurFolderId();
                UserStore.put("quenu_list_id", queueId);
                AudioPlayerManager.play(position, DBPlayQueueAudioUtils.fileListToPlayQueueList(this.adapter.getData()),queueId);

            } else if (!AudioRecordHelper.hasPermission(this.baseActivity, Manifest.permission.RECORD_AUDIO)) {
                EasyPermissions.requestPermissions(this.baseActivity,
                        getResources().getString(R.string.permission_record),
                        1124, Manifest.permission.RECORD_AUDIO);
            } else {
                startActivity(PlayerDetailActivity.class);
            }
        } else {
            // The audio id, as a string, is passed as the real-time order id, together with the
            // item's order id and title.
            String realTimeTransOrderId = String.valueOf(audioBean.getAudioId());
            startActivity(RealTimeAsrDetailActivity.class, RealTimeAsrDetailActivity.setParams("" + realTimeTransOrderId, audioBean.getSwitchTextOrderId(), audioBean.getTitle()));
            if (AudioPlayerManager.isPlaying()) {
                AudioPlayerManager.pause();
            }
        }
    }

    /**
     * 从指定位置播放音频
     */
    private void playFromPosition(int position) {
        // Used after a delayed service rebind. The queue is built from whatever the adapter holds
        // when this runs, which may be a filtered list.
        long queueId = AppPrefs.getCurFolderId();
        UserStore.put("quenu_list_id", queueId);
        AudioPlayerManager.play(position, DBPlayQueueAudioUtils.fileListToPlayQueueList(this.adapter.getData()),queueId);
    }

    /**
     * Handles the play button and the more button inside a row.
     */
    private void onFileItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AudioFileBean audioBean = this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_play_pause:
                // When the player service is unbound, a rebind is requested over RxBus and
                // playback of the same row starts 200 ms later, giving the rebind time before play
                // is called.
                if (!AudioPlayerManager.isServiceBound()) {
                    RxBus.getInstance().post(new ReBindPlayerServiceEvent());
                    new Handler().postDelayed(() -> {
                        playFromPosition(position);
                    }, 200);
                    return;
                }
                // The row's file is already current, so the player is toggled; another file starts
                // a new queue from this row.
                if (AudioPlayerManager.getCurrentAudioId().equals(audioBean.getAudioId())) {
                    AudioPlayerManager.playOrPause();
                } else {
                    long queueId = AppPrefs.getCurFolderId();
                    UserStore.put("quenu_list_id", queueId);
                    AudioPlayerManager.play(position, DBPlayQueueAudioUtils.fileListToPlayQueueList(this.adapter.getData()),queueId);
                }
                break;
            case R.id.iv_more:
                showMoreMenu(audioBean);
                break;
            default:
                break;
        }
    }

    /**
     * Any long press opens batch management; returning true consumes the press so no click follows
     * it.
     */
    private boolean onFileItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        startActivity(BatchMangeActivity.class);
        return true;
    }

    /**
     * The popup is created once with the folders known then; showQueueIndex and showQueuePlaying
     * push later folder lists into it.
     */
    public final void showFolderList() {
        if (folderPopup == null) {
            folderPopup = new FolderListPopup(getActivity(), folders);
            folderPopup.setPopupGravity(Gravity.BOTTOM);
        }
        folderPopup.showPopupWindow(llNavigationBar);
    }

    /**
     * One popup is reused and reset to the new item. The listener is set again each time and every
     * action receives the bean back from the popup.
     */
    public final void showMoreMenu(AudioFileBean audioBean) {
        if (fileMorePopup == null) {
            fileMorePopup = new FileMorePopup(baseActivity, audioBean);
            fileMorePopup.setPopupGravity(Gravity.BOTTOM);
        } else {
            fileMorePopup.resetData(audioBean);
        }
        fileMorePopup.setOnItemChildClickListener(new FileMorePopup.FileMoreActionListener() {
            @Override
            public void onUpload(AudioFileBean bean) {
                // Upload checks run in order: login, already uploaded (status 1), cloud space,
                // then an existing upload-queue entry; only after all pass does the confirm dialog
                // open.
                if (!AppPrefs.isLoggedIn()) {
                    showToast("请先登录");
                    startActivity(LoginActivity.class);
                    return;
                }
                // Upload status 1 means the file is already in the cloud, so a repeat upload is
                // refused.
                if (bean.getUploadCloudStatus() == 1) {
                    showToast(baseActivity.getResources().getString(R.string.toast_no_repetition_up));
                    return;
                }
                //是不是vip
                if (AppPrefs.isVip() && !AppPrefs.hasSurplusMemoryAbove( bean.getFileSize())) {
                    //仓储不足
                    showToast(baseActivity.getResources().getString(R.string.toast_cloud_not_enough));
                    return;
                }
                // A non-VIP user short on space gets the VIP prompt instead of a toast, unlike a
                // VIP user in the branch above.
                if (!AppPrefs.isVip() && !AppPrefs.hasSurplusMemoryAbove( bean.getFileSize())) {
                    showTipDialog(getString(R.string.dialog_content_vip_hit2));
                    return;
                }
                // A true result means this audio is already in the upload queue.
                if (DBUploadQueneUtil.checkRepetitionSubmit(bean.getAudioId())) {
                    showToast(baseActivity.getResources().getString(R.string.toast_no_repetition_submit_up));
                    return;
                }
                MobclickAgent.onEvent(baseActivity,"item_more_upload");
                showUploadDialog(bean);
            }

            @Override
            public void onDelete(AudioFileBean bean) {
                showDeleteDialog(bean);
                MobclickAgent.onEvent(baseActivity,"item_more_del");
            }

            @Override
            public void onRename(AudioFileBean bean) {
                showRenameDialog(bean);
                MobclickAgent.onEvent(baseActivity,"item_more_rename");
            }

            @Override
            public void onSwitchText(AudioFileBean bean) {
                if (!AppPrefs.isLoggedIn()) {
                    startActivity(LoginActivity.class);
                    return;
                }

                // Status 4 opens the existing transcript; any other status starts the paid
                // transcription flow through PayNavigator.
                if(bean.getSwitchTextStatus()==4){
                    Bundle bundle = new Bundle();
                    bundle.putString("key_voice_id", bean.getServerFileId());
                    bundle.putString("key_order_id", bean.getSwitchTextOrderId());
                    startActivity(SwitchTextDetailActivity.class, bundle);
                }else {
                    PayNavigator.startSwitchText(baseActivity, bean);
                }
                MobclickAgent.onEvent(baseActivity,"item_more_switch");
            }

            @Override
            public void onShare(AudioFileBean bean) {
                if (!AppPrefs.isLoggedIn()) {
                    showToast("请先登录");
                    startActivity(LoginActivity.class);
                    return;
                }

                // Non-VIP users need remaining share quota; VIP users skip this check.
                if (!AppPrefs.isVip() && !AppPrefs.hasShareQuota()) {
                    showTipDialog(null);
                    return;
                }
                showShareDialog(bean);
            }

            @Override
            public void onEdit(AudioFileBean bean) {
                // Cutting needs the local file; playback is stopped after the cut screen is
                // launched.
                if (!FileUtils.exists(bean.getFileLocalPath())) {
                    showToast(baseActivity.getResources().getString(R.string.toast_file_exist));
                    return;
                }
                PayNavigator.startAudioCut(baseActivity, bean.getTitle(), bean.getFileLocalPath(), bean.getDuration());
                AudioPlayerManager.stop();
                MobclickAgent.onEvent(baseActivity,"item_more_cut");
            }

            @Override
            public void onExport(AudioFileBean bean) {
                if (!AppPrefs.isLoggedIn()) {
                    showToast("请先登录");
                    startActivity(LoginActivity.class);
                    return;
                }
                // Export is gated by the export quota but opens the same share dialog as sharing.
                if (!AppPrefs.isVip() && !AppPrefs.hasExportQuota()) {
                    showTipDialog(null);
                    return;
                }
                MobclickAgent.onEvent(baseActivity,"item_more_export");
                showShareDialog(bean);
            }

            @Override
            public void onMove(AudioFileBean bean) {

                // Moving files needs a login.
                if (!AppPrefs.isLoggedIn()) {
                    showToast("请先登录");
                    startActivity(LoginActivity.class);
                    return;
                }
                showMoveDialog(bean);
                MobclickAgent.onEvent(baseActivity,"item_more_move");
            }
        });
        fileMorePopup.showPopupWindow();
    }

    @Override
    public void showQueueShare(String shareUrl, GetVoiceShareUrlBean tShareLinkVoicePost) {
        if (urlExportDialog != null) {
            urlExportDialog.dismiss();
        }
        showShareMenu(shareUrl, tShareLinkVoicePost.getShare_content(), tShareLinkVoicePost.getShare_url());
    }

    @Override
    public void showQueueError(String message) {

    }

    @Override
    public void showQueueMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            showPermissionDialog();
        } else {
            ShareUtils.shareFile(baseActivity, message);
        }
    }

    @Override
    public void showQueueAnchor(View anchor, boolean shouldOpen) {
        if (anchor.getId() == R.id.ll_menu_import_file) {
            startActivity(AudioImportActivity.class);
        }
    }

    @Override
    public void showQueueEmpty() {
        showAddFolderDialog();
    }

    @Override
    public void showQueueLoading(boolean flag) {

    }

    @Override
    public void hideQueue() {

    }

    /**
     * Takes the live queue from AudioPlayerManager, not the database copy, and pushes it into the
     * reused popup before every show.
     */
    public final void showPlayQueue() {
        playQueue = AudioPlayerManager.getPlayQueue();
        if (playQueuePopup == null) {
            playQueuePopup = new PlayQueueListPopup(getActivity(), playQueue);
            playQueuePopup.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
        playQueuePopup.updatePlayQueue(playQueue);
        playQueuePopup.showPopupWindow();
    }

    /** 显示分享二维码弹窗 */
    public final void showQrCodeShare(String title, String date, String duration, String fileType, String shareUrl) {
        // Created once; later calls only update its title, date, duration, type and URL.
        if (qrCodePopup == null) {
            qrCodePopup = new QrCodeSharePop((BaseActivity)getActivity(), title, date, duration, fileType, shareUrl);
        } else {
            qrCodePopup.updateData(title, date, duration, fileType, shareUrl);
        }
        qrCodePopup.showPopupWindow();
    }

    /**
     * One popup is reused; on reuse updataView refreshes it, and the listener is set again before
     * each show.
     */
    public final void showNavMore() {
        if (navMorePopup == null) {
            navMorePopup = new NavMorePopup(getActivity());
            navMorePopup.setPopupGravity(Gravity.RIGHT | Gravity.BOTTOM);
        } else {
            navMorePopup.updataView();
        }
        navMorePopup.setListener(new NavMorePopup.OnNavMoreListener() {
            @Override
            public void onImportFile(View anchor) {
                // With storage permission the import screen opens at once; without it the anchor
                // goes to the presenter's onExportClick.
                if (PermissionDefinitions.hasStoragePermission()) {
                    showQueueAnchor(anchor, true);
                } else {
                    mPresenter.onExportClick(anchor);
                    MobclickAgent.onEvent(getActivity(),"nav_more_import");
                }
            }

            @Override
            public void onTransList() {
                Bundle bundle = new Bundle();
                bundle.putInt("key_type", 0);
                // key_type 0 is passed to the transfer list screen.
                startActivity(TransferListActivity.class, bundle);
                MobclickAgent.onEvent(getActivity(),"nav_more_translist");
            }

            @Override
            public void onOrder() {
                if (!AppPrefs.isLoggedIn()) {
                    showToast("请先登录");
                    startActivity(LoginActivity.class);
                    return;
                }
                startActivity(SwitchOrderActivity.class);
                MobclickAgent.onEvent(getActivity(), "nva_more_switch_order");
            }

            @Override
            public void onNewFolder() {
                // Creating a folder needs a login; the request is posted as AddNewFolderEvent over
                // RxBus instead of opening the dialog here.
                if (!AppPrefs.isLoggedIn()) {
                    showToast("请先登录");
                    startActivity(LoginActivity.class);
                    return;
                }
                MobclickAgent.onEvent(getActivity(),"nav_more_new_folder");
                RxBus.getInstance().post(new AddNewFolderEvent());
            }

            @Override
            public void onBatch() {
                startActivity(BatchMangeActivity.class);
            }
        });
        navMorePopup.showPopupWindow(llNavigationBar);
    }

    private void openSettingsPage() {
        // Used by the permission-denied dialog's confirm button to open this app's system settings
        // page.
        PermissionGuide permissionGuide = new PermissionGuide(getActivity());
        permissionGuide.openAppSettings();
    }

    /**
     * 导出音频弹窗
     */
    public final void showExportDialog() {
        // Built once; the listener set below is reattached each time and reads selectedAudio when
        // a button is tapped, not when the dialog opens.
        if (audioExportDialog == null) {
            audioExportDialog = new FileListAudioExportDialog(getActivity());
        }

        // 更新内存信息
        audioExportDialog.setMemorySize(selectedAudio);
        audioExportDialog.setOnItemClickListener(new FileListAudioExportDialog.OnItemClickListener() {
            @Override
            public void onDownloadPhoto(View view) {
                //导出文件
                if (selectedAudio != null) {
                    // Opens the export-location dialog for the selected file and closes this
                    // dialog.
                    showExportLocationDialog(selectedAudio);
                    audioExportDialog.dismiss();
                }
            }

            // Copies the file into the export directory on a worker thread, then shares it from
            // the UI thread. The target is export dir + title + "." + extension of the local file
            // name; e.g. title Meeting with an mp3 extension gives the export dir followed by
            // Meeting.mp3.
            @Override
            public void onDownloadMore(View view) {
                if (selectedAudio != null) {
                    showLoadingDialog();
                    // The activity is captured before the thread starts, so the background code
                    // does not call getActivity() itself.
                    final android.app.Activity activity = getActivity();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String exportPath = AppStoragePaths.getExportDir() + selectedAudio.getTitle() + "." + StringUtils.getAudioExtension(new File(selectedAudio.getFileLocalPath()).getName());
                            FileUtils.copy(selectedAudio.getFileLocalPath(), exportPath);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    ShareUtils.shareFile(activity, exportPath);
                                }
                            });

                        }
                    }).start();

                }
            }

            @Override
            public void onDownloadQQ(View view) {
                //分享QQ
                if (selectedAudio != null) {
                    showLoadingDialog();
                    final android.app.Activity activity = getActivity();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String exportPath = AppStoragePaths.getExportDir() + selectedAudio.getTitle() + "." + StringUtils.getAudioExtension(new File(selectedAudio.getFileLocalPath()).getName());
                            FileUtils.copy(selectedAudio.getFileLocalPath(), exportPath);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    ShareUtils.shareFileToPackage(activity, exportPath, ShareUtils.QQ_PACKAGE);
                                }
                            });

                        }
                    }).start();

                }
            }

            @Override
            public void onDownloadWx(View view) {
                // 分享微信
                if (selectedAudio != null) {
                    showLoadingDialog();
                    final android.app.Activity activity = getActivity();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String exportPath = AppStoragePaths.getExportDir() + selectedAudio.getTitle() + "." + StringUtils.getAudioExtension(new File(selectedAudio.getFileLocalPath()).getName());
                            FileUtils.copy(selectedAudio.getFileLocalPath(), exportPath);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    ShareUtils.shareFileToPackage(activity, exportPath, ShareUtils.WECHAT_PACKAGE);

                                }
                            });

                        }
                    }).start();

                }
            }
        });
        audioExportDialog.show();
    }


    @Override
    public void showShareUrl(AudioShareUrlBean shareUrlBean) {

        String shareUrl = shareUrlBean.getWebpage_url();
        new StringBuilder().append("shareUrl:").append(shareUrl);
        new StringBuilder().append("shareUrlIndex:").append(shareIndex);
        switch (shareIndex) {
            case 1:
                if (shareType.equals("1")) {
                    if (!TextUtils.isEmpty(shareUrlBean.getPrivate_title())) {
                        ShareHelper.shareWebLink(getActivity(), R.mipmap.icon, shareUrlBean.getPrivate_title(), shareUrlBean.getPrivate_sub_title(), shareUrlBean.getPrivate_url(), SHARE_MEDIA.WEIXIN);
                    }
                } else {
                    // A WeChat mini program is shared only when its path and user name are both
                    // present; otherwise a plain web link is sent.
                    if (shareUrlBean.getWechat_miniapp() != null && !TextUtils.isEmpty(shareUrlBean.getWechat_miniapp().getPath()) && !TextUtils.isEmpty(shareUrlBean.getWechat_miniapp().getUser_name())) {
                        ShareHelper.shareMiniProgram(getActivity(), shareUrl, selectedAudio.getTitle(), AppPrefs.getShareDescription(""), shareUrlBean.getWechat_miniapp().getPath(), shareUrlBean.getWechat_miniapp().getUser_name(), R.mipmap.backage_wx_xcx);
                    } else {
                        ShareHelper.shareWebLink(getActivity(), R.mipmap.icon, selectedAudio.getTitle(), AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.WEIXIN);
                    }

                }
                break;
            case 2:
                if (shareType.equals("1")) {
                    if (!TextUtils.isEmpty(shareUrlBean.getPrivate_title())) {
                        ShareHelper.shareWebLink(getActivity(), R.mipmap.icon, shareUrlBean.getPrivate_title(), shareUrlBean.getPrivate_sub_title(), shareUrlBean.getPrivate_url(), SHARE_MEDIA.QQ);
                    }
                } else {
                    ShareHelper.shareWebLink(getActivity(), R.mipmap.icon, selectedAudio.getTitle(), AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.QQ);

                }
                break;
            case 3:
                if (urlExportDialog != null) {
                    urlExportDialog.dismiss();
                }
                // The QR popup shows the title, modified date as yyyy-MM-dd, formatted duration
                // and file extension alongside the URL.
                showQrCodeShare(selectedAudio.getTitle(), TimeFormatUtils.formatDate(selectedAudio.getModifiedTime(), "yyyy-MM-dd"), TimeFormatUtils.formatDuration(selectedAudio.getDuration()), StringUtils.getAudioExtension(selectedAudio.getFileLocalPath()), shareUrl);
                break;
            case 4:
                //获取剪贴板管理器：
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData clipData = ClipData.newPlainText("", shareUrl);
                // 将ClipData内容放到系统剪贴板里。
                clipboard.setPrimaryClip(clipData);
                // The URL was placed on the clipboard as plain text above; a toast confirms the
                // copy.
                showToast("复制链接成功");
                break;
            case 5:
                if (shareType.equals("1")) {
                    if (!TextUtils.isEmpty(shareUrlBean.getPrivate_share_str())) {
                        // Sends only the private share text as plain text; nothing is sent when
                        // that text is empty.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);              //设置为发送动作
                        intent.putExtra(Intent.EXTRA_TEXT, shareUrlBean.getPrivate_share_str());          //设置要发送的文本
                        intent.setType("text/plain");                      //设置发送的格式
                        startActivity(intent);
                    }
                } else {
                    // Sends the plain share URL as text through ACTION_SEND.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);              //设置为发送动作
                    intent.putExtra(Intent.EXTRA_TEXT, shareUrl);          //设置要发送的文本
                    intent.setType("text/plain");                      //设置发送的格式
                    startActivity(intent);                           //打开发送页面
                }
                break;
            case 6:
                if (shareType.equals("1")) {
                    if (!TextUtils.isEmpty(shareUrlBean.getPrivate_title())) {
                        ShareHelper.shareWebLink(getActivity(), R.mipmap.icon, shareUrlBean.getPrivate_title(), shareUrlBean.getPrivate_sub_title(), shareUrlBean.getPrivate_url(), SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                } else {
                    ShareHelper.shareWebLink(getActivity(), R.mipmap.icon, selectedAudio.getTitle(), AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;

        }
        if (urlExportDialog != null) {
            urlExportDialog.dismiss();
        }
    }


    /**
     * Builds a fresh share popup for audioData each time and stores the item as selectedAudio,
     * which the export, URL and reply steps read later.
     */
    public final void showShareDialog(AudioFileBean audioData) {
        new StringBuilder().append("audioData:").append(new Gson().toJson(audioData));
        if (audioData != null) {
            // Items with id -1, -2 or -3 get the current folder's name and id filled in before
            // sharing.
            if (audioData.getAudioId() == -1 || audioData.getAudioId() == -2 || audioData.getAudioId() == -3) {
                audioData.setFolderName(AppPrefs.getCurFolderName());
                audioData.setFolderId(AppPrefs.getCurFolderId());
            }
        }

        if (fileSharePopup != null) {
            fileSharePopup = null;
        }
        fileSharePopup = new FileListAudioSharePop(getActivity());
        fileSharePopup.setFileAudioFnType(audioData.getIs_deduct_texttime());
        new StringBuilder().append("audioData.getSwitchTextStatus():").append(audioData.getSwitchTextStatus());
        // Status 4 hides the PDF and subtitle options; any other status shows them.
        if (audioData.getSwitchTextStatus() == 4) {
            fileSharePopup.setPdfAndZmVisible(false);
        } else {
            fileSharePopup.setPdfAndZmVisible(true);
        }

        // Stored before the listener is attached so every option below and the later server reply
        // act on this item.
        selectedAudio = audioData;
        fileSharePopup.setOnItemClickListener(new FileListAudioSharePop.OnItemClickListener() {

            public void onShareCt() {

            }

            @Override
            public void onShareZm() {
                if (audioData != null && audioData.getFileType() == 3) {
                    fileSharePopup.shareZm(audioData,4);
                } else {
                    fileSharePopup.shareZm(audioData,4);
                }
                fileSharePopup.dismiss();
            }

            public void onShareFile() {
                showExportDialog();
            }

            @Override
            public void onShareSmUrl() {
                // Share type "1" selects the private-link options in the URL dialog and the
                // private_* fields in showShareUrl.
                shareType = "1";
                showUrlExportDialog();
                fileSharePopup.dismiss();
            }

            @Override
            public void onShareVideo() {
                // Opens the video maker with the local path and title and pauses playback.
                startActivity(CreateVideoActivity.class, CreateVideoActivity.buildArguments(audioData.getFileLocalPath(), audioData.getTitle()));
                fileSharePopup.dismiss();
                if (AudioPlayerManager.isPlaying()) {
                    AudioPlayerManager.pause();
                }
            }

            @Override
            public void onShareUrl() {
                // Share type "0" uses the public link.
                shareType = "0";
                showUrlExportDialog();
                fileSharePopup.dismiss();

            }

            @Override
            public void onSharePdf() {
                if (audioData != null && audioData.getFileType() == 3) {
                    fileSharePopup.shareTxtFile(audioData,3);
                } else {
                    // The same code goes to shareTxtFile and to setParams: 1 from onShareTxt, 2
                    // from onShareWord, 3 here. Without a transcript the transcription screen
                    // opens with that code; with one the text file is shared directly.
                    if (!AppPrefs.hasSwitchText(audioData)) {

                        startActivity(SwitchTextDetailV2Activity.class, SwitchTextDetailV2Activity.setParams(audioData, 0, audioData.getSwitchTextOrderId(),3));
                    } else {
                        fileSharePopup.shareTxtFile(audioData,3);
                    }
                    fileSharePopup.dismiss();
                }
            }

            @Override
            public void onShareWord() {
                // Status 4 opens the transcript screen with key_for_share_index 2 and returns
                // before the popup is dismissed.
                if (audioData.getSwitchTextStatus() == 4) {
                    //你已经转换过
                    Bundle bundle = new Bundle();
                    bundle.putString("key_voice_id", audioData.getServerFileId());
                    bundle.putString("key_order_id", audioData.getSwitchTextOrderId());
                    bundle.putInt("key_for_share_index", 2);
                    startActivity(SwitchTextDetailActivity.class, bundle);
                    return;
                }
                if (audioData != null && audioData.getFileType() == 3) {
                    fileSharePopup.shareTxtFile(audioData,2);
                } else {
                    if (!AppPrefs.hasSwitchText(audioData)) {
                        //去转换

                        startActivity(SwitchTextDetailV2Activity.class, SwitchTextDetailV2Activity.setParams(audioData, 0, audioData.getSwitchTextOrderId(),2));

                    } else {

                        fileSharePopup.shareTxtFile(audioData,2);
                    }
                }
                fileSharePopup.dismiss();

            }

            @Override
            public void onShareTxt() {
                // Same as onShareWord but with share index 1 for the transcript screen and
                // shareTxtFile.
                if (audioData.getSwitchTextStatus() == 4) {
                    //你已经转换过
                    Bundle bundle = new Bundle();
                    bundle.putString("key_voice_id", audioData.getServerFileId());
                    bundle.putString("key_order_id", audioData.getSwitchTextOrderId());
                    bundle.putInt("key_for_share_index", 1);
                    startActivity(SwitchTextDetailActivity.class, bundle);
                    return;
                }
                if (audioData != null && audioData.getFileType() == 3) {
                    fileSharePopup.shareTxtFile(audioData,1);
                } else {
                    if (!AppPrefs.hasSwitchText(audioData)) {
                        //去转换

                        startActivity(SwitchTextDetailV2Activity.class, SwitchTextDetailV2Activity.setParams(audioData, 0, audioData.getSwitchTextOrderId(),1));
                    } else {
                        fileSharePopup.shareTxtFile(audioData,1);
                    }
                    fileSharePopup.dismiss();
                }
            }


        });
        fileSharePopup.showPopupWindow();
    }


    /**
     * Rebuilt on every call so setVisi receives the current shareType. Each button maps to a
     * shareByType code that showShareUrl reads back.
     */
    public final void showUrlExportDialog() {
        if (urlExportDialog != null) {
            urlExportDialog = null;
        }
        urlExportDialog = new FileListAudioUrlExportDialog(getActivity());
        urlExportDialog.setVisi(Integer.parseInt(shareType));
        urlExportDialog.setOnItemClickListener(new FileListAudioUrlExportDialog.OnItemClickListener() {
            @Override
            public void onDownloadWx(View view) {
                shareByType(1);
            }

            @Override
            public void onDownloadQQ(View view) {
                shareByType(2);
            }

            @Override
            public void onDownloadRwm(View view) {
                shareByType(3);
            }

            @Override
            public void onDownloadCopyUrl(View view) {
                shareByType(4);
            }

            @Override
            public void onDownloadMore(View view) {
                shareByType(5);
            }

            @Override
            public void onDownloadPyq(View view) {
                shareByType(6);
            }

        });
        urlExportDialog.show();
    }

    /**
     * Picks which URL to request, or asks to upload first. Order: login; for recordings (type 1) a
     * transcription status decides; otherwise an uploaded file with a server id requests a link;
     * anything else leads to the upload confirmation.
     */
    public final void shareByType(int type) {
        if (!AppPrefs.isLoggedIn()) {
            showToast("请先登录");
            ActivityRouter.openLogin(getActivity());
            return;
        }
        // Both are stored before the request so the reply handler knows the chosen target.
        shareIndex = type;
        shareRequested = true;
        // Status 4 requests kind 1 with the order id, statuses 1, 2, 3 and 6 kind 3 with the order
        // id, and 5 kind 3 without it; e.g. status 2 calls requestWebpageUrl(3, orderId,
        // serverFileId, ...). Other statuses fall through to the cloud checks below.
        if (selectedAudio != null && selectedAudio.getFileType() == 1 && selectedAudio.getSwitchTextStatus() > 0) {
            switch (selectedAudio.getSwitchTextStatus()) {
                case 1:
                case 2:
                case 3:
                case 6:
                    mPresenter.requestWebpageUrl(3, selectedAudio.getSwitchTextOrderId(), selectedAudio.getServerFileId(), "", "", shareType, "");
                    return;
                case 4:
                    mPresenter.requestWebpageUrl(1, selectedAudio.getSwitchTextOrderId(), selectedAudio.getServerFileId(), "", "", shareType, "");
                    return;
                case 5:
                    mPresenter.requestWebpageUrl(3, "", selectedAudio.getServerFileId(), "", "", shareType, "");
                    return;
                default:
                    break;
            }
        }
        // An uploaded recording with a server id requests kind 3 without an order id.
        if (selectedAudio != null && selectedAudio.getFileType() == 1 && selectedAudio.getUploadCloudStatus() == 1 && !TextUtils.isEmpty(selectedAudio.getServerFileId())) {
            mPresenter.requestWebpageUrl(3, "", selectedAudio.getServerFileId(), "", "", shareType, "");
            return;
        }
        if (selectedAudio != null && selectedAudio.getFileType() == 3 && selectedAudio.getUploadCloudStatus() == 1 && !TextUtils.isEmpty(selectedAudio.getServerFileId())) {
            // An empty content text is first rebuilt from the stored transcription by
            // convertContentText.
            if (TextUtils.isEmpty(selectedAudio.getContentText())) {
                convertContentText();
            }
            String contentText = selectedAudio.getContentText();
            // A content text of "[]" counts as empty, so kind 3 without text is requested instead
            // of kind 2.
            if (!TextUtils.isEmpty(selectedAudio.getContentText()) && !selectedAudio.getContentText().equals("[]")) {
                mPresenter.requestWebpageUrl(2, "", selectedAudio.getServerFileId(), selectedAudio.getFileCloudUrl(), selectedAudio.getContentText(), shareType, selectedAudio.getTask_code());
            } else {
                mPresenter.requestWebpageUrl(3, "", selectedAudio.getServerFileId(), selectedAudio.getFileCloudUrl(), "", shareType, "");
            }
        } else {
            // No local path means nothing can be uploaded, so only a toast is shown.
            if (TextUtils.isEmpty(selectedAudio.getFileLocalPath())) {
                showToast("文件异常");
            } else {
                // Type-3 content is converted before the upload is offered, so the uploaded item
                // carries the converted text.
                if (selectedAudio != null && selectedAudio.getFileType() == 3) {
                    convertContentText();
                }
                showUploadConfirmDialog(selectedAudio);
            }
        }


    }

    /**
     * 添加新文件夹弹窗
     */
    public final void showAddFolderDialog() {
        // Created once and reused; the input is reset to empty with the default hint on every
        // show.
        if (addFolderDialog == null) {
            addFolderDialog = new InputDialog(getActivity(),
                    getActivity().getResources()
                            .getString(R.string.dialog_title_add_dir),
                    null, null);
        }
        XEditText input = addFolderDialog.getInputEdit();
        input.setHint(getActivity().getString(R.string.edit_hit_def));
        input.setText("");
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // While any comma remains, the last character is dropped; e.g. "ab," becomes "ab".
                // setText calls this watcher again until no comma is left, and the cursor is moved
                // to the end.
                if (charSequence.toString().contains(",")) {
                    input.setText(charSequence.toString().substring(0, charSequence.length() - 1));
                    input.setSelection(input.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        addFolderDialog.setOnDialogClickListener(new InputDialog.ClickListener() {
            @Override
            public void leftBtn() {
                addFolderDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                // The name is trimmed, then rejected when empty or when it equals,
                // case-sensitively, a name in the cached folders list.
                String folderName = input.getText().toString().trim();
                if (TextUtils.isEmpty(folderName)) {
                    showToast(getString(R.string.toast_edit_empty));
                    return;
                }
                for (int i = 0; i < folders.size(); i++) {
                    if (folders.get(i).getFolderName().equals(folderName)) {
                        showToast(getString(R.string.toast_filename_repetition));
                        return;//名字不能重复
                    }
                }
                addFolderDialog.dismiss();
                // After inserting, FolderUpdateEvent(0) is posted over RxBus so subscribers can
                // reload folders.
                DBFolderUtils.insertNewFolder(folderName);
                RxBus.getInstance().post(new FolderUpdateEvent(0));
                showToast(getString(R.string.toast_add));
            }
        });

        addFolderDialog.show();
    }


    /**
     * 重命名音频弹窗
     */
    public final void showRenameDialog(AudioFileBean audioBean) {
        if (renameDialog == null) {
            renameDialog = new InputDialog(baseActivity, "重命名", null, null);
        }
        // The input is prefilled with the current title on each show.
        renameDialog.getInputEdit().setText(audioBean.getTitle());
        renameDialog.setOnDialogClickListener(new InputDialog.ClickListener() {
            @Override
            public void leftBtn() {
                renameDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                // The trimmed text is used; empty input keeps the dialog open with a toast.
                String newTitle = renameDialog.getInputEdit().getTrimmedString();
                if (TextUtils.isEmpty(newTitle)) {
                    showToast("输入不能为空");
                    return;
                }
                renameDialog.dismiss();
                // The new title goes to the database and the player's queue, and a list refresh is
                // posted. The play bar event is posted only when the renamed file is the current
                // track; the null and -1 checks run before the ids are compared.
                DBAudioFileUtils.updataTitle(audioBean.getAudioId(), newTitle);
                AudioPlayerManager.updateTitle(audioBean.getAudioId(), newTitle);
                RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
                if (AudioPlayerManager.getCurrentAudioId() != null && AudioPlayerManager.getCurrentAudioId() != -1 && AudioPlayerManager.getCurrentAudioId().equals(audioBean.getAudioId())) {
                    RxBus.getInstance().post(new BottomPlaybarEvent(2));
                }
                showToast("更新成功");
            }
        });
        renameDialog.show();
    }

    /**
     * 删除音频确认弹窗
     */
    public final void showDeleteDialog(AudioFileBean audioBean) {
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog2(baseActivity, "确认删除吗？", null, "删除");
            deleteDialog.setRightButtonColorScheme(1);
        }

        deleteDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                deleteDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                deleteDialog.dismiss();
                // Updates the row's show status, removes the file from the play queue and reloads,
                // so the file leaves the list.
                DBAudioFileUtils.updataShowStatusByecordId(audioBean.getAudioId());
                DBPlayQueueAudioUtils.removeByRecordId(audioBean.getAudioId());
                refreshAudioList();
            }

            @Override
            public void ondis() {

            }
        });
        deleteDialog.show();
    }

    /**
     * The popup is created once and its listener reset on each call. Every target closes the
     * popup, shares the link, logs an analytics event and consumes one share quota.
     */
    public final void showShareMenu(String title, String description, final String shareUrl) {
        if (sharePopup == null) {
            sharePopup = new SharePopup(baseActivity);
            sharePopup.setPopupGravity(Gravity.BOTTOM);
        }
        sharePopup.setOnShareClickListener(new SharePopup.ShareActionListener() {
            @Override
            public void clickShareWx() {
                sharePopup.dismiss();
                ShareHelper.shareWebLink(baseActivity, R.mipmap.icon,
                        title, description, shareUrl, SHARE_MEDIA.WEIXIN);
                MobclickAgent.onEvent(baseActivity,"share_file_wx");
                AppPrefs.consumeShareQuota();


            }

            @Override
            public void clickShareQQ() {
                sharePopup.dismiss();
                ShareHelper.shareWebLink(baseActivity, R.mipmap.icon,
                        title, description, shareUrl, SHARE_MEDIA.QQ);
                MobclickAgent.onEvent(baseActivity,"share_file_qq");
                AppPrefs.consumeShareQuota();

            }

            @Override
            public void clickShareQQzoom() {
                sharePopup.dismiss();
                ShareHelper.shareWebLink(baseActivity, R.mipmap.icon,
                        title, description, shareUrl, SHARE_MEDIA.QZONE);
                MobclickAgent.onEvent(baseActivity,"share_file_qzone");
                AppPrefs.consumeShareQuota();


            }

            @Override
            public void clickShareSina() {
                sharePopup.dismiss();
                // Sina gets a description built from the title instead of the passed description.
                String shareTitle = "我分享了一条录音《" + title + "》，快来听听吧！" + "播放请戳链接->>";
                ShareHelper.shareWebLink(baseActivity, R.mipmap.icon,
                        title, shareTitle, shareUrl, SHARE_MEDIA.SINA);
                MobclickAgent.onEvent(baseActivity,"share_file_sina");
                AppPrefs.consumeShareQuota();


            }

            @Override
            public void clickShareWxCircle() {
                sharePopup.dismiss();
                ShareHelper.shareWebLink(baseActivity, R.mipmap.icon,
                        title, description, shareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                MobclickAgent.onEvent(baseActivity,"share_file_wxcircle");
                AppPrefs.consumeShareQuota();


            }

            @Override
            public void clickShareDing() {
                sharePopup.dismiss();
                ShareHelper.shareWebLink(baseActivity, R.mipmap.icon,
                        title, description, shareUrl, SHARE_MEDIA.DINGTALK);
                MobclickAgent.onEvent(baseActivity,"share_file_ding");
                AppPrefs.consumeShareQuota();


            }
        });
        sharePopup.showPopupWindow();
    }

    /**
     * 显示是否上传音频确认弹窗
     */
    public final void showUploadDialog(AudioFileBean audioBean) {
        // Created once; confirming passes the bean to the presenter's onItemRemoved.
        if (uploadDialog == null) {
            uploadDialog = new ConfirmDialog2(baseActivity, baseActivity.getString(R.string.dialog_content_upload), null, "确定");
        }

        uploadDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                uploadDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                uploadDialog.dismiss();
                mPresenter.onItemRemoved(audioBean);
            }

            @Override
            public void ondis() {

            }
        });
        uploadDialog.show();
    }

    /**
     * 显示导出音频选项弹窗
     */
    public final void showExportPopup(AudioFileBean audioBean) {
        // Created once with AppConstants.musicRecordDir; on reuse only the audio item is reset.
        if (exportPopup == null) {
            exportPopup = new ExportAuidoPopup(baseActivity, audioBean, AppConstants.musicRecordDir);
            exportPopup.setPopupGravity(Gravity.BOTTOM);
        } else {
            exportPopup.resetData(audioBean);
        }
        exportPopup.setOnExportPopupClickListener(this::exportAudioTo);
        exportPopup.showPopupWindow();
    }

    /**
     * 显示导出音频位置确认弹窗
     */
    public final void showExportLocationDialog(AudioFileBean audioBean) {
        // The dialog text with the export directory is set once, when the dialog is created.
        if (exportLocationDialog == null) {
            exportLocationDialog = new TitleDialog(getActivity(),
                    getActivity().getResources().getString(R.string.dialog_title_export),
                    "导出位置：\n" + AppPaths.EXPORT_DIR,
                    null, "确认");
        }
        exportLocationDialog.setOnDialogClickListener(new TitleDialog.TitleDialogListener() {
            @Override
            public void leftBtn() {
                exportLocationDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                // Creates the export directory if needed and copies the file to dir + title + "."
                // + extension of the local path; e.g. title Memo with a wav file gives the
                // directory followed by Memo.wav. A toast appears only on success; the dialog
                // closes either way.
                String targetDir = AppPaths.EXPORT_DIR;
                FileUtils.createOrExistsDir(targetDir);
                String targetPath = targetDir + audioBean.getTitle()
                        + "." + StringUtils.getFileExtension(audioBean.getFileLocalPath());

                boolean success = FileUtils.copy(audioBean.getFileLocalPath(), targetPath);
                if (success) {
                    showToast("导出成功");
                }
                exportLocationDialog.dismiss();
            }
        });
        exportLocationDialog.show();
    }

    /**
     * 显示文件移动目标文件夹选择弹窗
     */
    public final void showMoveDialog(AudioFileBean audioBean) {
        // Folders are queried fresh and the same list goes to both the dialog and
        // moveAudioToFolder, so the chosen index points at the folder shown.
        List<FolderBean> folderList = DBFolderUtils.queryFolderByUserId();
        if (moveDialog == null) {
            moveDialog = new FolderSelectDialog(baseActivity,
                    "选择移动的目标文件夹",
                    folderList);
        } else {
            moveDialog.setFolders(folderList);
        }

        moveDialog.setOnFolderSelectedListener((view, index) ->
                moveAudioToFolder(audioBean, folderList, view, index));
        moveDialog.show();
    }

    public final void showPermissionDeniedDialog(String message) {
        // A new dialog is built on every call; its confirm button opens the app settings page.
        app.dialog.ConfirmDialog confirmDialog = new app.dialog.ConfirmDialog(getActivity());
        confirmDialog.setTitleText("提示")
                .setContentText(message)
                .setConfirmText(getString(R.string.dialog_go_setting))
                .setOnConfirmListener(this::openSettingsPage)
                .show();
    }

    public final void showPermissionDialog() {
        // Created once with the file manager name and reused.
        if (permissionDialog == null) {
            permissionDialog = new ExportDialog(baseActivity, AppConstants.fileManagerName);
        }
        permissionDialog.show();
    }

    /**
     * 过滤音频列表
     */
    public final void filterAudioList() {
        // Case-insensitive substring match on titles; e.g. query MEET matches "team meeting". Only
        // the adapter gets the result, so a later tap builds the play queue from the filtered rows
        // and positions refer to them.
        String query = ed_search.getText().toString();
        List<AudioFileBean> filteredList = new ArrayList<>();

        for (AudioFileBean audio : audioList) {
            if (audio.getTitle().toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(audio);
            }
        }
        adapter.setNewInstance(filteredList);
    }

    public final void refreshAudioList() {
        // Reloads the current folder from the database; the first call builds the adapter and
        // later calls replace its data. An empty result swaps the list for the empty view.
        audioList = DBAudioFileUtils.queryByFolderId(folderId);
        new StringBuilder().append(audioList.size()).append("==");
        if (adapter == null) {
            initAdapter(audioList);
        } else {
            adapter.replaceData(audioList);
        }
        if (ListUtils.isListEmpty(audioList)) {
            recyclerView.setVisibility(View.GONE);
            llContainerEmpty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llContainerEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden && AudioPlayerManager.isPlaying()) {
            AudioPlayerManager.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so each visible period is counted once.
        MobclickAgent.onPageStart(this.getClass().getName()); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,  int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions so it can call onPermissionsGranted,
        // onPermissionsDenied and the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Rewrites selectedAudio's content text from RealTimeTextBean JSON into OrderRealTimeTextBean
     * JSON, copying start time, end time and sentences for each entry, so three entries in give
     * three out. The source is the stored real-time transcription for the item's order id when one
     * exists, otherwise the item's own content text. A null parse becomes an empty list, and an
     * empty result leaves the content text unchanged.
     */
    public final void convertContentText() {
        RealTimeTransBean back = DBRealTimeTransUtils.getRealTimeTranBeanById(selectedAudio.getSwitchTextOrderId());
        List<OrderRealTimeTextBean> list=new ArrayList<>();
        List<RealTimeTextBean> list1 = new ArrayList<>();
        if (back != null) {
            list1 = new Gson().fromJson(back.getTextResult(), new TypeToken<ArrayList<RealTimeTextBean>>() {
            }.getType());
        }else {
            list1 = new Gson().fromJson(selectedAudio.getContentText(), new TypeToken<ArrayList<RealTimeTextBean>>() {
            }.getType());
        }
        if (list1 == null) {
            list1 = new ArrayList<>();
        }

        for (RealTimeTextBean bean : list1) {
            OrderRealTimeTextBean orderRealTimeTextBean = new OrderRealTimeTextBean();
            orderRealTimeTextBean.setEndTime(bean.getEnd_time());
            orderRealTimeTextBean.setStartTime(bean.getStart_time());
            orderRealTimeTextBean.setSentences(bean.getSentences());
            list.add(orderRealTimeTextBean);
        }
        if (!ListUtils.isListEmpty(list)) {
            selectedAudio.setContentText(new Gson().toJson(list));
        }

    }

    public final void showUploadConfirmDialog(AudioFileBean currentAudio) {
        // Created once. The parameter shadows the currentAudio field, so confirming acts on the
        // passed item; cloud space is checked again as in onUpload before the presenter's
        // onQueueAdded runs.
        if (uploadConfirmDialog == null) {
            uploadConfirmDialog = new ConfirmDialog2(baseActivity, baseActivity.getResources().getString(R.string.dialog_content_share_upload), null, "确认");
        }
        uploadConfirmDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                uploadConfirmDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                uploadConfirmDialog.dismiss();
                //是不是vip
                if (AppPrefs.isVip() && !AppPrefs.hasSurplusMemoryAbove( currentAudio.getFileSize())) {
                    //仓储不足
                    showToast(baseActivity.getResources().getString(R.string.toast_cloud_not_enough));
                    return;
                }
                // Same split as onUpload: a short VIP gets a toast, a short non-VIP the VIP
                // prompt.
                if (!AppPrefs.isVip() && !AppPrefs.hasSurplusMemoryAbove( currentAudio.getFileSize())) {
                    showTipDialog(getString(R.string.dialog_content_vip_hit2));
                    return;
                }
                mPresenter.onQueueAdded(currentAudio);
            }

            @Override
            public void ondis() {

            }
        });
        uploadConfirmDialog.show();
    }

    /**
     * 显示 VIP 提示弹窗
     */
    public final void showTipDialog(String content) {
        // Created once; later calls only swap the hint text before showing.
        if (tipDialog == null) {
            tipDialog = new VipHintDialog(baseActivity, content);
        } else {
            tipDialog.setHint(content);
        }
        tipDialog.showDialog();
    }

    public final void dismissTipDialog() {
        // Called from onDestroyView so the tip dialog does not outlive the view.
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }
    }
}
