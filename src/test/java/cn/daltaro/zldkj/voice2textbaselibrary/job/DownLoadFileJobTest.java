/*
 * Runs DownLoadFileJob on a real JobManager against the test backend. Each test queues a download
 * row with status -1 and waits for the DownloadRefreshEvent that ends the job, then reads the
 * row's status. In the success case, 2048 zero bytes are first PUT to the object URL; the job must
 * end at status 2, save the file in the download folder and add one AudioFileBean with that server
 * id and upload status 1. In the failure case the URL was never PUT, and the job must end at
 * status 3 with no file row.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.google.gson.Gson;
import com.liulishuo.okdownload.OkDownload;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.events.AppPaths;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import events.DownloadRefreshEvent;
import io.reactivex.disposables.Disposable;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.DownloadQueneBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.AudioFileBeanDao;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBDownLoadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.oaid.DeviceInfoCollect;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import zld.backend.TestBackend;

/** Job 63, download: a cloud file is fetched into the download folder and joins the local file list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownLoadFileJobTest {

    /**
     * Base URL of the test backend; paths are appended to it directly.
     */
    private String backend;
    private JobManager jobManager;

    @Before
    public void setUp() {
        backend = TestBackend.url();
        // As App does at start: the device ids go into every request's common parameters.
        DeviceInfoCollect.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Setting the OkDownload singleton a second time in the same JVM throws, so that case is
        // caught and later tests keep the first instance.
        try {
            OkDownload.setSingletonInstance(new OkDownload.Builder(RuntimeEnvironment.getApplication()).build());
        } catch (IllegalArgumentException alreadySet) {
            // one OkDownload for the whole run
        }
        // Each test gets its own JobManager, which is stopped after the test.
        jobManager = new JobManager(new Configuration.Builder(RuntimeEnvironment.getApplication()).build());
    }

    @After
    public void tearDown() {
        jobManager.stop();
    }

    /**
     * Builds the bean through Gson from JSON keys: the file name is "interview", the size 2048,
     * the time 5 and voice_url_true the URL to fetch.
     */
    private static VoiceCloudBean cloudFile(String id, String url) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"voice_folder_name\":\"下载\",\"voice_file_name\":\"interview\","
                + "\"voice_size\":2048,\"voice_time\":5,\"voice_url_true\":\"" + url + "\"}", VoiceCloudBean.class);
    }

    /**
     * Inserts a queue row with status -1 for user "tmp" and returns its id, which both the job and
     * the final status read use.
     */
    private static long queue(VoiceCloudBean bean) {
        DownloadQueneBean q = new DownloadQueneBean();
        q.setVoiceId(bean.getId());
        q.setTitle(bean.getVoice_file_name());
        q.setStatus(-1);
        q.setUserId("tmp");
        return DBDownLoadQueneUtil.insert(q);
    }

    /** Runs the job and waits for the refresh that ends it; the queue entry's status then. */
    private int runToEnd(DownLoadFileJob job, long queueId) throws InterruptedException {
        // The subscription is made before the job is added, so a refresh event posted quickly is
        // not missed.
        CountDownLatch ended = new CountDownLatch(1);
        Disposable d = RxBus.getInstance().toObservable(DownloadRefreshEvent.class).subscribe(e -> ended.countDown());
        jobManager.addJobInBackground(job);
        // Fails if no refresh event arrives within 10 seconds. Any DownloadRefreshEvent ends the
        // wait, not only one from this job.
        assertTrue(ended.await(10, TimeUnit.SECONDS));
        d.dispose();
        // A new session reads the status the job wrote from another thread straight from the
        // database.
        return GreenDaoManager.getInstance().getNewSession().getDownloadQueneBeanDao().load(queueId).getStatus();
    }

    @Test
    public void aCloudFileIsSavedInTheDownloadFolderAndAddedToTheFiles() throws Exception {
        String url = backend + "oss/bucket/voice/1/interview.mp3";
        // Seeds the backend's object store with 2048 zero bytes at this path, and closes the
        // response.
        new OkHttpClient().newCall(new Request.Builder().url(url)
                .put(RequestBody.create(MediaType.parse("audio/mpeg"), new byte[2048])).build()).execute().close();
        VoiceCloudBean bean = cloudFile("v-1", url);
        long queueId = queue(bean);

        // 2 is the status of a finished download, and the saved file must be the full 2048 bytes.
        assertEquals(2, runToEnd(new DownLoadFileJob(1, queueId, bean), queueId));
        File saved = new File(AppPaths.DOWNLOAD_DIR, "interview.mp3");
        assertEquals(2048, saved.length());
        List<AudioFileBean> files = GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao().queryBuilder()
                .where(AudioFileBeanDao.Properties.ServerFileId.eq("v-1")).list();
        assertEquals(1, files.size());
        assertEquals(saved.getPath(), files.get(0).getFileLocalPath());
        // The new file row counts as already in the cloud, with upload status 1, and points at the
        // saved path.
        assertEquals(1, files.get(0).getUploadCloudStatus());
    }

    @Test
    public void aMissingCloudFileMarksTheDownloadFailed() throws Exception {
        // gone.mp3 was never PUT, so fetching it fails.
        VoiceCloudBean bean = cloudFile("v-2", backend + "oss/bucket/voice/1/gone.mp3");
        long queueId = queue(bean);

        // 3 is the failed status, and no file row may be created for v-2.
        assertEquals(3, runToEnd(new DownLoadFileJob(1, queueId, bean), queueId));
        assertTrue(GreenDaoManager.getInstance().getNewSession().getAudioFileBeanDao().queryBuilder()
                .where(AudioFileBeanDao.Properties.ServerFileId.eq("v-2")).list().isEmpty());
    }
}
