/*
 * Renders a home screen grid from one mixed list holding section titles, menu tiles and ad
 * carousels, choosing each row's layout by the class of its element. Tile taps are routed by a
 * numeric menu id. Some ids open a screen at once; others first pass a storage-permission gate (an
 * explanation dialog, then a runtime request) before handleMenuAction runs. The video actions set
 * mediaMode before starting a picker, and openSelectedVideo reads it later to choose the preview
 * or submit screen. The permission dialogs are built on first use and kept in fields, so later
 * taps reuse them.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.main.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.auth.LoginActivity;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.main.activity.MainActivity;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity.RecycleActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdCBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LocalMenuBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LocalTitleBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.RoundImageViewLoader;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;
import cn.misatix.imagetotext.core.ui.audiofile.activity.AudioImportActivity;
import cn.misatix.imagetotext.core.ui.audiofile.activity.SwitchOrderActivity;
import cn.misatix.imagetotext.core.ui.menu.activity.SelecFileActivity;
import cn.misatix.imagetotext.core.ui.menu.activity.Video2TextSubmitActivity;
import cn.misatix.imagetotext.core.ui.menu.activity.VideoPreviewActivity;
import cn.misatix.imagetotext.core.ui.record.activity.TutoriaListActivity;
import cn.misatix.imagetotext.module_real_time_asr.play.activity.RealTimeAsrV1Activity;

import app.dialog.ConfirmDialog2;
import app.dialog.PermissionDialog;
import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;
import app.prefs.ConfigManager;
import app.session.AppPrefs;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.disposables.CompositeDisposable;

import com.blankj.utilcode.util.ConvertUtils;
import com.shehuan.niv.NiceImageView;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import pay.PayNavigator;

import app.util.AppUtils2;
import app.util.CommonUtils;
import app.util.FilePicker;
import app.util.ListUtils;
import app.util.PermissionCheck;
import app.util.RxResponseUtils;
import app.util.UriUtils;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType; an element of any other class gets -1.
     */
    public static final int VIEW_TYPE_TITLE = 0;
    public static final int VIEW_TYPE_MENU = 1;
    public static final int VIEW_TYPE_BANNER = 2;


    public LayoutInflater inflater;
    public BaseActivity activity;
    public List<Object> items;
    /**
     * Adapter position of the last bound title row; menu tiles count their grid column from the
     * nearest title above them.
     */
    public int titlePosition = 0;
    /**
     * Set to the same object as activity in the constructor, so the two fields are
     * interchangeable.
     */
    public BaseActivity hostActivity;

    /**
     * Its right button opens the settings page with REQUEST_CODE_ALBUM; its left button only
     * dismisses it.
     */
    public PermissionDialog confirmDialog;

    public static final int REQUEST_CODE_ALBUM = 1001;
    /**
     * Explanation dialog for the import-audio path; its confirm runs requestWriteStorage, which
     * dismisses it once the result arrives.
     */
    public PermissionApplyDialog writePermissionDialog;
    /**
     * Dialog whose confirm opens the all-files-access settings page; requestWriteStorage also
     * dismisses it.
     */
    public PermissionApplyDialog manageStorageDialog;
    /**
     * Explanation dialog for the menu-action path; its confirm runs requestStorageThenOpen with
     * the tapped action.
     */
    public PermissionApplyDialog readWritePermissionDialog;

    public ConfirmDialog2 permissionDialog;
    public ArrayList<AlbumFile> albumFiles;
    /**
     * 0 sends the chosen video to the submit screen and 1 sends it to the preview screen;
     * openSelectedVideo reads it.
     */
    public int mediaMode = 0;
    public LinearLayout.LayoutParams itemLayoutParams;

    public MenuAdapter(BaseActivity activity, List<Object> items) {
        this.activity = activity;
        this.items = items;
        hostActivity = activity;
        inflater = LayoutInflater.from(activity);
        // A 42 dp square, converted to pixels once for this screen's density.
        itemLayoutParams =
                new LinearLayout.LayoutParams(ConvertUtils.dp2px(42.0f), ConvertUtils.dp2px(42.0f));
    }

    /**
     * Callback for the preview picker. Only the first file is used because that picker allows a
     * single choice, and an empty result does nothing.
     */
    private void previewVideo(ArrayList<AlbumFile> albumFiles) {
        if (!ListUtils.isListEmpty(albumFiles)) {
            Bundle b = new Bundle();
            b.putString("key_path", albumFiles.get(0).getPath());
            hostActivity.startActivity(VideoPreviewActivity.class, b);
        }
    }

    /**
     * Callback for the submit picker; it uses the same first-file rule as previewVideo but opens
     * the submit screen.
     */
    private void submitVideo(ArrayList<AlbumFile> albumFiles) {
        if (!ListUtils.isListEmpty(albumFiles)) {
            Bundle b = new Bundle();
            b.putString("key_path", albumFiles.get(0).getPath());
            hostActivity.startActivity(Video2TextSubmitActivity.class, b);
        }
    }


    /**
     * Keeps the new list itself and redraws every row; titlePosition stays as it was until a title
     * is bound again.
     */
    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Storage gate for menu actions: it runs the action at once when storage access is already
     * held, otherwise it shows the explanation dialog, whose confirm requests the permission.
     */
    public void handleMenuClick(int action) {

        if (PermissionDefinitions.hasStoragePermission()) {
            handleMenuAction(action);
        } else {

            showReadWritePermissionDialog(action);
        }

    }


    /**
     * Asks for write storage and opens audio import if it is granted. A denial sets
     * is_refuse_write_permission, so showWritePermissionDialog later skips its explanation and
     * goes straight to the settings prompt.
     */
    public final void requestWriteStorage() {
        CompositeDisposable mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(new RxPermissions(hostActivity)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Permission response) {

                        // Both dialogs are dismissed on every result, whether granted or denied.
                        if (writePermissionDialog != null) {
                            writePermissionDialog.dismiss();
                        }
                        if (manageStorageDialog != null) {
                            manageStorageDialog.dismiss();
                        }
                        if (response.granted) {
                            openAudioImport();
                        } else {
                            // Oops permission denied
                            if (response.shouldShowRequestPermissionRationale) {
                                ConfigManager.putPref("is_refuse_write_permission", Boolean.TRUE);
                            } else {
                                AppUtils2.showGoSettingDialog(hostActivity, hostActivity.getResources().getString(R.string.permission_refuse_write_and_read));
                                ConfigManager.putPref("is_refuse_write_permission", Boolean.TRUE);
                            }

                        }
                    }
                }));
    }

    /**
     * Same request as requestWriteStorage, but a grant runs the given menu action rather than the
     * import screen. Denials also update the permission_readwrite_granted counter.
     */
    public final void requestStorageThenOpen(int action) {
        CompositeDisposable mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(new RxPermissions(hostActivity)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Permission response) {

                        if (readWritePermissionDialog != null) {
                            readWritePermissionDialog.dismiss();
                        }
                        if (response.granted) {
                            handleMenuAction(action);
                        } else {
                            // Oops permission denied
                            if (response.shouldShowRequestPermissionRationale) {
                                // A rationale denial sets the counter to 1 without adding to it.
                                ConfigManager.putPref("permission_readwrite_granted", 1);
                                ConfigManager.putPref("is_refuse_write_permission", Boolean.TRUE);
                            } else {
                                // A permanent denial adds one to the stored count. For example, 0
                                // becomes 1, and a second permanent denial makes it 2.
                                int num = (int) ConfigManager.getPref("permission_readwrite_granted", 0);
                                new StringBuilder().append("nums:").append(num);
                                ConfigManager.putPref("permission_readwrite_granted", num + 1);
                                AppUtils2.showGoSettingDialog(hostActivity, hostActivity.getResources().getString(R.string.permission_refuse_write_and_read));
                                ConfigManager.putPref("is_refuse_write_permission", Boolean.TRUE);
                            }
                        }
                    }
                }));
    }


    /**
     * Any mediaMode other than 0 or 1 opens nothing.
     */
    public void openSelectedVideo(String path) {
        if (mediaMode == 0) {
            Bundle b = new Bundle();
            b.putString("key_path", path);
            hostActivity.startActivity(Video2TextSubmitActivity.class, b);
        }
        if (mediaMode == 1) {
            Bundle b = new Bundle();
            b.putString("key_path", path);
            hostActivity.startActivity(VideoPreviewActivity.class, b);
        }

    }


    public final void showConfirmDialog() {

        // Built once with its button handlers, then shown again on each later call.
        if (confirmDialog == null) {
            confirmDialog = new PermissionDialog(hostActivity,
                    new PermissionDialog.ButtonListener() {
                        @Override
                        public void leftBtn() {
                            confirmDialog.dismiss2();
                        }

                        @Override
                        public void rightBtn() {
                            UriUtils.openSettingsPage(hostActivity, REQUEST_CODE_ALBUM);
                        }
                    });
        }
        confirmDialog.show();
    }

    /**
     * Entry point for the import path when storage access is missing. If read storage is not
     * granted and an earlier refusal was recorded, the settings prompt replaces the explanation
     * dialog.
     */
    public void showWritePermissionDialog() {

        boolean isPermissionReject = (boolean) ConfigManager.getPref("is_refuse_write_permission", false);
        new StringBuilder().append("rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)):").append(new RxPermissions(hostActivity).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE));
        if (!new RxPermissions(hostActivity).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && isPermissionReject) {
            AppUtils2.showGoSettingDialog(hostActivity, hostActivity.getResources().getString(R.string.permission_refuse_write_and_read));

            return;
        }

        if (writePermissionDialog == null) {
            writePermissionDialog = new PermissionApplyDialog(hostActivity, PermissionDefinitions.storagePermissionList());
        }
        // The confirm handler is set again on each show, because the dialog object is reused.
        writePermissionDialog.setOnDialogClickListener(this::onWriteDialogConfirm);
        writePermissionDialog.show();
    }

    /**
     * Same as showWritePermissionDialog but for menu actions. Here the refusal check tests write
     * storage rather than read storage, and the dialog is bound to the activity field.
     */
    public final void showReadWritePermissionDialog(int action) {

        boolean isPermissionReject = (boolean) ConfigManager.getPref("is_refuse_write_permission", false);
        new StringBuilder().append("rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)):").append(new RxPermissions(activity).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE));
        if (!new RxPermissions(activity).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && isPermissionReject) {
            AppUtils2.showGoSettingDialog(activity, activity.getResources().getString(R.string.permission_refuse_write_and_read));
            return;
        }


        if (readWritePermissionDialog == null) {
            readWritePermissionDialog = new PermissionApplyDialog(activity, PermissionDefinitions.storagePermissionList());
        }
        // Setting the listener again on each show makes the reused dialog carry the action of the
        // latest tap rather than the one that first created it.
        readWritePermissionDialog.setOnDialogClickListener(() -> onReadWriteDialogConfirm(action));
        readWritePermissionDialog.show();
    }

    private void onWriteDialogConfirm() {
        requestWriteStorage();
    }

    private void onReadWriteDialogConfirm(int action) {
        requestStorageThenOpen(action);
    }

    /**
     * Alternative confirm dialog with cancel and OK buttons; OK dismisses it and requests storage
     * for the given action. The listener is replaced on every call so that it captures the current
     * action.
     */
    public void showPermissionDialog(int action) {
        if (permissionDialog == null) {
            permissionDialog = new ConfirmDialog2(activity, activity.getString(R.string.permission_write_and_read), "取消", "好的");
        }
        permissionDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                permissionDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                permissionDialog.dismiss();
                requestStorageThenOpen(action);
            }

            @Override
            public void ondis() {

            }
        });
        permissionDialog.show();
    }

    public void showManageStorageDialog() {
        if (manageStorageDialog == null) {
            manageStorageDialog = new PermissionApplyDialog(hostActivity, PermissionDefinitions.fileManagementPermissionList());
        }
        manageStorageDialog.setOnDialogClickListener(this::openManageStorageSettings);
        manageStorageDialog.show();
    }

    /**
     * The package URI makes the all-files-access settings page open on this app's own entry.
     */
    private void openManageStorageSettings() {

        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.setData(Uri.parse("package:" + hostActivity.getPackageName()));
        hostActivity.startActivity(intent);

    }

    /**
     * Logs the analytics event before opening the import screen.
     */
    public void openAudioImport() {
        MobclickAgent.onEvent(hostActivity, "menu_general_import");
        hostActivity.startActivity(AudioImportActivity.class);
    }

    /**
     * Storage gate for the import screen only: it opens the screen directly or goes through
     * showWritePermissionDialog.
     */
    public void importAudio() {

        if (PermissionDefinitions.hasStoragePermission()) {
            openAudioImport();
        } else {
            showWritePermissionDialog();
        }
    }

    /**
     * 选择视频后预览
     */

    public final void pickVideoForPreview() {
        // Set before either picker starts, so a result from FilePicker can later be sent to the
        // preview screen by openSelectedVideo.
        mediaMode = 1;
        // On restricted Android versions the system file picker is used instead; its result does
        // not come back through previewVideo.
        if (PermissionCheck.isAndroid16Restricted()) {
            FilePicker.pickFile(activity, "video/*");
            return;
        }
        // Single choice, no camera button, three columns; the chosen files go to previewVideo.
        Album.video(hostActivity)
                .singleChoice()
                .camera(false)
                .columnCount(3)
                .onResult(this::previewVideo)
                .onCancel(MenuAdapter::onPreviewPickCancelled)
                .start();
    }

    /**
     * Cancelling the preview picker does nothing.
     */
    public static void onPreviewPickCancelled(String result) {
    }

    /**
     * 视频文件转文字
     */

    public final void pickVideoForSubmit() {
        // Set before either picker starts, so a FilePicker result is sent to the submit screen.
        mediaMode = 0;
        if (PermissionCheck.isAndroid16Restricted()) {
            FilePicker.pickFile(activity, "video/*");
            return;
        }
        Album.video(hostActivity)
                .singleChoice()
                .camera(false)
                .columnCount(3)
                .onResult(this::submitVideo)
                .onCancel(MenuAdapter::onSubmitPickCancelled)
                .start();
    }

    /**
     * Cancelling the submit picker does nothing.
     */
    public static void onSubmitPickCancelled(String result) {
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The first matching class wins; the three bean classes decide the row kind, and nothing
        // else in the element is checked.
        if (items.get(position) instanceof LocalTitleBean) {
            return VIEW_TYPE_TITLE;
        } else if (items.get(position) instanceof LocalMenuBean) {
            return VIEW_TYPE_MENU;
        } else if (items.get(position) instanceof GetAdCBean) {
            return VIEW_TYPE_BANNER;
        } else {
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own view type, which was set from getItemViewType when the
        // holder was created.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_TITLE:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                LocalTitleBean localTitleBean = (LocalTitleBean) items.get(position);
                titleViewHolder.title.setText(localTitleBean.getTitle());
                // Stores this title's position.
                titlePosition = holder.getAdapterPosition();
                break;
            case VIEW_TYPE_MENU:
                // Index relative to the nearest title above: 1 is the first tile after it. The 1/2/0
                // remainder picks left, middle or right margins for a 3-column grid. Index 0 keeps
                // the layout's default margins.
                int sectionStart = findTitlePosition(position);
                position = position - sectionStart;
                MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) holder;
                // Adding sectionStart back gives the absolute index again, because position was
                // made relative above. For example, a title at 4 and a tile at 7 give relative 3,
                // and 3 % 3 == 0 picks the right-column margins.
                LocalMenuBean localMenuBean = (LocalMenuBean) items.get(position + sectionStart);
                menuItemViewHolder.title.setText(localMenuBean.getTitle());
                menuItemViewHolder.icon.setImageResource(localMenuBean.getIconRes());
                // A relative index of 0 only happens for a tile at index 0 with no title before
                // it.
                if (position > 0) {
                    // The cast needs the RecyclerView to use a GridLayoutManager.
                    ViewGroup.MarginLayoutParams clp = (GridLayoutManager.LayoutParams) menuItemViewHolder.container.getLayoutParams();
                    if (position % 3 == 1) {
                        clp.setMargins(CommonUtils.dp2px(20.0f), CommonUtils.dp2px(17.5f), CommonUtils.dp2px(5.0f), 0);
                    }
                    if (position % 3 == 2) {
                        clp.setMargins(CommonUtils.dp2px(12.5f), CommonUtils.dp2px(17.5f), CommonUtils.dp2px(12.5f), 0);
                    }
                    if (position % 3 == 0) {
                        clp.setMargins(CommonUtils.dp2px(5.0f), CommonUtils.dp2px(17.5f), CommonUtils.dp2px(20.0f), 0);
                    }
                    menuItemViewHolder.container.setLayoutParams(clp);
                }

                // The hot badge shows only on the tile with id 17.
                menuItemViewHolder.hotIcon.setVisibility(localMenuBean.getId() == 17 ? View.VISIBLE : View.GONE);
                // A final copy of the bean so the click listener below can capture it.
                LocalMenuBean finalMenu4 = localMenuBean;


                menuItemViewHolder.container.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onMultiClick(View v) {


                        // Ids 1, 2, 5, 8, 9 and 10 go through the storage gate unless storage is
                        // restricted, in which case the action runs directly. Ids 3 and 4 repeat
                        // handleMenuAction's branches inline, 11 and 17 run directly, and any
                        // other id does nothing.
                        switch (finalMenu4.getId()) {
                            case 1:
                            case 2:


                                if (PermissionCheck.isAndroid16Restricted()) {
                                    handleMenuAction(finalMenu4.getId());
                                    return;
                                }
                                handleMenuClick(finalMenu4.getId());
                                break;
                            case 5:
                            case 8:
                            case 9:
                            case 10:
                                if (PermissionCheck.isAndroid16Restricted()) {
                                    handleMenuAction(finalMenu4.getId());
                                    return;
                                }
                                handleMenuClick(finalMenu4.getId());
                                break;
                            case 3:
                                // The order screen needs a logged-in user; otherwise the user gets
                                // a prompt and the login screen.
                                if (!AppPrefs.isLoggedIn()) {
                                    hostActivity.showToast("请先登录");
                                    hostActivity.startActivity(LoginActivity.class);
                                    return;
                                }

                                MobclickAgent.onEvent(hostActivity, "menu_general_order");
                                hostActivity.startActivity(SwitchOrderActivity.class);
                                break;
                            case 4:
                                MobclickAgent.onEvent(hostActivity, "menu_general_reycle");
                                hostActivity.startActivity(RecycleActivity.class);
                                break;
                            case 11:
                            case 17:
                                handleMenuAction(finalMenu4.getId());
                                break;
                        }

                    }
                });
                break;
            case VIEW_TYPE_BANNER:
                BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                List<GetAdBean> data = ((GetAdCBean) items.get(position)).getData();
                // Runs on every bind, so the indicator, image adapter and click handler are set
                // again with this row's list before the data is loaded and auto-play starts.
                setupBanner(bannerViewHolder.banner, data);
                bannerViewHolder.banner.setDatas(data);
                bannerViewHolder.banner.start();
                break;
        }
    }

    /**
     * Scans backward from the row above position. It returns 0 when no title is found, which
     * treats the list as if a title stood at index 0.
     */
    private int findTitlePosition(int position) {
        for (int i = position - 1; i >= 0; i--) {
            if (items.get(i) instanceof LocalTitleBean) {
                return i;
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for a view type other than the three constants.
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case VIEW_TYPE_BANNER:
                view = inflater.inflate(R.layout.item_home_banner, parent, false);
                viewHolder = new BannerViewHolder(view);
                break;
            case VIEW_TYPE_TITLE:
                view = inflater.inflate(R.layout.item_menu_title, parent, false);
                viewHolder = new TitleViewHolder(view);
                break;
            case VIEW_TYPE_MENU:
                view = inflater.inflate(R.layout.item_menu, parent, false);
                viewHolder = new MenuItemViewHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Maps a menu id to its screen. Ids 2, 5 and 9 open the file selector with key_type equal to
     * the id. Ids 2, 3 and 10 need a logged-in user. Ids 8 and 10 start the preview and submit
     * video pickers, and any unlisted id does nothing.
     */
    public final void handleMenuAction(int action) {

        switch (action) {
            case 1:
                // On restricted versions the storage check inside importAudio is skipped and the
                // import screen opens directly.
                if (PermissionCheck.isAndroid16Restricted()) {
                    openAudioImport();
                    return;
                }
                importAudio();
                break;
            case 2://录音文件转文字
                if (!AppPrefs.isLoggedIn()) {
                    hostActivity.showToast("请先登录");
                    hostActivity.startActivity(LoginActivity.class);
                    return;
                }
                MobclickAgent.onEvent(hostActivity, "menu_general_a2t");
                Bundle b = new Bundle();
                b.putInt("key_type", 2);
                hostActivity.startActivity(SelecFileActivity.class, b);
                break;
            case 3://查看订单
                if (!AppPrefs.isLoggedIn()) {
                    hostActivity.showToast("请先登录");
                    hostActivity.startActivity(LoginActivity.class);
                    return;
                }
                MobclickAgent.onEvent(hostActivity, "menu_general_order");
                hostActivity.startActivity(SwitchOrderActivity.class);
                break;
            case 4://回收站
                MobclickAgent.onEvent(hostActivity, "menu_general_reycle");
                hostActivity.startActivity(RecycleActivity.class);
                break;
            case 5://音频裁剪
                MobclickAgent.onEvent(hostActivity, "menu_auido_cut");
                Bundle b1 = new Bundle();
                b1.putInt("key_type", 5);
                hostActivity.startActivity(SelecFileActivity.class, b1);
                break;
            case 8:
                MobclickAgent.onEvent(hostActivity, "menu_auido_v2a");
                pickVideoForPreview();
                break;
            case 9://音频转换功能
                MobclickAgent.onEvent(hostActivity, "menu_auido_switch");
                Bundle b2 = new Bundle();
                b2.putInt("key_type", 9);
                hostActivity.startActivity(SelecFileActivity.class, b2);
                break;
            case 10://视频文件转文字
                if (!AppPrefs.isLoggedIn()) {
                    hostActivity.showToast("请先登录");
                    hostActivity.startActivity(LoginActivity.class);
                    return;
                }
                MobclickAgent.onEvent(hostActivity, "menu_general_v2t");
                pickVideoForSubmit();
                break;
            case 11:
                // Opens the share page in the in-app web view with a fixed title.
                hostActivity.startActivity(CommonWebviewActivity.class, CommonWebviewActivity.setParms("http://app.example/index/share/shareApp?package_name=com.example.image2text",
                        "图片转文字、文件扫描神器"));
                break;

            case 17:
                hostActivity.startActivity(RealTimeAsrV1Activity.class);
                break;
        }

    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);

        }
    }

    /**
     * container is the view that receives the grid margins and the click listener in
     * onBindViewHolder.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder {


        public ImageView icon, hotIcon;
        public TextView title;
        public LinearLayout container;

        public MenuItemViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_container);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            hotIcon = itemView.findViewById(R.id.iv_hot);
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public Banner banner;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
        }
    }

    /**
     * 轮播图
     */
    public final void setupBanner(Banner banner, List<GetAdBean> list) {
        banner.setLoopTime(4000);
        banner.setIndicator(new CircleIndicator(activity));
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.setAdapter(new RoundImageViewLoader() {
            @Override
            public void displayImage(Context context, Object path, NiceImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Each carousel item is a GetAdBean, so the image source is read from the bean.
                GetAdBean bean = (GetAdBean) path;
                com.bumptech.glide.Glide.with(context).load(bean.getPic_url()).into(imageView);
            }
        });
        // 图片点击事件
        banner.setOnBannerListener((data, position) -> handleBannerClick(list, position));
        // 适配屏幕宽度
        banner.post(() -> adjustBannerHeight(banner));
    }

    /**
     * 轮播图点击事件处理
     */
    private void handleBannerClick(List<GetAdBean> list, int position) {
        // Type 2 opens jump_url in the web view, 3 passes jump_url to MainActivity.loadData, 4 and
        // 6 open the pay screen with "3" and "2", and 5 opens the tutorial list. Other types do
        // nothing, and types 2 and 3 do nothing when jump_url is empty.
        int type = list.get(position).getType();
        switch (type) {
            case 2:
                if (!TextUtils.isEmpty(list.get(position).getJump_url())) {
                    hostActivity.startActivity(CommonWebviewActivity.class,
                            CommonWebviewActivity.setParms(list.get(position).getJump_url(), "详情"));
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(list.get(position).getJump_url())) {
                    ((MainActivity) hostActivity).loadData(list.get(position).getJump_url());
                }
                break;
            case 4:
                PayNavigator.navigate(hostActivity, "3");
                break;
            case 5:
                MobclickAgent.onEvent(activity, "tutorial_hit_images");
                hostActivity.startActivity(TutoriaListActivity.class);
                break;
            case 6:
                PayNavigator.navigate(hostActivity, "2");
                break;
        }
    }

    /**
     * 根据宽度按比例调整轮播图高度
     */
    public static void adjustBannerHeight(Banner banner) {
        int width = banner.getWidth();
        // A width of 0 means the view has not been laid out yet, so the size is left unchanged.
        if (width != 0) {
            // 按 335:130 的宽高比计算高度
            int height = width * 130 / 335;
            // The cast requires the banner's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            banner.setLayoutParams(layoutParams);
        }
    }
}
