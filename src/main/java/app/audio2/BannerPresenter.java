/*
 * Loads banner ads for the ad view and puts opening an ad behind storage permission. onAdRequested
 * fetches the ad list and falls back to the fixed entries from buildDefaultAds when the request
 * fails. Clicks check storage permission, or all-files access for onStorageClick on API 30 and up.
 * If it is missing, they show a permission dialog whose button starts the runtime request or opens
 * system settings. A refusal is saved under the pref "is_refuse_write_permission", and later
 * clicks then go straight to the go-to-settings dialog. attachView also subscribes to RxBus events
 * that hide the ad view or set its title.
 */
package app.audio2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import app.dialog.ConfirmDialog2;
import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;
import app.prefs.ConfigManager;
import app.util.AppUtils2;
import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdCBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataCommonListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ui.contract.AdContract;

import java.util.ArrayList;
import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.voice.recorder.luyinji.R;

public class BannerPresenter extends BasePresenter<AdContract.View2> implements AdContract.Presenter {

    /**
     * The dialogs are created lazily on first use and reused afterwards. adRecordDialog holds the
     * all-files-access dialog from showAllFilesDialog, and adStorageDialog holds the runtime
     * storage dialog.
     */
    public PermissionApplyDialog adRecordDialog;
    public PermissionApplyDialog adStorageDialog;
    public ConfirmDialog2 adConfirmDialog;//申请前先弹框

    @Override
    public void onAdRequested() {

        // The transformers move the request to IO with results on the main thread and unwrap the
        // server response into the list. Any error, network or unwrap, is replaced by the default
        // banners, so the view gets a card either way.
        addSubscribe(
                mDataManager.getAd("2")
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .compose(RxResponseUtils.unwrapResponse())
                        .subscribeWith(new BaseObserver<List<GetAdBean>>(mView) {
                            @Override
                            public void onError(Throwable e) {
                                mView.showAdCard(buildDefaultAds());
                            }

                            @Override
                            public void onNext(List<GetAdBean> res) {
                                // The raw list is wrapped in a GetAdCBean so that success and
                                // fallback give the view the same type.
                                GetAdCBean temBean = new GetAdCBean();;
                                temBean.setData(res);
                                mView.showAdCard(temBean);
                            }
                        })
        );
    }

    /**
     * Builds two fixed entries, id "1" with type 5 and id "2" with type 2. Only the second has a
     * jump URL; the first's is empty.
     */
    public final GetAdCBean buildDefaultAds() {
        GetAdCBean temBean = new GetAdCBean();
        List<GetAdBean> ads = new ArrayList<>();
        GetAdBean setBanner = new GetAdBean();
        setBanner.setId("1");
        setBanner.setType(5);
        setBanner.setPic_url("https://media.example/common/images/recordac/banner/banner_set.png");
        setBanner.setJump_url("");
        ads.add(setBanner);
        GetAdBean importBanner = new GetAdBean();
        importBanner.setId("2");
        importBanner.setType(2);
        importBanner.setPic_url("https://media.example/common/images/recordac/banner/banner_import.png");
        importBanner.setJump_url("http://pages.example/common/import/js/js_import.html");
        ads.add(importBanner);
        temBean.setData(ads);
        return temBean;
    }

    /**
     * 广告加载
     */
    public void onAdClick(View view) {
        // With storage permission the ad view opens at once. Otherwise the request flow starts
        // from showStorageDialog.
        if (PermissionDefinitions.hasStoragePermission()) {
            mView.showAdView(view, true);
        } else {
            showStorageDialog(view);
        }
    }

