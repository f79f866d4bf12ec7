package zlc.season.rxdownload4;

import android.app.Application;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for RxDownload4 (not served): url.download() fetches the url with OkHttp into the app's
 * external Download folder under the url's last path segment, emitting Progress as bytes arrive.
 */
public final class RxDownloadKt {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private RxDownloadKt() {
    }

    /**
     * Each call fetches the whole body over one connection and writes the file from its start,
     * whereas RxDownload4 itself can resume a partly saved file and split a download over several
     * connections.
     */
    public static Flowable<Progress> download(String url) {
        return Flowable.create(emitter -> {
            Request request = new Request.Builder().url(url).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new java.io.IOException("HTTP " + response.code() + " for " + url);
                }
                long total = response.body().contentLength();
                File file = new File(saveDir(), fileName(url));
                long done = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1 && !emitter.isCancelled()) {
                        out.write(buffer, 0, n);
                        done += n;
                        emitter.onNext(new Progress(done, total < 0 ? done : total));
                    }
                }
                if (total < 0 || done == 0) {
                    emitter.onNext(new Progress(done, done));
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.LATEST);
    }

    private static String fileName(String url) {
        String path = url.split("\\?")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static File saveDir() throws ReflectiveOperationException {
        Application app = (Application) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(app.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        dir.mkdirs();
        return dir;
    }
}
