// Stand-in for Alibaba Cloud OSS (com.aliyun.dpa:oss-android-sdk) OSSClient: objects are stored in a local folder,
// <dir>/<bucket>/<key>, where dir is the system property oss.local.dir, else "oss" under the app's files dir
// (java.io.tmpdir without a context). The endpoint is kept, never called.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OSSClient {

    private final File root;

    /**
     * Credentials and configuration are ignored, so bad ones fail nothing here.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration conf) {
        String dir = System.getProperty("oss.local.dir");
        if (dir != null && !dir.isEmpty()) {
            root = new File(dir);
        } else if (context != null) {
            root = new File(context.getFilesDir(), "oss");
        } else {
            root = new File(System.getProperty("java.io.tmpdir"), "oss");
        }
    }

    /** Copies the request's file to the object's place, reporting progress; blocks until done. */
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        if (request.getBucketName() == null || request.getObjectKey() == null
                || request.getObjectKey().isEmpty()) {
            throw new ClientException("bucket name and object key are required");
        }
        File source = new File(request.getUploadFilePath());
        if (!source.isFile()) {
            throw new ClientException("file does not exist: " + source);
        }
        File target = objectFile(request.getBucketName(), request.getObjectKey());
        File parent = target.getParentFile();
        // Unlike OSS, which fails a put to a missing bucket with a ServiceException, the bucket's
        // folder is just created.
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw new ClientException("can't create " + parent);
        }
        long total = source.length();
        OSSProgressCallback<PutObjectRequest> callback = request.getProgressCallback();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[64 * 1024];
            long done = 0;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                if (callback != null) {
                    callback.onProgress(request, done, total);
                }
            }
        } catch (IOException e) {
            throw new ClientException(e.getMessage(), e);
        }
        return new PutObjectResult();
    }

    private File objectFile(String bucket, String key) throws ClientException {
        File bucketDir = new File(root, bucket);
        File f = new File(bucketDir, key);
        try {
            if (!f.getCanonicalPath().startsWith(bucketDir.getCanonicalPath() + File.separator)) {
                throw new ClientException("object key leaves the bucket: " + key);
            }
        } catch (IOException e) {
            throw new ClientException(e.getMessage(), e);
        }
        return f;
    }
}
