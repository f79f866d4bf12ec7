/*
 * Builds lists of LocalTextFileBean entries for local files in two ways: by querying the
 * MediaStore files table for chosen MIME types, newest first, and by walking directory trees from
 * a list of scan directories. The walks keep pending directories in a LinkedList, taking from the
 * front and appending to the back, so every result holds the top-level files of all scan roots
 * before any nested file. A file passes either an AppPrefs format check or, when the boolean is
 * false, a .dat/.x3m exclusion. All methods are static, share no state and build a fresh list on
 * every call.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.session.AppPrefs;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalTextFileBean;
import app.util.FileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>
 * 本地文本文档查找器
 * </p>
 */
public class LocalTextFileFinder {

    /**
     * Queries the external MediaStore files table for text/plain rows, ordered by date_modified
     * descending, and turns each row's DATA path into a bean with path, uri and name; size and
     * edit time are not set here. A null cursor or an empty result gives an empty list.
     */
    public static List<LocalTextFileBean> queryPlainTextFiles() {
        final List<LocalTextFileBean> list = new ArrayList<>();
        final Cursor cursor = AppContext.getContext().getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA},
                MediaStore.Files.FileColumns.MIME_TYPE + "=?", new String[]{"text/plain"},  "date_modified DESC");
        // moveToFirst places the cursor on the first row so the do-while reads it before
        // advancing; when it returns false no row is read.
        if (cursor != null && cursor.moveToFirst()) {
            // DATA holds the file's filesystem path; its index is the same for every row, so it is
            // looked up once before the loop.
            int pathIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            do {
                //获取文件路径
                String path = cursor.getString(pathIndex);
                LocalTextFileBean textFileBean = new LocalTextFileBean();
                textFileBean.setPath(path);
                // Uri.parse on a bare path gives a URI with no scheme whose path is that string,
                // so uri mirrors path rather than being a content URI.
                textFileBean.setUri(Uri.parse(path));
                // The name is the last path segment with its extension kept.
                textFileBean.setName(new File(path).getName());
                list.add(textFileBean);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return list;
    }

    /**
     * Lists external MediaStore rows whose MIME type is text/plain, application/msword or
     * application/x-subrip, newest first. Each bean gets path and a scheme-less uri from DATA,
     * name from TITLE, and size and last-modified time read from the file at that path with the
     * library's FileUtils. The Range suppression silences the lint check on passing getColumnIndex
     * results, which can be -1, straight into getString.
     */
    @android.annotation.SuppressLint("Range")
    public static List<LocalTextFileBean> queryDocumentFiles() {
        List<LocalTextFileBean> list = new ArrayList<>();
        String[] projection = new String[]{MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.MIME_TYPE};
        // Three placeholders joined with or, filled in order from selectionArgs; adding a MIME
        // type means adding both a clause and an argument.
        String selection = MediaStore.Files.FileColumns.MIME_TYPE + " = ? " + " or " +
                MediaStore.Files.FileColumns.MIME_TYPE + " = ? " + " or " +
                MediaStore.Files.FileColumns.MIME_TYPE + " = ? ";
        String[] selectionArgs = new String[]{"text/plain", "application/msword", "application/x-subrip"};
        Cursor cursor = AppContext.getContext().getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                projection,
                selection,
                selectionArgs, "date_modified desc");
        // A fresh cursor sits before the first row, so the first moveToNext lands on it and an
        // empty cursor skips the loop.
        while (cursor.moveToNext()) {
            //外部存储上文档的_id
            String id = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
            //文档的标题
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
            //文档的保存路径
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            //文档的MimeType类型
            String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
            LocalTextFileBean fileBean = new LocalTextFileBean();
            fileBean.setPath(path);
            fileBean.setUri(Uri.parse(path));
            // Unlike queryPlainTextFiles, the name comes from the TITLE column, not from the path.
            fileBean.setName(title);
            // Size and time come from the file system at call time, not from the MediaStore row.
            fileBean.setSize(com.blankj.utilcode.util.FileUtils.getLength(path));
            fileBean.setEdit_time(com.blankj.utilcode.util.FileUtils.getFileLastModified(path));
            list.add(fileBean);
        }
        cursor.close();
        return list;
    }

    /**
     * Walks each scan directory and all of its subdirectories, collecting files as beans with
     * path, name, size and edit_time. The boolean selects either the isTextFormatSupported filter or
     * the .dat/.x3m exclusion.
     */
    public static List<LocalTextFileBean> scanTextFilesByType(Context context, boolean no, List<String> searchDirList) {
        List<LocalTextFileBean> dataList = new ArrayList<>();
        // Directories still to list; new ones go on the back and are taken from the front, so all
        // directories at one depth are listed before any deeper one.
        LinkedList<File> listdir = new LinkedList<File>();
        // First pass: each scan root is listed once, its subdirectories queued and its files
        // tested, so every root's own files enter the result before any nested file.
        for (String scanDir : searchDirList) {
            File challengedFile = new File(scanDir);
            // Roots for which DirectoryUtils.isAccessibleDirectory returns false are skipped
            // without error.
            if (DirectoryUtils.isAccessibleDirectory(challengedFile)) {
                File[] filesArray = challengedFile.listFiles();
                // A root whose listing is null or empty adds nothing and queues nothing.
                if ((filesArray == null) || (filesArray.length <= 0)) {
                    continue;
                }
                for (File file : challengedFile.listFiles()) {
                    if (file.isDirectory()) {
                        listdir.add(file);
                    } else {
                        // The bean name is what StringUtils.removeExtension returns for the file
                        // name, used in both branches.
                        String name = StringUtils.removeExtension(StringUtils.getFileName(file.getPath()));
                        // At root level the suffix comes from StringUtils.getFileExtension; the
                        // nested pass uses the library's FileUtils.getFileExtension instead.
                        String fileSuffix = StringUtils.getFileExtension(file.getPath());
                        // When the flag is set, only files with a non-empty base name and an
                        // extension accepted by isTextFormatSupported are kept. Otherwise every file
                        // except .dat and .x3m is kept, including files whose base name is empty.
                        if (no) {
                            if (!StringUtils.isEmpty(name) && AppPrefs.isTextFormatSupported(fileSuffix)) {
                                // Beans from the File walk carry path, name, size and edit_time;
                                // uri is not set.
                                LocalTextFileBean fileBean = new LocalTextFileBean();
                                //获取文件路径
                                fileBean.path = file.getPath();
                                fileBean.name = name;
                                fileBean.size = com.blankj.utilcode.util.FileUtils.getLength(file.getPath());
                                fileBean.edit_time = com.blankj.utilcode.util.FileUtils.getFileLastModified(file.getPath());
                                dataList.add(fileBean);
                            }
                        } else {
                            // The .dat test matches anywhere in the full path while .x3m must be
                            // the ending: for /sd/notes.data/a.txt the path contains .dat, so the
                            // file is dropped although its own name ends in .txt.
                            if (!file.getPath().contains(".dat") && !file.getPath().endsWith(".x3m")) {
                                LocalTextFileBean fileBean = new LocalTextFileBean();
                                //获取文件路径
                                fileBean.path = file.getPath();
                                fileBean.name = name;
                                fileBean.size = com.blankj.utilcode.util.FileUtils.getLength(file.getPath());
                                fileBean.edit_time = com.blankj.utilcode.util.FileUtils.getFileLastModified(file.getPath());
                                dataList.add(fileBean);
                            }
                        }
                    }
                }
            }
        }
        // Second pass drains the queue; each listed directory's subdirectories join the back of
        // the same queue until none remain.
        while (!listdir.isEmpty()) {
            File tempFile = listdir.removeFirst();
            File[] children = tempFile.listFiles();
            //无权限读取的目录返回null
            if (children == null) {
                continue;
            }
            for (File file : children) {
                if (file.isDirectory()) {
                    // Every directory and file reached below the roots is printed to standard
                    // output; files directly in a root are not printed.
                    System.out.println("文件夹:" + file.getAbsolutePath());
                    listdir.add(file);
                } else {
                    System.out.println("文件:" + file.getAbsolutePath());
                    String name = StringUtils.removeExtension(StringUtils.getFileName(file.getPath()));
                    // Nested files take their suffix from the library's FileUtils.getFileExtension
                    // rather than from StringUtils.
                    String fileSuffix = com.blankj.utilcode.util.FileUtils.getFileExtension(file.getPath());
                    if (no) {
                        if (!StringUtils.isEmpty(name) && AppPrefs.isTextFormatSupported(fileSuffix)) {
                            LocalTextFileBean fileBean = new LocalTextFileBean();
                            //获取文件路径
                            fileBean.path = file.getPath();
                            fileBean.name = name;
                            fileBean.size = com.blankj.utilcode.util.FileUtils.getLength(file.getPath());
                            fileBean.edit_time = com.blankj.utilcode.util.FileUtils.getFileLastModified(file.getPath());
                            dataList.add(fileBean);
                        }
                    } else {
                        if (!file.getPath().contains(".dat") && !file.getPath().endsWith(".x3m")) {
                            LocalTextFileBean fileBean = new LocalTextFileBean();
                            //获取文件路径
                            fileBean.path = file.getPath();
                            fileBean.name = name;
                            fileBean.size = com.blankj.utilcode.util.FileUtils.getLength(file.getPath());
                            fileBean.edit_time = com.blankj.utilcode.util.FileUtils.getFileLastModified(file.getPath());
                            dataList.add(fileBean);
                        }
                    }
                }
            }
        }
        // No sorting is applied: root files come first, root by root, then nested files in
        // breadth-first order.
        return dataList;
    }

    /**
     * Same walk as scanTextFilesByType, but the format filter uses isVideoFormatSupported.
     */
    public static List<LocalTextFileBean> scanTextFilesByExtension(Context context, boolean isScanSpecificType, List<String> searchDirList) {
        List<LocalTextFileBean> dataList = new ArrayList<>();
        LinkedList<File> listdir = new LinkedList<File>();
        // Roots are listed in searchDirList order, so a file reachable from two overlapping roots
        // is added once per root.
        for (String scanDir : searchDirList) {
            File challengedFile = new File(scanDir);
            if (DirectoryUtils.isAccessibleDirectory(challengedFile)) {
                File[] filesArray = challengedFile.listFiles();
                if ((filesArray == null) || (filesArray.length <= 0)) {
                    continue;
                }
                for (File file : challengedFile.listFiles()) {
                    if (file.isDirectory()) {
                        listdir.add(file);
                    } else {
                        String name = StringUtils.removeExtension(StringUtils.getFileName(file.getPath()));
                        String fileSuffix = StringUtils.getFileExtension(file.getPath());
                        // True keeps a file only when its base name is non-empty and
                        // AppPrefs.isVideoFormatSupported accepts the suffix; false keeps every
                        // file the .dat/.x3m test lets through, empty base names included.
                        if (isScanSpecificType) {
                            if (!StringUtils.isEmpty(name) && AppPrefs.isVideoFormatSupported(fileSuffix)) {
                                LocalTextFileBean fileBean = new LocalTextFileBean();
                                //获取文件路径
                                fileBean.path = file.getPath();
                                fileBean.name = name;
                                fileBean.size = com.blankj.utilcode.util.FileUtils.getLength(file.getPath());
                                fileBean.edit_time = com.blankj.utilcode.util.FileUtils.getFileLastModified(file.getPath());
                                dataList.add(fileBean);
                            }
                        } else {
                            // Only the ending is checked for .x3m: clip.x3m is dropped,
                            // clip.x3m.bak is kept.
                            if (!file.getPath().contains(".dat") && !file.getPath().endsWith(".x3m")) {
                                LocalTextFileBean fileBean = new LocalTextFileBean();
                                //获取文件路径
                                fileBean.path = file.getPath();
                                fileBean.name = name;
                                fileBean.size = com.blankj.utilcode.util.FileUtils.getLength(file.getPath());
                                fileBean.edit_time = com.blankj.utilcode.util.FileUtils.getFileLastModified(file.getPath());
                                dataList.add(fileBean);
                            }
                        }
                    }
                }
            }
        }
        // Directories queued by the first pass are drained here, and their subdirectories join the
        // back of the same queue.
        while (!listdir.isEmpty()) {
            File tempFile = listdir.removeFirst();
            File[] children = tempFile.listFiles();
            //无权限读取的目录返回null
            if (children == null) {
                continue;
            }
            for (File file : children) {
                if (file.isDirectory()) {
                    System.out.println("文件夹:" + file.getAbsolutePath());
                    listdir.add(file);
                } else {
                    System.out.println("文件:" + file.getAbsolutePath());
                    String name = StringUtils.removeExtension(StringUtils.getFileName(file.getPath()));
                    // The suffix helper differs from the root level, so a format check can see a
                    // suffix from either helper depending on depth.
                    String fileSuffix = com.blankj.utilcode.util.FileUtils.getFileExtension(file.getPath());
                    if (isScanSpecificType) {
                        if (!StringUtils.isEmpty(name) && AppPrefs.isVideoFormatSupported(fileSuffix)) {
                            LocalTextFileBean fileBean = new LocalTextFileBean();
                            //获取文件路径
                            fileBean.path = file.getPath();
                            fileBean.name = name;
                            fileBean.size = com.blankj.utilcode.util.FileUtils.getLength(file.getPath());
                            fileBean.edit_time = com.blankj.utilcode.util.FileUtils.getFileLastModified(file.getPath());
                            dataList.add(fileBean);
                        }
                    } else {
                        if (!file.getPath().contains(".dat") && !file.getPath().endsWith(".x3m")) {
                            LocalTextFileBean fileBean = new LocalTextFileBean();
                            //获取文件路径
                            fileBean.path = file.getPath();
                            fileBean.name = name;
                            fileBean.size = com.blankj.utilcode.util.FileUtils.getLength(file.getPath());
                            fileBean.edit_time = com.blankj.utilcode.util.FileUtils.getFileLastModified(file.getPath());
                            dataList.add(fileBean);
                        }
                    }
                }
            }
        }
        return dataList;
    }

    /**
     * Collects files through the storage access tree on newer Android versions and through a
     * direct File walk on older ones. Both branches use the isVideoFormatSupported filter or the
     * .dat/.x3m exclusion.
     */
    public static List<LocalTextFileBean> scanDirectories(Context context, boolean isScanSpecificType, List<String> searchDirList) {
        List<LocalTextFileBean> dataList = new ArrayList<>();
        // On Android 11 (API level R) and later the walk goes through a DocumentFile tree instead
        // of java.io.File; earlier versions use the same File walk as scanTextFilesByExtension.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The tree root is the URI that DocumentUriUtils builds for STORAGE_ROOT plus
            // Android/data; in this branch the entries of searchDirList are never roots, only a
            // filter on which folders to enter.
            Uri rootUri = Uri.parse(DocumentUriUtils.toFileUriString(DocumentUriUtils.STORAGE_ROOT + "Android/data"));
            DocumentFile dirDoc = DocumentFile.fromTreeUri(context, rootUri);
            // Only directories directly under the root are queued, and without the scan-dir test;
            // files lying directly in the root are not collected.
            DocumentFile[] documentFiles = dirDoc.listFiles();
            LinkedList<DocumentFile> listdir = new LinkedList<DocumentFile>();
            for (DocumentFile documentFile : documentFiles) {
                if (documentFile.isDirectory()) {
                    listdir.add(documentFile);
                }
            }
            while (!listdir.isEmpty()) {
                DocumentFile tempFile = listdir.removeFirst();
                for (DocumentFile file : tempFile.listFiles()) {
                    //只深入与待扫描目录相关的文件夹
                    boolean isTargetDir = false;
                    // A child passes when its URI string contains a normalized scan dir, so the
                    // folder itself and anything under it match, or when that scan dir contains
                    // the child's URI, so folders leading down to it match too; the first match
                    // ends the search.
                    for (String scanDir : searchDirList) {
                        String normalizedDir = DocumentUriUtils.normalizePath(scanDir);
                        isTargetDir = file.getUri().toString().contains(normalizedDir) || normalizedDir.contains(file.getUri().toString());
                        if (isTargetDir) {
                            break;
                        }
                    }
                    // The target test only limits descent: files inside any queued folder,
                    // including first-level folders outside every scan dir, are still tested
                    // below.
                    if (file.isDirectory()) {
                        if (isTargetDir) listdir.add(file);
                    } else {
                        // The name is taken from the document's display name, not from a path.
                        String name = StringUtils.removeExtension(StringUtils.getFileName(file.getName()));
                        // Suffix, size and time all go through UriUtils.uri2File, which maps the
                        // document URI back to a File path.
                        String fileSuffix = com.blankj.utilcode.util.FileUtils.getFileExtension(com.blankj.utilcode.util.UriUtils.uri2File(file.getUri()).getPath());
                        if (isScanSpecificType) {
                            if (!StringUtils.isEmpty(name) && AppPrefs.isVideoFormatSupported(fileSuffix)) {
                                LocalTextFileBean fileBean = new LocalTextFileBean();
                                //获取文件路径
                                fileBean.uri = file.getUri();
                                fileBean.name = name;
                                fileBean.size = com.blankj.utilcode.util.FileUtils.getLength(com.blankj.utilcode.util.UriUtils.uri2File(file.getUri()).getPath());
                                fileBean.edit_time = com.blankj.utilcode.util.FileUtils.getFileLastModified(com.blankj.utilcode.util.UriUtils.uri2File(file.getUri()).getPath());
                                dataList.add(fileBean);
                            }
                        } else {
                            // Both tests use endsWith on the display name here: notes.data.txt is
                            // kept, while the File branch drops it because its path contains .dat.
                            if (!file.getName().endsWith(".dat") && !file.getName().endsWith(".x3m")) {
                                LocalTextFileBean fileBean = new LocalTextFileBean();
                                //获取文件路径
                                fileBean.uri = file.getUri();
                                fileBean.name = name;
                                fileBean.size = com.blankj.utilcode.util.FileUtils.getLength(com.blankj.utilcode.util.UriUtils.uri2File(file.getUri()).getPath());
                                fileBean.edit_time = com.blankj.utilcode.util.FileUtils.getFileLastModified(com.blankj.utilcode.util.UriUtils.uri2File(file.getUri()).getPath());
                                dataList.add(fileBean);
                            }
                        }
                    }
                }
            }
        } else {
            // Pre-R branch: the roots-then-queue File walk with the same video-format filter and
            // path-based .dat/.x3m test.
            LinkedList<File> listdir = new LinkedList<File>();
            for (String scanDir : searchDirList) {
                File challengedFile = new File(scanDir);
                // Unreadable or non-directory roots are skipped, as in the other File walks.
                if (DirectoryUtils.isAccessibleDirectory(challengedFile)) {
                    File[] filesArray = challengedFile.listFiles();
                    if ((filesArray == null) || (filesArray.length <= 0)) {
                        continue;
                    }
                    for (File file : challengedFile.listFiles()) {
                        if (file.isDirectory()) {
                            listdir.add(file);
                        } else {
                            String name = StringUtils.removeExtension(StringUtils.getFileName(file.getPath()));
                            String fileSuffix = StringUtils.getFileExtension(file.getPath());
                            if (isScanSpecificType) {
                                if (!StringUtils.isEmpty(name) && AppPrefs.isVideoFormatSupported(fileSuffix)) {
                                    LocalTextFileBean fileBean = new LocalTextFileBean();
                                    //获取文件路径
                                    fileBean.path = file.getPath();
                                    fileBean.name = name;
                                    fileBean.size = com.blankj.utilcode.util.FileUtils.getLength(file.getPath());
                                    fileBean.edit_time = com.blankj.utilcode.util.FileUtils.getFileLastModified(file.getPath());
                                    dataList.add(fileBean);
                                }
                            } else {
                                if (!file.getPath().contains(".dat") && !file.getPath().endsWith(".x3m")) {
                                    LocalTextFileBean fileBean = new LocalTextFileBean();
                                    //获取文件路径
                                    fileBean.path = file.getPath();
                                    fileBean.name = name;
                                    fileBean.size = com.blankj.utilcode.util.FileUtils.getLength(file.getPath());
                                    fileBean.edit_time = com.blankj.utilcode.util.FileUtils.getFileLastModified(file.getPath());
                                    dataList.add(fileBean);
                                }
                            }
                        }
                    }
                }
            }
            // Nested directories are listed front to back until the queue is empty; subdirectories
            // found here join its back.
            while (!listdir.isEmpty()) {
                File tempFile = listdir.removeFirst();
                File[] children = tempFile.listFiles();
                //无权限读取的目录返回null
                if (children == null) {
                    continue;
                }
                for (File file : children) {
                    if (file.isDirectory()) {
                        System.out.println("文件夹:" + file.getAbsolutePath());
                        listdir.add(file);
                    } else {
                        System.out.println("文件:" + file.getAbsolutePath());
                        String name = StringUtils.removeExtension(StringUtils.getFileName(file.getPath()));
                        String fileSuffix = com.blankj.utilcode.util.FileUtils.getFileExtension(file.getPath());
                        if (isScanSpecificType) {
                            if (!StringUtils.isEmpty(name) && AppPrefs.isVideoFormatSupported(fileSuffix)) {
                                LocalTextFileBean fileBean = new LocalTextFileBean();
                                //获取文件路径
                                fileBean.path = file.getPath();
                                fileBean.name = name;
                                fileBean.size = com.blankj.utilcode.util.FileUtils.getLength(file.getPath());
                                fileBean.edit_time = com.blankj.utilcode.util.FileUtils.getFileLastModified(file.getPath());
                                dataList.add(fileBean);
                            }
                        } else {
                            if (!file.getPath().contains(".dat") && !file.getPath().endsWith(".x3m")) {
                                LocalTextFileBean fileBean = new LocalTextFileBean();
                                //获取文件路径
                                fileBean.path = file.getPath();
                                fileBean.name = name;
                                fileBean.size = com.blankj.utilcode.util.FileUtils.getLength(file.getPath());
                                fileBean.edit_time = com.blankj.utilcode.util.FileUtils.getFileLastModified(file.getPath());
                                dataList.add(fileBean);
                            }
                        }
                    }
                }
            }
        }
        // On R and later every bean in the list has uri set; below R every bean has path set.
        return dataList;
    }


}
