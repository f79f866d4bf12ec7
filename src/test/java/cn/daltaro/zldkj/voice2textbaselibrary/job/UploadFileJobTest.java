/*
 * Signs in on the test backend, writes a 4096-byte meeting.mp3 into the app data directory and
 * stores a file row for it. It then queues an upload row with status -1 and runs UploadFileJob on
 * a fresh JobManager. Because the job updates the database from its own thread, the tests poll:
 * first the queue row until status 2 or 3, then the file row until its upload status is 1. Success
 * must leave a server id, a cloud URL ending in the file name, a 4096-byte object under the
 * directory named by oss.local.dir, and a memory_use of at least 4096. When the local file is
 * deleted first, the job must end at status 3 with upload status 0.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import app.prefs.UserStore;
import app.util.AppStoragePaths;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.UploadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBUploadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.oaid.DeviceInfoCollect;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import zld.backend.TestBackend;

/** Job 63, upload: a queued recording goes to the cloud (STS, OSS, the server) and the queue and file tables follow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadFileJobTest {

    private String backend;
    private JobManager jobManager;

    @Before
    public void setUp() {
        backend = TestBackend.url();
        // As App does at start: the device ids go into every request's common parameters.
        DeviceInfoCollect.INSTANCE.init(RuntimeEnvironment.getApplication());
        jobManager = new JobManager(new Configuration.Builder(RuntimeEnvironment.getApplication()).build());
    }

    @After
    public void tearDown() {
        jobManager.stop();
    }

    /** Signs in on the backend as the app does and keeps the session in UserStore. */
    static void login(String backend) throws Exception {
        Request request = new Request.Builder().url(backend + "api/login/login")
                .post(new FormBody.Builder().add("mobile", "13800000000").add("verify_code", "1234").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject data = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            UserStore.putValue("token", data.get("token").getAsString());
            UserStore.putValue("user_id", data.get("user_id").getAsString());
        }
    }

    /**
     * The queue row's user id is copied from the file row, so it follows whoever was signed in
     * when the recording was made.
     */
    private long queue(AudioFileBean file) {
        UploadQueneBean q = new UploadQueneBean();
        q.setRecordId(file.getAudioId());
        q.setTitle(file.getTitle());
        q.setStatus(-1);
        q.setUserId(file.getUserId());
        return DBUploadQueneUtil.insert(q);
    }

    private AudioFileBean recording() throws Exception {
        // The byte count written here is stored as the file size and checked against the uploaded
        // object and memory_use.
        File audio = new File(AppStoragePaths.getAppDataDir(), "meeting.mp3");
        Files.write(audio.toPath(), new byte[4096]);
        AudioFileBean file = new AudioFileBean();
        // "tmp" is used only when no user_id is stored. Both tests sign in first, so the backend's
        // user id is used.
        file.setUserId((String) UserStore.get("user_id", "tmp"));
        file.setTitle("meeting");
        file.setFolderName("默认文件夹");
        file.setFileLocalPath(audio.getPath());
        file.setFileSize(audio.length());
        file.setDuration(12);
        // queue() reads getAudioId() right after this, so this insert must leave the generated id
        // on the bean.
        DBAudioFileUtils.insertFile(file);
        return file;
    }

    private static UploadQueneBean row(long queueId) {
        return GreenDaoManager.getInstance().getNewSession().getUploadQueneBeanDao().load(queueId);
    }

    /**
     * Polls every 50 ms up to 200 times, about 10 seconds, for 2 (done) or 3 (failed). On timeout
     * it returns whatever status is there, so the assertion shows the real value; a missing row
     * then throws.
     */
    private static int awaitEnd(long queueId) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            UploadQueneBean r = row(queueId);
            if (r != null && (r.getStatus() == 2 || r.getStatus() == 3)) return r.getStatus();
            Thread.sleep(50);
        }
        return row(queueId).getStatus();
    }

    /** The job marks the queue row done just before it records the upload on the file row. */
    private static AudioFileBean awaitUploaded(Long audioId) throws InterruptedException {
        // Same polling bounds; on timeout it returns the last read, so the assertion reports the
        // status actually stored.
        for (int i = 0; i < 200; i++) {
            AudioFileBean f = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao().load(audioId);
            if (f.getUploadCloudStatus() == 1) return f;
            Thread.sleep(50);
        }
        return GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao().load(audioId);
    }

    @Test
    public void aSignedInUsersRecordingIsUploadedAndMarkedDone() throws Exception {
        login(backend);
        AudioFileBean file = recording();
        long queueId = queue(file);

        // addJobInBackground returns at once, and the outcome is watched only through the
        // database.
        jobManager.addJobInBackground(new UploadFileJob(1, queueId, file));

        assertEquals(2, awaitEnd(queueId));
        AudioFileBean stored = awaitUploaded(file.getAudioId());
        assertEquals(1, stored.getUploadCloudStatus());
        assertNotNull(stored.getServerFileId());
        assertTrue(stored.getFileCloudUrl().endsWith("meeting.mp3"));
        // The object directory comes from the oss.local.dir system property. The walk stream is
        // closed after the match by path suffix and size.
        try (java.util.stream.Stream<java.nio.file.Path> objects = Files.walk(new File(System.getProperty("oss.local.dir")).toPath())) {
            assertTrue(objects.anyMatch(p -> p.toString().endsWith(stored.getFileCloudUrl()) && p.toFile().length() == 4096));
        }
        // memory_use is read as a Long with a default of 0, and must have grown by at least the
        // 4096 uploaded bytes.
        assertTrue((Long) UserStore.get("memory_use", 0L) >= 4096);
    }

    @Test
    public void aRecordingWhoseFileIsGoneFailsAndStaysInTheQueueAsFailed() throws Exception {
        login(backend);
        AudioFileBean file = recording();
        // The file is deleted after its row is stored, so the row still points at a path that no
        // longer exists.
        new File(file.getFileLocalPath()).delete();
        long queueId = queue(file);

        jobManager.addJobInBackground(new UploadFileJob(1, queueId, file));

        assertEquals(3, awaitEnd(queueId));
        AudioFileBean stored = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao().load(file.getAudioId());
        // The failed upload leaves the file row's upload status at 0.
        assertEquals(0, stored.getUploadCloudStatus());
    }
}
