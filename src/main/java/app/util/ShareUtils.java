/*
 * Builds Android share intents for a bitmap, a single file, several images or plain text, and
 * finds MediaStore content URIs for image files. Each share method ends by starting a chooser.
 * Where a method takes a package name, a non-empty one limits the chooser to that app. From
 * Android 7.0 (API 24) files go out through FileProvider under the authority "<package
 * name>.fileprovider", which the app has to declare; on older versions they go out as file URIs.
 * getMimeType supplies the intent type for single files, and shareMultipleImages relies on
 * getImageUri for its URIs from API 24 on.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

public class ShareUtils {

    public static String WECHAT_PACKAGE = "com.tencent.mm";
    public static String QQ_PACKAGE = "com.tencent.mobileqq";

    /**
     * Looks up the image by its absolute path in the MediaStore DATA column and returns a content
     * URI for it. When no row exists yet, it registers the file as a new MediaStore row. Returns
     * null when the file does not exist or its name does not end in one of the accepted image
     * extensions.
     */
    public static Uri getImageUri(Context context, File imageFile) {
        String imageFilePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{imageFilePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                // Only all-lower or all-upper suffixes pass: "a.jpg" and "a.JPG" are accepted,
                // while "a.Jpg" and "a.webp" return null.
                if (imageFile.getPath().endsWith(".jpg") || imageFile.getPath().endsWith(".png") || imageFile.getPath().endsWith(".jpeg") || imageFile.getPath().endsWith(".JPG") || imageFile.getPath().endsWith(".PNG") || imageFile.getPath().endsWith(".JPEG")) {
                    values.put(MediaStore.Images.Media.DATA, imageFilePath);
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    // When the insert yields no URI, the library's file-to-URI conversion is used
                    // instead.
                    if (uri == null) {
                        return com.blankj.utilcode.util.UriUtils.file2Uri(imageFile);
                    } else {
                        return uri;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    public static String getVideoMimeType(String path) {
        String mimeType = "*/*";
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        if (path != null) {
            try {
                retriever.setDataSource(path);
                mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (RuntimeException ex) {

            }
        }
        return mimeType;
    }

    public static String getMimeType(String path) {
        String type;
        String fileExtension =  com.blankj.utilcode.util.FileUtils.getFileExtension(path);
        if (!TextUtils.isEmpty(fileExtension)) {
            // The extension is lower-cased before lookup, so "Report.PDF" resolves like "pdf" to
            // "application/pdf". An extension the table does not know gives null.
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        } else {
            type = "*/*";
        }
        new StringBuilder().append("系统定义的MIME类型为：").append(type);
        return type;
    }

    /**
     * Writes the bitmap as a PNG to a fixed file in the app's cache directory and shares it, so
     * each call overwrites the file from the previous call. An IOException while writing calls
     * ToastUtils2.show and returns before any intent is built.
     */
    public static void shareBitmap(Context context, Bitmap bitmap, String packageName) {
        File cachePath = context.getCacheDir();
        File file = new File(cachePath, "shared_image.png");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            ToastUtils2.show("分享失败");
            return;
        }
        if (file.exists()) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
            } else {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            shareIntent.setType("image/png");
            // setFlags replaces all flags, so it must come before addFlags; the other order would
            // drop the read grant. FLAG_ACTIVITY_NEW_TASK lets the call start from a non-Activity
            // context.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 确保目标应用有权限读取数据

            // A null or empty package leaves the chooser open to every app that handles image/png.
            if (packageName != null && !packageName.isEmpty()) {
                shareIntent.setPackage(packageName);
            }
            context.startActivity(Intent.createChooser(shareIntent, "分享文件"));
        } else {
            ToastUtils2.show("分享失败");

        }
        file.deleteOnExit();
    }

    /**
     * 分享文件
     */
    public static void shareFile(Context mActivity, String filePath) {
        new StringBuilder().append("shareFile:").append(filePath);
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        File recordFile = new File(filePath);
        // A missing file makes the method return silently, with no message and no chooser.
        if (recordFile.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 7.0及以上通过FileProvider获取共享文件的uri
                share_intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mActivity,
                        AppContext.getContext().getPackageName() + ".fileprovider", recordFile));
            } else {
                share_intent.putExtra(Intent.EXTRA_STREAM, com.blankj.utilcode.util.UriUtils.file2Uri(recordFile));
            }
            share_intent.setType(ShareUtils.getMimeType(recordFile.getAbsolutePath()));//设置分享内容的类型
            share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);   //设置目标应用有读取权限
            //设置分享选择器页面的标题内容
            share_intent = Intent.createChooser(share_intent, "分享文件");
            mActivity.startActivity(share_intent);
        }
    }

    /**
     * Follows the same steps as shareFile, but the send intent is bound to the given package.
     * setPackage(null) clears any package, so a null name shares to all matching apps.
     */
    public static void shareFileToPackage(Context mActivity, String filePath, String packageName) {
        new StringBuilder().append("shareFile:").append(filePath);
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        File recordFile = new File(filePath);
        if (recordFile.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 7.0及以上通过FileProvider获取共享文件的uri
                share_intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mActivity,
                        AppContext.getContext().getPackageName() + ".fileprovider", recordFile));
            } else {
                share_intent.putExtra(Intent.EXTRA_STREAM, com.blankj.utilcode.util.UriUtils.file2Uri(recordFile));
            }
            share_intent.setType(ShareUtils.getMimeType(recordFile.getAbsolutePath()));//设置分享内容的类型
            share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);   //设置目标应用有读取权限
            share_intent.setPackage(packageName);
            //设置分享选择器页面的标题内容
            share_intent = Intent.createChooser(share_intent, "分享文件");
            mActivity.startActivity(share_intent);
        }
    }

    /**
     * Shares several images in one ACTION_SEND_MULTIPLE intent. The intent carries no
     * FLAG_ACTIVITY_NEW_TASK, so the context must be an Activity. An empty list, or one where
     * every file is skipped, still opens the chooser with no streams.
     */
    public static void shareMultipleImages(Context context, List<File> shareImages) {
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        // From API 24 each file goes through getImageUri, which may insert new rows into
        // MediaStore as a side effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            for (File shareImage : shareImages) {
                // getImageUri can return null for files that are missing or not a supported image,
                // and such files are skipped.
                Uri imageUri = ShareUtils.getImageUri(context, shareImage);
                if (imageUri != null) {
                    imageUris.add(imageUri);
                }
            }
        } else {
            // Before API 24 every file is converted with no existence or extension check, so no
            // file is skipped.
            for (File shareImage : shareImages) {
                imageUris.add(com.blankj.utilcode.util.UriUtils.file2Uri(shareImage));
            }
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        new StringBuilder().append("imageUris.size():").append(imageUris.size());
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        context.startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    /**
     * 分享文本
     */
    public static void shareText(Context context, String text, String packageName) {
        new StringBuilder().append("shareText: ").append(text);
        // Null or empty text calls ToastUtils2.show and returns without opening a chooser.
        if (text == null || text.isEmpty()) {
            // 处理错误或者显示提示
            ToastUtils2.show(  "分享失败");
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null or empty package opens the chooser to any app handling text/plain.
        if (packageName != null && !packageName.isEmpty()) {
            shareIntent.setPackage(packageName);
        }
        context.startActivity(Intent.createChooser(shareIntent, "分享文本"));
    }
}
