/*
 * Static helpers for Android file access that hold no state of their own. The pick methods start a
 * system picker and return at once; the chosen URI arrives later in the calling Activity's
 * onActivityResult under the request code given to startActivityForResult. A tree URI from
 * pickDirectory is what findChildDocument, createChildDocument and listDocuments expect, while the
 * single-document checks take the URI of one file. To keep access after the app restarts, the
 * caller passes the returned URI to takePersistablePermission and later frees the grant with
 * releasePersistablePermission.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.blankj.utilcode.util.LogUtils;

import androidx.documentfile.provider.DocumentFile;

/**
 * Builds and launches system pickers through the Storage Access Framework and MediaStore, and
 * wraps DocumentFile lookups. Results come back through onActivityResult with the request
 * codes below.
 */
public class FilePicker {
    /**
     * Request codes are echoed back in onActivityResult: pickFile uses 2001, pickMultipleFiles
     * 2002, pickDirectory 2003 and createDocument 2004, while pickFileForResult takes its own
     * code.
     */
    public static final int PICK_FILE_REQUEST = 2001;
    public static final int PICK_MULTIPLE_REQUEST = 2002;
    public static final int PICK_TREE_REQUEST = 2003;
    public static final int CREATE_DOCUMENT_REQUEST = 2004;

    public static Intent createPickIntent(String mimeType) {
        String type = mimeType != null ? mimeType : "*/*";
        if (type.startsWith("image/")) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType(type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return intent;
        }
        if (type.startsWith("video/")) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            intent.setType(type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return intent;
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        return intent;
    }

    /**
     * Returns null when fromTreeUri gives no DocumentFile (it returns null before API 21) or the
     * root is not a folder; findFile also returns null when no direct child has that display name.
     */
    public static DocumentFile findChildDocument(Activity activity, Uri uri, String displayName) {
        DocumentFile root = DocumentFile.fromTreeUri(activity, uri);
        if (root != null) {
            if (root.isDirectory()) {
                return root.findFile(displayName);
            }
        }
        return null;
    }

    /**
     * fileName prefills the name shown in the save picker; the created document's URI arrives
     * under CREATE_DOCUMENT_REQUEST, and the MIME type defaults to application/zip.
     */
    public static void createDocument(Activity activity, String fileName, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType != null ? mimeType : "application/zip");
        intent.putExtra(Intent.EXTRA_TITLE, fileName);
        activity.startActivityForResult(intent, CREATE_DOCUMENT_REQUEST);
    }

    /**
     * The MIME type defaults to application/octet-stream; createFile returns null if the provider
     * cannot create the file, so callers must check for null.
     */
    public static DocumentFile createChildDocument(Activity activity, Uri uri, String displayName, String mimeType) {
        DocumentFile root = DocumentFile.fromTreeUri(activity, uri);
        if (root != null) {
            if (root.isDirectory()) {
                return root.createFile(mimeType != null ? mimeType : "application/octet-stream", displayName);
            }
        }
        return null;
    }

    /**
     * Returns false both for a missing document and for one that exists but cannot be read.
     */
    public static boolean canReadDocument(Activity activity, Uri uri) {
        DocumentFile file = DocumentFile.fromSingleUri(activity, uri);
        if (file != null && file.exists()) {
            return file.canRead();
        }
        return false;
    }

    public static String getDocumentName(Activity activity, Uri uri) {
        DocumentFile file = DocumentFile.fromSingleUri(activity, uri);
        if (file != null) {
            return file.getName();
        }
        return null;
    }

    /**
     * A result of 0 covers an unavailable document as well as an empty one, since
     * DocumentFile.length also gives 0 when the size is unknown.
     */
    public static long getDocumentSize(Activity activity, Uri uri) {
        DocumentFile file = DocumentFile.fromSingleUri(activity, uri);
        if (file != null) {
            return file.length();
        }
        return 0;
    }

    public static boolean existsDocument(Activity activity, Uri uri) {
        DocumentFile file = DocumentFile.fromSingleUri(activity, uri);
        if (file != null) {
            if (file.exists()) return true;
        }
        return false;
    }

    /**
     * Returns null rather than an empty array when the URI is not a tree folder, so callers must
     * handle null.
     */
    public static DocumentFile[] listDocuments(Activity activity, Uri uri) {
        DocumentFile root = DocumentFile.fromTreeUri(activity, uri);
        if (root != null) {
            if (root.isDirectory()) {
                return root.listFiles();
            }
        }
        return null;
    }

    /**
     * If no app resolves the intent from createPickIntent, this falls back to ACTION_GET_CONTENT
     * with the same MIME type; if starting still fails, the error is logged and no result ever
     * comes back.
     */
    public static void pickFile(Activity act, String mime) {
        LogUtils.d("pickFile:"+mime);
        Intent intent = createPickIntent(mime);
        if (intent.resolveActivity(act.getPackageManager())==null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(mime!=null?mime:"*/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            act.startActivityForResult(intent, PICK_FILE_REQUEST);
        } catch (ActivityNotFoundException e) {
            LogUtils.e("pickFile ActivityNotFound:" + mime, e);
        }
    }

    /**
     * Same as pickFile, except that the caller chooses the request code to match in
     * onActivityResult.
     */
    public static void pickFileForResult(Activity activity, String mimeType, int requestCode) {
        LogUtils.d("pickFile:"+mimeType);
        Intent intent = createPickIntent(mimeType);
        if (intent.resolveActivity(activity.getPackageManager())==null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(mimeType!=null?mimeType:"*/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LogUtils.e("pickFile ActivityNotFound:" + mimeType, e);
        }
    }

    /**
     * Asks for read, write, persistable and prefix grants so the tree and all its descendants can
     * be kept; below API 21 nothing is launched and no result arrives.
     */
    public static void pickDirectory(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
            activity.startActivityForResult(intent, PICK_TREE_REQUEST);
        }
    }

    /**
     * Multiple selections come back as ClipData on the result intent rather than as its single
     * data URI.
     */
    public static void pickMultipleFiles(Activity activity, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType != null ? mimeType : "*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, PICK_MULTIPLE_REQUEST);
    }

    /**
     * Releases both read and write access; releasing a grant the app does not hold throws
     * SecurityException, which is printed and otherwise ignored.
     */
    public static void releasePersistablePermission(Activity activity, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                activity.getContentResolver().releasePersistableUriPermission(uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Persists read access only; use the flags variant to keep write access too.
     */
    public static void takePersistablePermission(Activity activity, Uri uri) {
        takePersistablePermissionWithFlags(activity, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static void takePersistablePermissionWithFlags(Activity activity, Uri uri, int flags) {
        if (activity == null || uri == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;
        // Keeps only the read and write bits, the only modes takePersistableUriPermission accepts.
        // For example, READ (0x1) | PERSISTABLE (0x40) = 0x41, and 0x41 & 0x3 = 0x1, so only read
        // is taken; PERSISTABLE alone gives 0, and the method returns early.
        int safeFlags = flags & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (safeFlags == 0) return;
        try {
            // This throws SecurityException when the URI was not granted with
            // FLAG_GRANT_PERSISTABLE_URI_PERMISSION; that and any other exception are logged, not
            // rethrown.
            activity.getContentResolver().takePersistableUriPermission(uri, safeFlags);
        } catch (SecurityException e) {
            LogUtils.e("takePersistablePermission failed:" + uri, e);
        } catch (Exception e) {
            LogUtils.e("takePersistablePermission error:" + uri, e);
        }
    }
}
