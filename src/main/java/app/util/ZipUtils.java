/*
 * File helpers built around one zipping flow. zipFolder names an archive after the current time
 * and creates it inside the folder being zipped. It then walks the folder recursively, storing
 * each file under its path relative to the folder and skipping the archive itself. Other helpers
 * copy a file into the public Downloads directory, delete the plain files of one directory and
 * test whether a directory is empty. I/O failures are printed and become a null result or a
 * skipped file rather than being thrown.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    public static void zipDirectory(File baseDir, File folder, ZipOutputStream zos) {
        zipDirectory(baseDir, folder, zos, null);
    }

    private static void zipDirectory(File baseDir, File folder, ZipOutputStream zos, File exclude) {
        for (File file : folder.listFiles()) {
            // Matching the exclude file keeps the archive being written from being read into
            // itself; with a null exclude no file matches.
            if (file.equals(exclude)) {
                continue;
            }
            if (file.isDirectory()) {
                zipDirectory(baseDir, file, zos, exclude);
            } else {
                byte[] buffer = new byte[1024];
                try {
                    FileInputStream fis = new FileInputStream(file);
                    String relativePath = file.getPath().substring(baseDir.getPath().length() + 1);
                    ZipEntry entry = new ZipEntry(relativePath);
                    zos.putNextEntry(entry);
                    int count;
                    while ((count = fis.read(buffer)) > 0) {
                        zos.write(buffer, 0, count);
                    }
                    zos.closeEntry();
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies to a file of the same name in public Downloads, overwriting any existing one, and
     * returns its absolute path, or null on failure.
     */
    public static String copyToDownloads(Context context, String filePath) {
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String downloadsPath = downloadsDir.getPath();

        try {
            File sourceFile = new File(filePath);
            File destFile = new File(downloadsPath, sourceFile.getName());

            InputStream in = new FileInputStream(sourceFile);
            OutputStream out = new FileOutputStream(destFile);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }

            in.close();
            out.close();

            return destFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void deleteFilesInDir(String dirPath) {
        File dir = new File(dirPath);
        // Deletes files at the top level only; subdirectories and their contents remain, and a
        // failed delete is ignored.
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }
        }
    }

    public static String createZipFileName() {
        // The time part is HHmmss, so an archive made at 14:05:09 ends in _140509.zip, and two
        // calls within the same second return the same name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timestamp = sdf.format(new Date());
        String fileName = "CRS_" + timestamp + ".zip";
        return fileName;
    }

    public static boolean isDirEmpty(String dirPath) {
        File dir = new File(dirPath);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            // A missing path, a plain file and an unreadable listing all count as empty.
            return files == null || files.length == 0;
        }
        return true;
    }

    public static String zipFolder(String folderPath) {
        String zipName = createZipFileName();
        // The archive lives inside the folder it zips, which is why its own file is passed as the
        // exclusion.
        String zipFilePath = folderPath + File.separator + zipName;

        try {
            FileOutputStream fos = new FileOutputStream(zipFilePath);
            ZipOutputStream zos = new ZipOutputStream(fos);
            File baseDir = new File(folderPath);

            zipDirectory(baseDir, baseDir, zos, new File(baseDir, zipName));

            // Closing the ZipOutputStream writes the zip's central directory and also closes the
            // underlying file stream.
            zos.close();
            fos.close();

            return zipFilePath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
