/*
 * Builds the lists of external-storage folders that are scanned for audio, and maps a file path
 * back to a source tag: "Sys", "wx", "QQ", "xmly", "baidu" or "dd". getScanPaths and its
 * Android/data subset getThirdPartyScanPaths return fresh lists of ScanPathBean with path and type
 * filled in. getSourceByPath repeats the same folder-to-tag table as a chain of contains checks,
 * so a folder added to one place must also be added to the other. copyUriAndGetSource copies a
 * picked document into the app data directory and classifies the path of that copy.
 */
package app.util;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.ScanPathBean;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScanPaths {

    /**
     * Each call builds a new list of 19 entries in a fixed order: eight "Sys", four "wx", three
     * "QQ", one "xmly", one "baidu" and two "dd". Every path is the external storage root followed
     * by a fixed suffix. For example, with a root of /storage/emulated/0 the first entry is
     * /storage/emulated/0/Sounds.
     */
    public static List<ScanPathBean> getScanPaths() {
        List<ScanPathBean> scanPaths = new ArrayList<>();
        // A new bean is created before every add because the list keeps references; reusing one
        // instance would leave all entries holding the last path and type.
        ScanPathBean scanPath = new ScanPathBean();
        scanPath.path = Environment.getExternalStorageDirectory() + "/Sounds";
        scanPath.type = "Sys";
        scanPaths.add(scanPath);

        scanPath = new ScanPathBean();
        scanPath.path = Environment.getExternalStorageDirectory() + "/MIUI/sound_recorder";
        scanPath.type = "Sys";
        scanPaths.add(scanPath);

        scanPath = new ScanPathBean();
        scanPath.path = Environment.getExternalStorageDirectory() + "/Record";
        scanPath.type = "Sys";
        scanPaths.add(scanPath);

        scanPath = new ScanPathBean();
        scanPath.path = Environment.getExternalStorageDirectory() + "/Recordings";
        scanPath.type = "Sys";
        scanPaths.add(scanPath);

        scanPath = new ScanPathBean();
        scanPath.path = Environment.getExternalStorageDirectory() + "/Music/Recordings";
        scanPath.type = "Sys";
        scanPaths.add(scanPath);

        scanPath = new ScanPathBean();
        scanPath.path = Environment.getExternalStorageDirectory() + "/Recorder";
        scanPath.type = "Sys";
        scanPaths.add(scanPath);

        scanPath = new ScanPathBean();
        scanPath.path = Environment.getExternalStorageDirectory() + "/record/SoundRecord";
        scanPath.type = "Sys";
        scanPaths.add(scanPath);

        scanPath = new ScanPathBean();
        scanPath.path = Environment.getExternalStorageDirectory() + "/Voice Recorder";
        scanPath.type = "Sys";
        scanPaths.add(scanPath);

        // 微信
        scanPath = new ScanPathBean();
        scanPath.path = Environment.getExternalStorageDirectory() + "/Tencent/MicroMsg/Download";
        scanPath.type = "wx";
        scanPaths.add(scanPath);
        scanPath = new ScanPathBean();
        scanPath.path = Environment.getExternalStorageDirectory() + "/com.tencent.mm/MicroMsg/Download";
        scanPath.type = "wx";
        scanPaths.add(scanPath);
        scanPath = new ScanPathBean();
        scanPath.path = Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mm/MicroMsg/Download";
        scanPath.type = "wx";
        scanPaths.add(scanPath);
        scanPath = new ScanPathBean();
        scanPath.path = Environment.getExternalStorageDirectory() + "/Download/WeiXin";
        scanPath.type = "wx";
        scanPaths.add(scanPath);
        // QQ
        scanPath = new ScanPathBean();
        scanPath.path = Environment.getExternalStorageDirectory() + "/Tencent/QQfile_recv";
        scanPath.type = "QQ";
        scanPaths.add(scanPath);
        scanPath = new ScanPathBean();
        scanPath.path = Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv";
        scanPath.type = "QQ";
        scanPaths.add(scanPath);
        // TIM
        scanPath = new ScanPathBean();
        // This folder is tagged "QQ" rather than given its own tag, so grouping by type puts it
        // together with the two QQ folders above.
        scanPath.path = Environment.getExternalStorageDirectory() + "/Tencent/TIMfile_recv";
        scanPath.type = "QQ";
        scanPaths.add(scanPath);
        // 喜马拉雅
        scanPath = new ScanPathBean();
        scanPath.path = Environment.getExternalStorageDirectory() + "/Android/data/com.ximalaya.ting.android/files/download";
        scanPath.type = "xmly";
        scanPaths.add(scanPath);
        // 百度网盘
        scanPath = new ScanPathBean();
        scanPath.path = Environment.getExternalStorageDirectory() + "/BaiduNetdisk";
        scanPath.type = "baidu";
        scanPaths.add(scanPath);
        // 钉钉
        scanPath = new ScanPathBean();
        scanPath.path = Environment.getExternalStorageDirectory() + "/Android/data/com.alibaba.android.rimet";
        scanPath.type = "dd";
        scanPaths.add(scanPath);
        scanPath = new ScanPathBean();
        scanPath.path = Environment.getExternalStorageDirectory() + "/DingTalk";
        scanPath.type = "dd";
        scanPaths.add(scanPath);

        return scanPaths;
    }

    /**
     * Returns a new list of exactly the four Android/data entries found in getScanPaths, one each
     * for "wx", "QQ", "xmly" and "dd". Folders directly under the storage root, and therefore all
     * "Sys" and "baidu" entries, are left out.
     */
    public static List<ScanPathBean> getThirdPartyScanPaths() {
        List<ScanPathBean> scanPaths = new ArrayList<>();
        ScanPathBean scanPath = new ScanPathBean();

        // 微信
        scanPath.path = Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mm/MicroMsg/Download";
        scanPath.type = "wx";
        scanPaths.add(scanPath);
        // QQ
        scanPath = new ScanPathBean();
        scanPath.path = Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv";
        scanPath.type = "QQ";
        scanPaths.add(scanPath);
        // 喜马拉雅
        scanPath = new ScanPathBean();
        scanPath.path = Environment.getExternalStorageDirectory() + "/Android/data/com.ximalaya.ting.android/files/download";
        scanPath.type = "xmly";
        scanPaths.add(scanPath);
        // 钉钉
        scanPath = new ScanPathBean();
        scanPath.path = Environment.getExternalStorageDirectory() + "/Android/data/com.alibaba.android.rimet";
        scanPath.type = "dd";
        scanPaths.add(scanPath);

        return scanPaths;
    }

    /**
     * Returns the tag of the copied file, or "" when copyDocumentToFile reports failure. For
     * example, a name of "rec1" and an extension of "m4a" give the target getAppDataDir() +
     * "rec1.m4a".
     */
    public static String copyUriAndGetSource(Uri uri, String fileNameWithoutType) {
        String path = UriUtils.toFilePath(uri.toString());
        String type = StringUtils.getAudioExtension(path);

        // The directory string is concatenated directly, so it must already end with a separator
        // for the file to land inside it.
        String pathAll = AppStoragePaths.getAppDataDir() + fileNameWithoutType + "." + type;

        // Any file left at this name by an earlier call is removed first, so if the copy then
        // fails, no old file remains at pathAll.
        if (com.blankj.utilcode.util.FileUtils.isFileExists(pathAll)) {
            com.blankj.utilcode.util.FileUtils.delete(pathAll);
        }

        DocumentFile bean = UriUtils.getDocumentFile(AppContext.get(), UriUtils.toFilePath(uri.toString()));

        boolean copy = FileProviderUtils.copyDocumentToFile(AppContext.get(), bean, new File(pathAll));
        if (copy) {
            // The tag comes from pathAll inside the app data directory, not from where the Uri
            // pointed. It is non-empty only if that directory lies under one of the folders tested
            // in getSourceByPath.
            return getSourceByPath(pathAll);
        } else {
            return "";
        }
    }


    /**
     * Returns the tag of the first root-plus-suffix prefix that appears anywhere in path, or ""
     * when nothing matches. contains matches text, not path segments, and is case-sensitive. For
     * example, root + "/Recordings/a.mp3" already hits the "/Record" branch, which gives the same
     * "Sys". root + "/record/SoundRecord/x" does not match "/Record" and reaches its own branch. A
     * path under root + "/Android/data/com.tencent.mm/MicroMsg/Download" passes both earlier "wx"
     * checks, because neither suffix follows the root directly, and matches the third.
     */
    public static String getSourceByPath(String path) {
        String type = "";

        // TextUtils.isEmpty covers both null and "", so neither reaches the contains calls.
        if (TextUtils.isEmpty(path)) {
            return type;
        }

        // Every branch rebuilds the prefix from Environment.getExternalStorageDirectory(), so a
        // path under another root or in content-Uri form matches nothing and yields "".
        if (path.contains(Environment.getExternalStorageDirectory() + "/Sounds")) {
            // 系统录音文件
            type = "Sys";
        } else if (path.contains(Environment.getExternalStorageDirectory() + "/MIUI/sound_recorder")) {
            // 小米系统录音文件
            type = "Sys";
        } else if (path.contains(Environment.getExternalStorageDirectory() + "/Record")) {
            // 未知机型录音文件
            type = "Sys";
        } else if (path.contains(Environment.getExternalStorageDirectory() + "/Recordings")) {
            type = "Sys";
        } else if (path.contains(Environment.getExternalStorageDirectory() + "/Music/Recordings")) {
            type = "Sys";
        } else if (path.contains(Environment.getExternalStorageDirectory() + "/Recorder")) {
            type = "Sys";
        } else if (path.contains(Environment.getExternalStorageDirectory() + "/record/SoundRecord")) {
            type = "Sys";
        } else if (path.contains(Environment.getExternalStorageDirectory() + "/Voice Recorder")) {
            type = "Sys";
        } else if (path.contains(Environment.getExternalStorageDirectory() + "/Tencent/MicroMsg/Download")) {
            // 微信
            type = "wx";
        } else if (path.contains(Environment.getExternalStorageDirectory() + "/com.tencent.mm/MicroMsg/Download")) {
            // 微信
            type = "wx";
        } else if (path.contains(Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mm/MicroMsg/Download")) {
            // 微信
            type = "wx";
        } else if (path.contains(Environment.getExternalStorageDirectory() + "/Download/WeiXin")) {
            type = "wx";
        } else if (path.contains(Environment.getExternalStorageDirectory() + "/Tencent/QQfile_recv")) {
            // QQ
            type = "QQ";
        } else if (path.contains(Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv")) {
            // QQ
            type = "QQ";
        } else if (path.contains(Environment.getExternalStorageDirectory() + "/Tencent/TIMfile_recv")) {
            // TIM
            type = "QQ";
        } else if (path.contains(Environment.getExternalStorageDirectory() + "/Android/data/com.ximalaya.ting.android/files/download")) {
            // 喜马拉雅
            type = "xmly";
        } else if (path.contains(Environment.getExternalStorageDirectory() + "/BaiduNetdisk")) {
            // 百度网盘
            type = "baidu";
        } else if (path.contains(Environment.getExternalStorageDirectory() + "/Android/data/com.alibaba.android.rimet")) {
            // 钉钉
            type = "dd";
        } else if (path.contains(Environment.getExternalStorageDirectory() + "/DingTalk")) {
            // 钉钉
            type = "dd";
        }
        // An unmatched path gives the same "" as empty input, so callers cannot tell the two cases
        // apart.
        return type;
    }
}