    /**
     * 查看存储
     */
    public void onStorageClick(View view) {
        // From API 30, broad file access is MANAGE_EXTERNAL_STORAGE, which is granted in a system
        // settings page and not by a runtime prompt. So this path checks that access and sends the
        // user to settings instead of requesting WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= 30) {
            if (PermissionDefinitions.hasAllFilesAccess()) {
                mView.showAdView(view, true);
            } else {
                showAllFilesDialog();
            }
        } else if (PermissionDefinitions.hasStoragePermission()) {
            mView.showAdView(view, true);
        } else {
            showStorageDialog(view);
        }
    }

    public final void requestStoragePermission(View view) {
        // requestEach emits one Permission result per requested name, here just one. Both apply
        // dialogs are dismissed before the result is handled.
        addSubscribe(
                rxPermissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                        .compose(RxResponseUtils.singleIoMainTransformer())
                        .subscribeWith(new BaseObserver<Permission>(null) {

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(Permission permissionResult) {
                                if (adStorageDialog != null) {
                                    adStorageDialog.dismiss();
                                }
                                if (adRecordDialog != null) {
                                    adRecordDialog.dismiss();
                                }
                                if (permissionResult.granted) {
                                    mView.showAdView(view, true);
                                    return;
                                }

                                // A rationale result means the user denied without choosing
                                // never-ask-again. Only the refusal flag is set, with no settings
                                // prompt. In the remaining case, a permanent denial, the user is
                                // sent to the settings dialog and the flag is set as well.
                                if (permissionResult.shouldShowRequestPermissionRationale) {
                                    ConfigManager.putPref("is_refuse_write_permission", true);
                                    return;
                                }
                                AppUtils2.showGoSettingDialog(mView.getViewContext(),
                                        mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read)
                                );
                                ConfigManager.putPref("is_refuse_write_permission", true);
                            }
                        })
        );
    }

    private void retryStoragePermission(View view) {
        requestStoragePermission(view);
    }

    /**
     * Opens the system all-files-access page for this package. The result is not observed here, so
     * the ad opens only when the user clicks again after granting.
     */
    private void openAllFilesSettings() {
        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
        intent.setData(Uri.parse("package:" + mView.getViewContext().getPackageName()));
        mView.getViewContext().startActivity(intent);
    }

    /**
     * 显示存储权限弹框
     */
    public final void showStorageDialog(View view) {
        // The stored refusal flag combined with a missing write grant skips the apply dialog and
        // goes straight to the settings prompt, because a runtime request would not show a system
        // prompt again.
        boolean is_refuse_write_permission = (Boolean) ConfigManager.getPref("is_refuse_write_permission", false);
        new StringBuilder().append("rxPermissions.isGranted((Manifest.permission.READ_EXTERNAL_STORAGE)):").append(rxPermissions.isGranted("android.permission.READ_EXTERNAL_STORAGE"));
        if (!rxPermissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE") && is_refuse_write_permission) {
            AppUtils2.showGoSettingDialog(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
            return;
        }
        if (adStorageDialog == null) {
            adStorageDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.storagePermissionList());
        }
        // The listener is set on every call, even when the dialog is reused, so the retry captures
        // the view from this click rather than an earlier one.
        adStorageDialog.setOnDialogClickListener(() -> retryStoragePermission(view));
        adStorageDialog.show();
    }

    /**
     * 显示操作提示
     */
    public void showStorageTipDialog(View view) {
        // Asks for confirmation before requesting storage permission. The right button dismisses
        // the dialog and starts the runtime request; the left only dismisses.
        if (adConfirmDialog == null) {
            adConfirmDialog = new ConfirmDialog2(mView.getViewContext(), mView.getViewContext().getString(R.string.permission_write_and_read), "取消", "好的");
        }
        adConfirmDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                adConfirmDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                adConfirmDialog.dismiss();
                requestStoragePermission(view);
            }

            @Override
            public void ondis() {

            }
        });
        adConfirmDialog.show();
    }

    public void showAllFilesDialog() {
        if (adRecordDialog == null) {
            adRecordDialog = new PermissionApplyDialog(mView.getViewContext(), PermissionDefinitions.fileManagementPermissionList());
        }

        // On API 30 and up the dialog's button goes to the settings page, not a runtime request.
        adRecordDialog.setOnDialogClickListener(this::openAllFilesSettings);
        adRecordDialog.show();
    }

    /**
     * A common-list update event hides the ad view.
     */
    private void onCommonListEvent(UpdataCommonListEvent event) throws Exception {
        mView.hideAdView();
    }

    /**
     * The string carried by FinishActyEvent becomes the ad title.
     */
    private void onFinishActyEvent(FinishActyEvent event) throws Exception {
        mView.showAdTitle(event.getActyStr());
    }

    /**
     * Both bus subscriptions deliver on the main thread and go through addSubscribe. Each call
     * adds new subscriptions, so calling it twice would handle every event twice.
     */
    public void subscribeEvents() {
        //更新列表
        addSubscribe(
                RxBus.getDefault().toObservable(UpdataCommonListEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> onCommonListEvent(event))
        );

        //退出页面
        addSubscribe(
                RxBus.getDefault().toObservable(FinishActyEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> onFinishActyEvent(event))
        );
    }

    /**
     * The view is attached first because the event handlers call mView.
     */
    @Override
    public void attachView(AdContract.View2 view) {
        super.attachView(view);
        subscribeEvents();
    }
}
