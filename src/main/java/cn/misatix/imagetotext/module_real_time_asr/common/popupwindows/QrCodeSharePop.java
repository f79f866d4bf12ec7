/*
 * Shows a popup with a title, three text lines and a QR code built from a URL, and lets the user
 * share the QR panel (ll_qrcode) as an image or save it to the gallery. onCreateContentView
 * inflates the layout, and initView then fills in the texts, builds the QR bitmap and routes every
 * button to onClick. onClick takes a bitmap of ll_qrcode from its drawing cache and passes it to
 * ShareHelper or to saveQrBitmapToGallery. When storage access is missing,
 * showHintPermissionDialog leads to registerWritePermissions1, which requests the write permission
 * and saves on grant. A stored refusal flag sends later attempts to the settings screen instead.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.util.ZxingUtils;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.UriUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.events.AppPaths;
import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;
import app.prefs.ConfigManager;
import app.util.AppUtils2;
import app.util.AppUtils3;
import app.util.MediaFileSaver;
import app.util.RxResponseUtils;
import app.util.ShareHelper;
import app.util.StringUtils;
import app.util.ToastUtils2;

import razerdp.basepopup.BasePopupWindow;

public class QrCodeSharePop extends BasePopupWindow implements View.OnClickListener {

    private View view;
    private BaseActivity context;
    private String title;
    private String content;
    private String content1;
    private String content2;
    /**
     * Bitmap encoded from url. Each initView call rebuilds it, so it follows the url last passed
     * to the constructor or to updateData.
     */
    public Bitmap qrCode;

    /**
     * The texts and URL are stored before initView runs because initView reads them. initView also
     * reads view, which is assigned only in onCreateContentView, so the content view must already
     * exist when super(context) returns.
     */
    public QrCodeSharePop(BaseActivity context, String title, String content, String content1, String content2, String url) {
        super(context);
        this.context = context;
        this.content = content;
        this.content1 = content1;
        this.content2 = content2;
        this.title = title;
        this.url = url;
        initView();
    }

    /**
     * Source string encoded into the QR code. It is set before every initView call.
     */
    private String url;

    private void initView() {
        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_name.setText(title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_content1 = view.findViewById(R.id.tv_content1);
        TextView tv_content2 = view.findViewById(R.id.tv_content2);
        tv_content.setText(content);
        tv_content1.setText(content1);
        tv_content2.setText(content2);
        ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
        // Encodes url into a fresh bitmap on every initView call, including the calls made from
        // updateData.
        qrCode = ZxingUtils.createQRCode(url, 500, 1);
        iv_qrcode.setImageBitmap(qrCode);
        // ll_qrcode is the panel that onClick captures for sharing and saving, so it must be
        // looked up before any button can be clicked.
        ll_qrcode = view.findViewById(R.id.ll_qrcode);

        // All six buttons go to the same onClick, which tells them apart by view id.
        view.findViewById(R.id.ll_wetchat).setOnClickListener(this);
        view.findViewById(R.id.ll_qq).setOnClickListener(this);
        view.findViewById(R.id.ll_circle).setOnClickListener(this);
        view.findViewById(R.id.ll_zoom).setOnClickListener(this);
        view.findViewById(R.id.ll_save).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE through RxPermissions and handles the result on the main
     * thread. It is started only from the hint dialog's click listener. On grant it saves the
     * ll_qrcode drawing cache as AppPaths.saveDir + title + ".jpg" (title "notes" gives notes.jpg)
     * and dismisses the popup. On refusal it records is_refuse_write_permission so
     * showHintPermissionDialog can send the user to settings next time.
     */
    private void registerWritePermissions1() {
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(new RxPermissions(context)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Permission permissionResult) {
                        // The hint dialog is closed as soon as a result arrives, whatever that
                        // result is.
                        if (permissionApplyHintDialog != null) {
                            permissionApplyHintDialog.dismiss();
                        }
                        if (permissionResult.granted) {
                            String imgPath = AppPaths.saveDir + title + ".jpg";
                            boolean isSucc = ImageUtils.save(ll_qrcode.getDrawingCache(true), imgPath, Bitmap.CompressFormat.JPEG);
                            // Tells the media store about the file by broadcast as well as by the
                            // scan below. The broadcast is sent even when the save failed.
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, UriUtils.file2Uri(new File(imgPath))));
                            // The success toast waits for the scan callback, so it appears only
                            // after the media store has processed the file.
                            if (isSucc) {
                                MediaScannerConnection.scanFile(context,
                                        new String[]{imgPath}, null,
                                        new MediaScannerConnection.OnScanCompletedListener() {
                                            @Override
                                            public void onScanCompleted(String path, Uri uri) {
                                                ToastUtils2.show("保存成功");
                                            }
                                        });
                            } else {
                                ToastUtils2.show("保存失败");
                            }
                            QrCodeSharePop.this.dismiss();
                        } else if (permissionResult.shouldShowRequestPermissionRationale) {
                            ConfigManager.putPref("is_refuse_write_permission", true);
                        } else {
                            ConfigManager.putPref("is_refuse_write_permission", true);
                            AppUtils2.showGoSettingDialog(context, context.getResources().getString(R.string.permission_refuse_write_and_read));
                        }
                    }
                }));
    }

    /**
     * 保存ll_qrcode的bitmap到相册
     */
    private void saveQrBitmapToGallery(Bitmap bitmap) {
        // The title is sanitized and the current millisecond count is appended, so repeated saves
        // of one title get distinct names. For example, title "Talk" at 12345 ms gives
        // Talk12345.jpg.
        try {
            String sanitizedTitle = AppUtils3.sanitizeFileName(title);
            String fileName = sanitizedTitle + System.currentTimeMillis() + ".jpg";

            MediaFileSaver.SaveResult result = MediaFileSaver.saveBitmap(context, bitmap, AppPaths.saveDir, fileName, Bitmap.CompressFormat.JPEG);

            if (result.isSuccess()) {
                // Without scoped storage the saved path is scanned into the media store first. The
                // scan callback is not bound to the main thread, so the toast is posted with
                // runOnUiThread.
                if (!MediaFileSaver.isScopedStorageAvailable()) {
                    MediaScannerConnection.scanFile(context,
                            new String[]{result.getPath()}, null,
                            (path, uri) -> context.runOnUiThread(() -> ToastUtils2.show("保存成功")));
                } else {
                    // With scoped storage no scan is run, and success is reported at once.
                    ToastUtils2.show("保存成功");
                }
            } else {
                ToastUtils2.show("保存失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.show("保存失败");
        }
    }

    private LinearLayout ll_qrcode;

    /**
     * Writes bitmap as a PNG at quality 100 to Pictures/Screenshots, creating the folder if
     * needed, then scans it and shows a toast when the scan completes. The file name is fixed, so
     * each call writes the same screenshot.png. An IOException is only logged, with no toast.
     */
    private void saveToGallery(Bitmap bitmap) {
        File galleryDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File screenshotsDir = new File(galleryDir, "Screenshots");
        if (!screenshotsDir.exists()) {
            screenshotsDir.mkdirs();
        }

        try {
            File imageFile = new File(screenshotsDir, "screenshot.png");
            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            MediaScannerConnection.scanFile(context, new String[]{imageFile.getAbsolutePath()},
                    null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            ToastUtils2.show("保存成功");
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Captures view with takeScreenshot and hands the bitmap to saveToGallery.
     */
    private void screenshot(View view) {
        Bitmap bitmap = takeScreenshot(view);
        saveToGallery(bitmap);
    }

    /**
     * Draws view into a new ARGB_8888 bitmap of its current size. The view must already be laid
     * out, since a zero width or height makes createBitmap throw.
     */
    private Bitmap takeScreenshot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void onClick(View v) {
        // The cache is built before the id checks so that every getDrawingCache(true) below
        // returns the panel as currently shown. It runs on every click, including close.
        ll_qrcode.buildDrawingCache(true);
        int aId = v.getId();
        if (aId == R.id.iv_close) {
            dismiss();
        } else if (aId == R.id.ll_wetchat) {
            // The four share buttons differ only in the target: WeChat chat, QQ, WeChat Moments
            // and QZone. Each gets the same panel bitmap with empty text.
            ShareHelper.shareBitmap(context, "", ll_qrcode.getDrawingCache(true), SHARE_MEDIA.WEIXIN);
        } else if (aId == R.id.ll_qq) {
            ShareHelper.shareBitmap(context, "", ll_qrcode.getDrawingCache(true), SHARE_MEDIA.QQ);
        } else if (aId == R.id.ll_circle) {
            ShareHelper.shareBitmap(context, "", ll_qrcode.getDrawingCache(true), SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (aId == R.id.ll_zoom) {
            ShareHelper.shareBitmap(context, "", ll_qrcode.getDrawingCache(true), SHARE_MEDIA.QZONE);
        } else if (aId == R.id.ll_save) {
            // The title becomes part of the file name, so a title that StringUtils rejects stops
            // the save with a toast saying file names cannot contain special symbols.
            if (!StringUtils.isValidFileName(title)) {
                context.showToast("文件名不可包含特殊符号");
                return;
            }
            // Either scoped storage or an already granted storage permission allows saving at
            // once. The popup is dismissed first, and the bitmap comes from the cache built at the
            // top of onClick.
            if (MediaFileSaver.isScopedStorageAvailable()) {
                dismiss();
                saveQrBitmapToGallery(ll_qrcode.getDrawingCache(true));
            } else if (PermissionDefinitions.hasStoragePermission()) {
                dismiss();
                saveQrBitmapToGallery(ll_qrcode.getDrawingCache(true));
            } else {
                // Otherwise permission must be obtained first, and the save then happens in
                // registerWritePermissions1, not here.
                showHintPermissionDialog();
            }
        }
    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.pop_share_qrcode);
        return view;
    }

    private PermissionApplyDialog permissionApplyHintDialog;

    public void showHintPermissionDialog() {
        // A stored refusal counts only while READ_EXTERNAL_STORAGE is not granted. In that case
        // the method shows the settings dialog and returns without starting a request.
        boolean isRefuseWritePermission = (boolean) ConfigManager.getPref("is_refuse_write_permission", false);
        if (!new RxPermissions(context).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (isRefuseWritePermission) {
                AppUtils2.showGoSettingDialog(context, context.getResources().getString(R.string.permission_refuse_write_and_read));
                return;
            }
        }
        // The dialog is created once and reused. Its click listener is set again on every call and
        // starts the permission request.
        if (permissionApplyHintDialog == null) {
            permissionApplyHintDialog = new PermissionApplyDialog(context, PermissionDefinitions.storagePermissionList());
        }
        permissionApplyHintDialog.setOnDialogClickListener(() -> registerWritePermissions1());
        permissionApplyHintDialog.show();
    }

    private PermissionApplyDialog mapermissionApplyHintDialog;

    /**
     * Opens a dialog, created on first use and kept separate from the write-permission one, whose
     * action sends the user to the system all-files-access screen for this package.
     */
    public void showStorageManagerPermissionDialog(View rootView) {
        if (mapermissionApplyHintDialog == null) {
            mapermissionApplyHintDialog = new PermissionApplyDialog(context, PermissionDefinitions.fileManagementPermissionList());
        }
        mapermissionApplyHintDialog.setOnDialogClickListener(() -> {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        });
        mapermissionApplyHintDialog.show();
    }

    /**
     * Replaces the texts and the URL, then reruns initView. That refreshes the text views,
     * regenerates the QR bitmap and sets the same click listeners again.
     */
    public void updateData(String title, String content, String content1, String content2, String url) {
        this.content = content;
        this.content1 = content1;
        this.content2 = content2;
        this.title = title;
        this.url = url;
        initView();
    }

}
