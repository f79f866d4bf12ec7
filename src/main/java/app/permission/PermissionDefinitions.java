/*
 * Central definitions for the app's runtime permissions. The has* methods ask PermissionUtils for
 * the live grant state. The item factories build PermissionItem objects with a title, a
 * description, an icon, a Manifest permission name and granted set to false. Each list factory
 * wraps one fresh item in a new list. The permission dialogs compare these lists by value to
 * choose their behaviour, and filterUngrantedPermissions trims a list down to what is still
 * missing.
 */
package app.permission;

import cn.daltaro.voice.recorder.luyinji.R;
import android.Manifest;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionDefinitions {
    // 检查麦克风权限
    public static boolean hasMicrophonePermission() {
        if (PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
            return true;
        }
        return false;
    }
    // 检查音频采集权限(麦克风权限)
    public static boolean hasAudioCapturePermission() {
        // Same check as hasMicrophonePermission; both read RECORD_AUDIO.
        if (PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
            return true;
        }
        return false;
    }
    // 检查相机权限
    public static boolean hasCameraPermission() {
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            return true;
        }
        return false;
    }
    // 验证存储权限
    public static boolean hasStoragePermission() {
        // Only write access is checked; read access is not queried separately.
        if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        }
        return false;
    }

    public static boolean hasAllFilesAccess() {
        // API level 30 is Android 11; on earlier releases this method returns false.
        if(Build.VERSION.SDK_INT >= 30){
            // Android 11 及以上检查所有文件访问权限
            if(Environment.isExternalStorageManager()){
                return true;
            }
        }
        return false;
    }


    /***********************************权限申请相关定义************************************/

    /**
     * 获取录音权限信息
     *
     * @return PermissionItem
     */
    public static PermissionItem microphonePermissionItem() {
        PermissionItem item = new PermissionItem();
        item.setTitle("麦克风权限");
        item.setDescription("用于录音功能");
        item.setIconRes(R.mipmap.permisson_record);
        // Every factory sets granted to false without checking the device, so the field does not
        // reflect the real state.
        item.setGranted(false);
        // Same string as Manifest.permission.RECORD_AUDIO, in the form the PermissionItem comment
        // asks for.
        item.setPermissionName("android.permission.RECORD_AUDIO");
        return item;
    }

    public static List<PermissionItem> microphonePermissionList() {
        // Each call returns a new list with a new item, so callers that compare lists depend on
        // equals rather than identity.
        List<PermissionItem> list = new ArrayList<>();
        list.add(microphonePermissionItem());
        return list;
    }

    /**
     * 获取相机权限
     *
     * @return PermissionItem
     */
    public static PermissionItem cameraPermissionItem() {
        PermissionItem item = new PermissionItem();
        item.setTitle("相机权限");
        item.setDescription("用于您主动发起的拍照，并生成待处理的照片");
        item.setIconRes(R.mipmap.permisson_camera);
        item.setGranted(false);
        item.setPermissionName(Manifest.permission.CAMERA);
        return item;
    }

    public static List<PermissionItem> cameraPermissionList() {
        List<PermissionItem> list = new ArrayList<>();
        list.add(cameraPermissionItem());
        return list;
    }

    /**
     * 获取文件管理权限
     *
     * @return PermissionItem
     */
    public static PermissionItem fileManagementPermissionItem() {
        PermissionItem item = new PermissionItem();
        item.setTitle("文件管理权限");
        item.setDescription("1. 用于读取您手机上的音频文件进行展示，以便您执行音频转文字、音频裁剪、音频降噪等操作。\n" +
                "2. 用于导入音频，以便您执行wifi导入音频的操作。");
        item.setIconRes(R.mipmap.permisson_write);
        item.setGranted(false);
        // Shares its permission name and icon with storagePermissionItem; only the title, and so
        // equality, tells the two apart.
        item.setPermissionName(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return item;
    }
    public static List<PermissionItem> fileManagementPermissionList() {
        List<PermissionItem> list = new ArrayList<>();
        list.add(fileManagementPermissionItem());
        return list;
    }

    /**
     * 获取存储权限
     *
     * @return PermissionItem
     */
    public static PermissionItem storagePermissionItem() {
        PermissionItem item = new PermissionItem();
        item.setTitle("存储权限");
        item.setDescription("1.用于读取您手机上的视频、音频、图片进行列表展示，以方便您执行视频转文字、图片处理、音频转文字、剪辑等操作\n" +
                "2.用于缓存、保存处理后的音频、视频、图片、保存转写文本。");
        item.setIconRes(R.mipmap.permisson_write);
        item.setGranted(false);
        item.setPermissionName(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return item;
    }

    public static List<PermissionItem> storagePermissionList() {
        List<PermissionItem> list = new ArrayList<>();
        list.add(storagePermissionItem());
        return list;
    }

    /**
     * 获取过滤后的权限列表（只返回未授权的）
     */
    public static List<PermissionItem> filterUngrantedPermissions(List<PermissionItem> permissions) {
        // Builds a new list in the original order and leaves the input unchanged; an empty input
        // gives an empty result.
        List<PermissionItem> ungrantedPermissions = new ArrayList<>();
        for(int x=0; x< permissions.size(); x++){
            // Decides from the live grant of each permission name, not from the item's granted
            // field.
            if(!(PermissionUtils.isGranted(permissions.get(x).getPermissionName()))){
                ungrantedPermissions.add(permissions.get(x));
            }
        }
        return ungrantedPermissions;
    }



    /**
     * 获取悬浮窗权限申请信息
     *
     * @return PermissionItem
     */
    public static PermissionItem floatingWindowPermissionItem() {
        PermissionItem item = new PermissionItem();
        item.setTitle("悬浮窗权限");
        item.setDescription("用于在手机屏幕上开启悬浮字幕功能");
        // Uses the record-audio icon; it is distinguished from the microphone item by its title and
        // permission name.
        item.setIconRes(R.mipmap.permisson_record);
        item.setGranted(false);
        item.setPermissionName(Manifest.permission.SYSTEM_ALERT_WINDOW);
        return item;
    }

    public static List<PermissionItem> floatingWindowPermissionList() {
        List<PermissionItem> list = new ArrayList<>();
        list.add(floatingWindowPermissionItem());
        return list;
    }
}
