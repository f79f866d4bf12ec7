/*
 * Reports total and free bytes for the internal data partition and for primary external storage,
 * each computed as block size times a block count from StatFs. The two external methods first
 * check the mount state and return 0 when storage is not mounted.
 */
package app.util;

import android.os.Environment;
import android.os.StatFs;

import androidx.annotation.RequiresApi;

import java.io.File;

public class StorageStats {

    // 内部存储可用容量
    @RequiresApi(18)
    public static long getDataAvailableBytes() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Available blocks count only space open to apps, so this can be below the free block
        // count; long multiplication keeps large volumes from overflowing.
        return stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
    }

    // 内部存储总容量
    @RequiresApi(18)
    public static long getDataTotalBytes() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getBlockSizeLong() * stat.getBlockCountLong();
    }

    // 外部存储总容量，未挂载时为0
    @RequiresApi(18)
    public static long getExternalTotalBytes() {
        if (!isExternalMounted()) {
            return 0;
        }
        File extDir = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(extDir.getPath());
        return stat.getBlockSizeLong() * stat.getBlockCountLong();
    }

    // 外部存储可用容量，未挂载时为0
    @RequiresApi(18)
    public static long getExternalAvailableBytes() {
        if (!isExternalMounted()) {
            return 0;
        }
        File extDir = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(extDir.getPath());
        return stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
    }

    public static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
