/*
 * Finds local audio files and turns each one into a LocalAudioFileBean, either from the MediaStore
 * audio table or by walking folders breadth-first, with a LinkedList used as a queue (folders are
 * added at the tail and taken from the head). collectAudioFiles and streamAudioFiles run the same
 * walk: on Android 11 and later it goes through DocumentFile objects under the Android/data tree
 * URI, and on older releases through java.io.File starting from the given paths. The first returns
 * a list, while the second pushes beans to an RxJava emitter that it keeps in the static observer
 * field, so finishScan must be called after that scan to complete the stream. A file is accepted
 * either by AppPrefs.isAudioFileFormatSupported or, when isOk is false, by excluding .dat and .x3m
 * names.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

import app.session.AppPrefs;
import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import androidx.documentfile.provider.DocumentFile;
import io.reactivex.ObservableEmitter;


import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AudioScanner{

    /**
     * Emitter of the latest streamAudioFiles call; a later call replaces it, and before the first
     * such call it is null, so finishScan does nothing.
     */
    public static ObservableEmitter observer;

    /**
     * Completes the emitter stored by streamAudioFiles, which emits items but never completes on
     * its own, so callers end the stream here once that scan has returned.
     */
    public static void finishScan() {
        if (observer!=null) observer.onComplete();
    }

    /**
     * File.listFiles returns null when the path is not a folder or cannot be read; mapping that to
     * a zero-length array lets the for-each loops below treat such folders as empty instead of
     * throwing NullPointerException.
     */
    private static File[] listFilesOrEmpty(File dir) {
        File[] files = dir.listFiles();
        return files != null ? files : new File[0];
    }

    /**
     * Reads audio rows from the external MediaStore volume, sorted by the IS_MUSIC column. A row
     * is kept only when its path passes the b0_2.h0 check, its name is not empty, its extension is
     * accepted by AppPrefs.isAudioFileFormatSupported, and its size is above zero. A null cursor gives an
     * empty list.
     */
    public static List<LocalAudioFileBean> queryMediaStoreAudio() {
        List<LocalAudioFileBean> list = new ArrayList<LocalAudioFileBean>();
        ContentResolver resolver = AppContext.getContext().getContentResolver();
        // A null projection returns every column and a null selection every row; IS_MUSIC as the
        // sort order is ascending, so rows flagged as non-music (0) come before music rows.
        Cursor cursor = resolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                MediaStore.Audio.AudioColumns.IS_MUSIC
        );
        if (cursor != null) {
            while (cursor.moveToNext()) {
                LocalAudioFileBean bean = new LocalAudioFileBean();
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                // MediaStore rows can outlive their files, so a row whose DATA path no longer
                // exists is dropped before any other column is read.
                if (!FileUtils.isFileExists(path))
                    continue;
                // Name and extension both come from the DATA path column, not from the
                // DISPLAY_NAME column.
                String name = StringUtils.removeExtension(StringUtils.getFileName(path));
                String ext = StringUtils.getAudioExtension(path);
                if (StringUtils.isEmpty(name)||!AppPrefs.isAudioFileFormatSupported(ext)) continue;
                bean.path = path;
                bean.name = name;
                // MediaStore stores DURATION in milliseconds and DATE_ADDED and DATE_MODIFIED in
                // seconds since the epoch, so create_time and edit_time here are in seconds.
                bean.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                bean.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                bean.create_time = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED));
                bean.edit_time = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED));
                // Rows whose size is zero or negative are left out, even when the file exists and
                // its format is supported.
                if (bean.size>0) list.add(bean);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Walks folders breadth-first and returns one bean per accepted file. With isOk true it keeps
     * only files that have a non-empty name and a supported extension; with isOk false it keeps
     * every file except .dat and .x3m ones. On Android 11 and later the uri entries only decide
     * which folders under Android/data are entered, while on older releases they are the roots of
     * the walk. Beans from the first branch carry uri but no path or createTime; beans from the
     * second carry path and createTime.
     */
    public static List<LocalAudioFileBean> collectAudioFiles(Context context, boolean isOk, List<String> uri) {
        List<LocalAudioFileBean> list = new ArrayList<>();
        // From Android 11 (API 30) files are read through SAF DocumentFile objects built from a
        // tree URI instead of java.io.File.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String tPath = UriUtils.rootPath + "Android/data";
            String treePathFData = UriUtils.pathToTreeUri(tPath);
            // The tree URI comes from UriUtils.pathToTreeUri for rootPath + Android/data, and
            // every folder below is reached through this one DocumentFile.
            DocumentFile data = DocumentFile.fromTreeUri(context, Uri.parse(treePathFData));
            LinkedList<DocumentFile> listdir = new LinkedList<>();
            // Every direct subfolder of Android/data is queued without the uri filter; the filter
            // applies only from the next level down.
            for (DocumentFile documentFileWrapper : data.listFiles()) {
                if (documentFileWrapper.isDirectory()) {
                    listdir.add(documentFileWrapper);//文件夹都先排上
                }
            }
            new StringBuilder().append("listdir.size()A:").append(listdir.size()).toString();
            while (!listdir.isEmpty()) {
                //取出队首文件夹
                DocumentFile tempfile = listdir.removeFirst();
                new StringBuilder().append("tempfileA:").append(tempfile.getName()).toString();
                //队尾新增文件夹下的文件夹
                for (DocumentFile file : tempfile.listFiles()) {

                    // isnot becomes true when this entry's URI and one of the converted uri
                    // entries contain each other, in either direction. For a requested folder that
                    // converts to U, a parent whose URI is part of U lets the walk descend toward
                    // U, and a child whose URI includes U keeps the walk inside it.
                    boolean isnot = false;
                    for(String uriitem:uri){
                        String itemUri = UriUtils.pathToDocumentUri(uriitem);
                        if (file.getUri().toString().contains(itemUri) || itemUri.contains(file.getUri().toString())){
                            isnot = true;
                            break;
                        }
                    }
                    if (file.isDirectory()) {
                        // Only matching folders are queued, so unrelated app folders are never
                        // descended into; files, however, are taken from every visited folder
                        // whatever isnot says.
                        if ((isnot)) {//过滤掉不用的文件夹
                            listdir.add(file);//文件夹都先排上
                        }
                    } else {
                        String name = StringUtils.removeExtension(StringUtils.getFileName(file.getName()));
                        // The extension comes from the file path that blankj UriUtils.uri2File
                        // resolves for the document URI, while the name comes from the document's
                        // display name.
                        String ext = com.blankj.utilcode.util.FileUtils.getFileExtension(com.blankj.utilcode.util.UriUtils.uri2File(file.getUri()).getPath());
                        // isOk chooses between an inclusive test (supported audio format and
                        // non-empty name) and an exclusive one that accepts everything except
                        // names ending in .dat or .x3m.
                        if (isOk) {
                            if (!StringUtils.isEmpty(name) && AppPrefs.isAudioFileFormatSupported(ext)) {
                                LocalAudioFileBean bean = new LocalAudioFileBean();
                                bean.uri = file.getUri();
                                bean.name = name;
                                // Duration comes from FileUtils.getUriDuration on the content URI,
                                // and size from DocumentFile.length, which gives 0 when the size
                                // cannot be determined.
                                bean.duration = FileUtils.getUriDuration(context,file.getUri());
                                bean.size = file.length();
                                list.add(bean);
                            }
                        } else {
                            // Unlike the isOk branch, no extension check is made here, so any
                            // other file type, such as .txt, is added.
                            if (file.getName().endsWith(".dat") || file.getName().endsWith(".x3m")) continue;
                            LocalAudioFileBean bean = new LocalAudioFileBean();
                            bean.uri = file.getUri();
                            bean.name = name;
                            bean.duration = FileUtils.getUriDuration(context,file.getUri());
                            bean.size = file.length();
                            list.add(bean);
                        }
                    }
                }
            }
        } else {
            // Before Android 11 the walk uses java.io.File: the uri entries are read as plain
            // paths, the direct files of each root are checked at once, and its subfolders are
            // queued in listdir.
            LinkedList<File> listdir = new LinkedList<>();
            LinkedList<File> listdirA = new LinkedList<>();
            for(String uriitem:uri){
                File uriItemFile = new File(uriitem);
                if (!FileUtils.isDir(uriItemFile)) continue;
                File[] uriItemFileList = uriItemFile.listFiles();
                // A root that lists as null (unreadable) or as zero entries is skipped as a whole.
                if (uriItemFileList==null||uriItemFileList.length<=0) continue;
                for (File file : uriItemFile.listFiles()) {
                    if (file.isDirectory()) {
                        listdir.add(file);//文件夹都先排上
                    } else {
                        String name = StringUtils.removeExtension(StringUtils.getFileName(file.getPath()));
                        // Top-level files take their extension from StringUtils.getFileExtension,
                        // whereas files found in subfolders below use blankj
                        // FileUtils.getFileExtension.
                        String ext = StringUtils.getFileExtension(file.getPath());
                        if (isOk) {
                            if (!StringUtils.isEmpty(name) && AppPrefs.isAudioFileFormatSupported(ext)) {
                                LocalAudioFileBean bean = new LocalAudioFileBean();
                                bean.path = file.getPath();
                                bean.name = name;
                                bean.duration = FileUtils.getFileDuration(context,file);
                                bean.size = file.length();
                                // createTime is File.lastModified, in milliseconds since the
                                // epoch, since java.io.File exposes no creation time.
                                bean.createTime = file.lastModified();
                                list.add(bean);
                            }
                        } else {
                            // .dat is tested with contains rather than endsWith, so a path with
                            // .dat anywhere is skipped, for example /sdcard/rec/a.data/voice.mp3,
                            // while .x3m must be the ending.
                            if (file.getPath().contains(".dat") || file.getPath().endsWith(".x3m")) continue;
                            LocalAudioFileBean bean = new LocalAudioFileBean();
                            bean.path = file.getPath();
                            bean.name = name;
                            bean.duration = FileUtils.getFileDuration(context,file);
                            bean.size = file.length();
                            bean.createTime = file.lastModified();
                            list.add(bean);
                        }
                    }
                }
            }
            // listdirA is a separate copy of the queued subfolders, so the walk below uses up the
            // copy and leaves listdir full for the main pass that follows.
            listdirA.addAll(listdir);
            new StringBuilder().append("listdir.size()B:").append(listdir.size()).toString();
            int numB = 0;
            // This breadth-first walk over the copy only counts folders in numB; it adds no beans.
            while (!listdirA.isEmpty()) {
                //取出队首
                File tempfile = listdirA.removeFirst();
                //队尾新增文件夹下的文件夹
                numB++;
                // listFiles returns null for unreadable folders, which are treated as
                // empty here. The same happens in the loop below.
                for (File file : listFilesOrEmpty(tempfile)) {
                    if (file.isDirectory()) {
                        listdirA.add(file);
                    }
                }
            }
            new StringBuilder().append("numB:").append(numB).toString();
            int num1 = 0;
            // Main pass: each folder is taken from the head of the queue, its subfolders are
            // appended to the tail, and its files are tested with the same isOk rules. The
            // top-level files of all roots therefore come first, followed by subfolder files level
            // by level, so for root /r with subfolders a and b, a's and b's files come before
            // those of a/x.
            while (!listdir.isEmpty()) {
                //取出队首
                File tempfile = listdir.removeFirst();
                new StringBuilder().append("listdir.size():").append(listdir.size()).toString();
                num1++;
                new StringBuilder().append("num1:").append(num1).toString();
                //队尾新增文件夹下的文件
                for (File file : listFilesOrEmpty(tempfile)) {
                    if (file.isDirectory()) {
                        System.out.println("文件夹:" + file.getAbsolutePath());
                        listdir.add(file);
                    } else {
                        System.out.println("文件:" + file.getAbsolutePath());
                        String name = StringUtils.removeExtension(StringUtils.getFileName(file.getPath()));
                        String ext = com.blankj.utilcode.util.FileUtils.getFileExtension(file.getPath());
                        if (isOk) {
                            if (!StringUtils.isEmpty(name) && AppPrefs.isAudioFileFormatSupported(ext)) {
                                LocalAudioFileBean bean = new LocalAudioFileBean();
                                bean.path = file.getPath();
                                bean.name = name;
                                bean.duration = FileUtils.getFileDuration(context,file);
                                bean.size = file.length();
                                bean.createTime = file.lastModified();
                                list.add(bean);
                            }
                        } else {
                            if (file.getPath().contains(".dat") || file.getPath().endsWith(".x3m")) continue;
                            LocalAudioFileBean bean = new LocalAudioFileBean();
                            bean.path = file.getPath();
                            bean.name = name;
                            bean.duration = FileUtils.getFileDuration(context,file);
                            bean.size = file.length();
                            bean.createTime = file.lastModified();
                            list.add(bean);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Runs the same walk as collectAudioFiles, with the same folder filter and file rules, but
     * each accepted bean is sent to observer.onNext as soon as it is built instead of being added
     * to list. This method never calls onComplete or onError, and any exception thrown during the
     * walk propagates to the caller.
     */
    public static List<LocalAudioFileBean> streamAudioFiles(Context context, boolean isOk, List<String> uri, ObservableEmitter observer) {
        // Stored before any item is emitted, so that finishScan targets this scan's emitter.
        AudioScanner.observer = observer;
        List<LocalAudioFileBean> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String tPath = UriUtils.rootPath + "Android/data";
            String treePathFData = UriUtils.pathToTreeUri(tPath);
            DocumentFile data = DocumentFile.fromTreeUri(context, Uri.parse(treePathFData));
            LinkedList<DocumentFile> listdir = new LinkedList<>();
            for (DocumentFile documentFileWrapper : data.listFiles()) {
                if (documentFileWrapper.isDirectory()) {
                    listdir.add(documentFileWrapper);//文件夹都先排上
                }
            }
            new StringBuilder().append("listdir.size()A:").append(listdir.size()).toString();
            while (!listdir.isEmpty()) {
                //取出队首文件夹
                DocumentFile tempfile = listdir.removeFirst();
                new StringBuilder().append("tempfileA:").append(tempfile.getName()).toString();
                //队尾新增文件夹下的文件夹
                for (DocumentFile file : tempfile.listFiles()) {
                    boolean isnot = false;
                    for(String uriitem:uri){
                        String itemUri = UriUtils.pathToDocumentUri(uriitem);
                        // Same two-way containment test as in collectAudioFiles; it decides which
                        // folders under Android/data are descended into.
                        if (file.getUri().toString().contains(itemUri) || itemUri.contains(file.getUri().toString())){
                            isnot = true;
                            break;
                        }
                    }
                    if (file.isDirectory()) {
                        if ((isnot)) {//过滤掉不用的文件夹
                            listdir.add(file);//文件夹都先排上
                        }
                    } else {
                        String name = StringUtils.removeExtension(StringUtils.getFileName(file.getName()));
                        String ext = com.blankj.utilcode.util.FileUtils.getFileExtension(com.blankj.utilcode.util.UriUtils.uri2File(file.getUri()).getPath());
                        if (isOk) {
                            if (!StringUtils.isEmpty(name) && AppPrefs.isAudioFileFormatSupported(ext)) {
                                LocalAudioFileBean bean = new LocalAudioFileBean();
                                bean.uri = file.getUri();
                                bean.name = name;
                                bean.duration = FileUtils.getUriDuration(context,file.getUri());
                                bean.size = file.length();
                                // Subscribers receive each bean while the walk is still running,
                                // one at a time in visit order.
                                observer.onNext(bean);
                            }
                        } else {
                            if (file.getName().endsWith(".dat") || file.getName().endsWith(".x3m")) continue;
                            LocalAudioFileBean bean = new LocalAudioFileBean();
                            bean.uri = file.getUri();
                            bean.name = name;
                            bean.duration = FileUtils.getUriDuration(context,file.getUri());
                            bean.size = file.length();
                            observer.onNext(bean);
                        }
                    }
                }
            }
        } else {
            LinkedList<File> listdir = new LinkedList<>();
            LinkedList<File> listdirA = new LinkedList<>();
            for(String uriitem:uri){
                File uriItemFile = new File(uriitem);
                if (!FileUtils.isDir(uriItemFile)) continue;
                File[] uriItemFileList = uriItemFile.listFiles();
                if (uriItemFileList==null||uriItemFileList.length<=0) continue;
                for (File file : uriItemFile.listFiles()) {
                    if (file.isDirectory()) {
                        listdir.add(file);//文件夹都先排上
                    } else {
                        String name = StringUtils.removeExtension(StringUtils.getFileName(file.getPath()));
                        String ext = StringUtils.getFileExtension(file.getPath());
                        if (isOk) {
                            if (!StringUtils.isEmpty(name) && AppPrefs.isAudioFileFormatSupported(ext)) {
                                LocalAudioFileBean bean = new LocalAudioFileBean();
                                bean.path = file.getPath();
                                bean.name = name;
                                bean.duration = FileUtils.getFileDuration(context,file);
                                bean.size = file.length();
                                bean.createTime = file.lastModified();
                                observer.onNext(bean);
                            }
                        } else {
                            // Same test as the list-building version: any path containing .dat, or
                            // ending in .x3m, is skipped.
                            if (file.getPath().contains(".dat") || file.getPath().endsWith(".x3m")) continue;
                            LocalAudioFileBean bean = new LocalAudioFileBean();
                            bean.path = file.getPath();
                            bean.name = name;
                            bean.duration = FileUtils.getFileDuration(context,file);
                            bean.size = file.length();
                            bean.createTime = file.lastModified();
                            observer.onNext(bean);
                        }
                    }
                }
            }
            listdirA.addAll(listdir);
            new StringBuilder().append("listdir.size()B:").append(listdir.size()).toString();
            int numB = 0;
            while (!listdirA.isEmpty()) {
                //取出队首
                File tempfile = listdirA.removeFirst();
                //队尾新增文件夹下的文件夹
                numB++;
                for (File file : listFilesOrEmpty(tempfile)) {
                    if (file.isDirectory()) {
                        listdirA.add(file);
                    }
                }
            }
            new StringBuilder().append("numB:").append(numB).toString();
            int num1 = 0;
            // Subfolder files are emitted level by level in breadth-first order, after the
            // top-level files of every root.
            while (!listdir.isEmpty()) {
                //取出队首
                File tempfile = listdir.removeFirst();
                new StringBuilder().append("listdir.size():").append(listdir.size()).toString();
                num1++;
                new StringBuilder().append("num1:").append(num1).toString();
                //队尾新增文件夹下的文件
                for (File file : listFilesOrEmpty(tempfile)) {
                    if (file.isDirectory()) {
                        System.out.println("文件夹:" + file.getAbsolutePath());
                        listdir.add(file);
                    } else {
                        System.out.println("文件:" + file.getAbsolutePath());
                        String name = StringUtils.removeExtension(StringUtils.getFileName(file.getPath()));
                        String ext = com.blankj.utilcode.util.FileUtils.getFileExtension(file.getPath());
                        if (isOk) {
                            if (!StringUtils.isEmpty(name) && AppPrefs.isAudioFileFormatSupported(ext)) {
                                LocalAudioFileBean bean = new LocalAudioFileBean();
                                bean.path = file.getPath();
                                bean.name = name;
                                bean.duration = FileUtils.getFileDuration(context,file);
                                bean.size = file.length();
                                bean.createTime = file.lastModified();
                                observer.onNext(bean);
                            }
                        } else {
                            if (file.getPath().contains(".dat") || file.getPath().endsWith(".x3m")) continue;
                            LocalAudioFileBean bean = new LocalAudioFileBean();
                            bean.path = file.getPath();
                            bean.name = name;
                            bean.duration = FileUtils.getFileDuration(context,file);
                            bean.size = file.length();
                            bean.createTime = file.lastModified();
                            observer.onNext(bean);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Scans each directory in paths and returns beans for files that have a non-empty name, an
     * extension (from getAudioExtension) accepted by AppPrefs.isAudioFileFormatSupported, and a
     * size above zero. Unlike the other scanners it sets edit_time from File.lastModified, in
     * milliseconds, rather than createTime. Paths that are not folders, or that list as null or
     * empty, are skipped.
     */
    public static List<LocalAudioFileBean> collectLocalAudioFiles(Context context, List<String> paths) {
        List<LocalAudioFileBean> list = new ArrayList<LocalAudioFileBean>();
        for(String dirpath:paths){
            File dir = new File(dirpath);
            if (!FileUtils.isDir(dir)) continue;
            // 创建队列
            LinkedList<File> listdir = new LinkedList<File>();
            File[] aa = dir.listFiles();
            if (aa==null||aa.length<=0) continue;
            // Because the drain loop sits inside this for-each, each subfolder's whole tree is
            // scanned before the next entry at the same level. For example, entries listed as
            // [a.mp3, sub, b.mp3], with sub holding c.mp3, give a, c, b in that order.
            for (File file : dir.listFiles()) {
                if (file.isDirectory()) {
                    listdir.add(file);//文件夹先排上
                } else {
                    String path = file.getPath();
                    String name = StringUtils.removeExtension(StringUtils.getFileName(file.getPath()));
                    String ext = StringUtils.getAudioExtension(file.getPath());
                    if (!StringUtils.isEmpty(name) && AppPrefs.isAudioFileFormatSupported(ext)) {
                        LocalAudioFileBean bean = new LocalAudioFileBean();
                        bean.path = file.getPath();
                        bean.name = name;
                        bean.duration = FileUtils.getFileDuration(context,file);
                        bean.size = file.length();
                        bean.edit_time = file.lastModified();
                        // Zero-length files are dropped even when their format is supported.
                        if(bean.size>0) list.add(bean);
                    }
                }
                new StringBuilder().append("listdir.size():").append(listdir.size()).toString();
                // Drain the subfolders queued so far before moving to the next top-level entry
                while (!listdir.isEmpty()) {
                    //取出队首
                    File tempfile = listdir.removeFirst();
                    new StringBuilder().append("tempfile:").append(tempfile.getPath()).toString();
                    //队尾新增文件夹下的文件
                    for (File child : listFilesOrEmpty(tempfile)) {
                        if (child.isDirectory()) {
                            System.out.println("文件夹:" + child.getAbsolutePath());
                            listdir.add(child);
                        } else {
                            System.out.println("文件:" + child.getAbsolutePath());
                            String name = StringUtils.removeExtension(StringUtils.getFileName(child.getPath()));
                            String ext = StringUtils.getAudioExtension(child.getPath());
                            // Here a rejected file just moves the inner loop to the next child,
                            // while the queue keeps draining.
                            if (StringUtils.isEmpty(name)||!AppPrefs.isAudioFileFormatSupported(ext)) continue;
                            LocalAudioFileBean bean = new LocalAudioFileBean();
                            bean.path = child.getPath();
                            bean.name = name;
                            bean.duration = FileUtils.getFileDuration(context,child);
                            bean.size = child.length();
                            bean.edit_time = child.lastModified();
                            if(bean.size>0) list.add(bean);
                        }
                    }
                }
            }
        }
        return list;
    }

}
