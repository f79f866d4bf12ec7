/*
 * Sets process-wide UI defaults when the class loads, then in onCreate records the singleton,
 * pre-initialises device-info collection and analytics, and starts the remaining SDKs only if the
 * stored privacy flag is true. The lifecycle callbacks count started activities. The last stop
 * marks the app as backgrounded, and the next start marks it STARTED with a timestamp that
 * isSessionTimedOut compares. jobManager and the RxJava error handler exist only after initSdks
 * has run. Memory callbacks clear or trim the Glide memory cache.
 */
package cn.daltaro.voice.recorder.luyinji.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao.GreenDaoManager;
import cn.daltaro.zldkj.voice2textbaselibrary.oaid.DeviceInfoCollect;

import com.blankj.utilcode.util.Utils;
import com.bytedance.speech.speechengine.SpeechEngineGenerator;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import com.birbit.android.jobqueue.config.Configuration;

import com.birbit.android.jobqueue.log.CustomLogger;

import com.birbit.android.jobqueue.JobManager;

import loader.MediaLoader;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import io.reactivex.plugins.RxJavaPlugins;

import app.prefs.ConfigManager;

import startup.AppInitializer;

import app.util.ChannelUtil;
import app.util.CrashHandler;

public class App extends MultiDexApplication {
    /**
     * Assigned at the start of onCreate and null before that, so getInstance and reportError
     * depend on onCreate having run.
     */
    public static App instance;
    /**
     * Stays null until initJobs runs, and only initSdks calls it, so it is null whenever the
     * privacy flag was false at startup.
     */
    public JobManager jobManager;

    static {
        // Runs once at class load, before onCreate and any activity, so every activity starts with
        // night mode off.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // SmartRefreshLayout calls these factories for each layout that does not set its own
        // header or footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(App::createRefreshHeader);
        SmartRefreshLayout.setDefaultRefreshFooterCreator(App::createRefreshFooter);
    }


    public static synchronized App getInstance() {
        return instance;
    }

    /**
     * The throws clause matches RxJava's Consumer.accept signature, which lets initErrorReporting
     * pass this as a method reference; instance must already be set when the first error arrives.
     */
    public static void reportError(Throwable e) throws Exception {
        MobclickAgent.reportError(instance, e);
    }

    public static RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        // The blue resource becomes the header's primary colour and white its accent colour.
        layout.setPrimaryColorsId(R.color.text_blue_2891fd, android.R.color.white);
        return new ClassicsHeader(context);
    }

    public static RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        return new BallPulseFooter(context).setAnimatingColor(ContextCompat.getColor(context, R.color.text_blue_2891fd));
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * IDLE at launch and after a stop that leaves other activities started, STARTED after a return
     * from the background, STOPPED once the last started activity stops.
     */
    public static final int STATE_IDLE = 0;

    public static final int STATE_STARTED = 1;

    public static final int STATE_STOPPED = 2;

    public int state = STATE_IDLE;

    public static boolean isFirstLaunch = true;
    /**
     * Net count of onActivityStarted minus onActivityStopped calls; zero means no activity is
     * started.
     */
    public int activityCount;
    public boolean inBackground;
    public boolean returnedFromBackground;

    /**
     * This is true only while state is STARTED and more than 15 s (15 * 1000 ms) passed between
     * the two timestamps. onActivityStarted sets STARTED and foregroundTimestamp on return from
     * the background.
     */
    public boolean isSessionTimedOut() {
        // Example: backgrounded at 100000 ms and back at 130000 ms gives 30000 > 15000, so true;
        // back at 110000 ms gives 10000, so false. A later non-final stop resets state to IDLE, so
        // a true result lasts only until then.
        return state == STATE_STARTED
                && (foregroundTimestamp - backgroundTimestamp) > 15 * 1000;
    }

    /**
     * Wall-clock milliseconds; both stay 0 until the first trip to the background and back, and
     * state is not STARTED before that, so isSessionTimedOut is false.
     */
    public long backgroundTimestamp;
    public long foregroundTimestamp;

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // inBackground starts false, so the first launch only counts the activity and leaves
            // state IDLE; STARTED is set only on a return after the count reached zero.
            activityCount++;
            if (inBackground) {
                inBackground = false;
                state = STATE_STARTED;
                foregroundTimestamp = System.currentTimeMillis();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            // Switching screens keeps the count above zero: when A opens B, B starts (count 2)
            // before A stops (count 1), so the else branch runs instead of marking the app
            // backgrounded.
            if (activityCount == 0) {
                state = STATE_STOPPED;
                backgroundTimestamp = System.currentTimeMillis();
                inBackground = true;
                DeviceInfoCollect.INSTANCE.activateOnNonLaunch(); //说明进入后台了
            } else {
                // This also clears STARTED, so isSessionTimedOut turns false after such a switch
                // even if the last return followed a long absence.
                state = STATE_IDLE;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public final void initJobs() {

        CustomLogger logger = new CustomLogger() {
            public static final String TAG = "JOBS";

            @Override
            public void d(String s, Object... objects) {
                String str = String.format(s, objects);
            }

            @Override
            public void e(String s, Object... objects) {
                String str = String.format(s, objects);
            }

            @Override
            public void e(Throwable throwable, String s, Object... objects) {
                String str = String.format(s, objects);

            }

            @Override
            public void v(String s, Object... objects) {
                String str = String.format(s, objects);
            }

            @Override
            public boolean isDebugEnabled() {
                return true;
            }
        };

        // The job runner keeps between 1 and 3 consumers. The load factor of 3 and the keep-alive
        // of 20 are passed to Configuration unchanged.
        Configuration config = new Configuration.Builder(this)
                .customLogger(logger)
                .minConsumerCount(1)
                .maxConsumerCount(3)
                .loadFactor(3)
                .consumerKeepAlive(20)
                .build();

        // Each call builds a new manager and overwrites the field; getJobManager returns the one
        // built last.
        jobManager = new JobManager(config);
    }

    public JobManager getJobManager() {
        return jobManager;
    }

    /**
     * Call this only after the privacy agreement. DeviceInfoCollect is marked initialised first so that the
     * collectors that follow see consent already given.
     */
    public void initSdks() {
        DeviceInfoCollect.INSTANCE.markInitialized();
        initUmeng();
        CrashHandler.getInstance().init(this);
        GreenDaoManager.getInstance();
        initJobs();
        Utils.init(this);
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .setLocale(Locale.getDefault())
                .build());
        initErrorReporting();
        SpeechEngineGenerator.PrepareEnvironment(this, this);
        AppInitializer.getInstance().init(this);
    }

    public final void initUmeng() {
        // Completes the UMConfigure.preInit made in onCreate, with the same key and the same
        // channel from ChannelUtil.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider(getPackageName() + ".fileprovider");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider(getPackageName() + ".fileprovider");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
        PlatformConfig.setDing("YOUR_DINGTALK_APP_ID");
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that code reached from the calls below can use getInstance.
        instance = this;
        DeviceInfoCollect.INSTANCE.init(this);
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannel(this));
        // getPref returns an Object that is cast and unboxed; with no stored value the default
        // false skips initSdks, leaving jobManager null and RxJava errors unrouted until initSdks
        // is called.
        if ((boolean) ConfigManager.getPref("is_agree_privacy", false)) {
            initSdks();
        }
        RetrofitUrlManager.getInstance().putDomain("tx_token", "https://yzf.qq.com/xv/");
        // Registered in onCreate, before any activity starts, so activityCount begins at zero and
        // sees each activity start.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        com.bumptech.glide.Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // On TRIM_MEMORY_UI_HIDDEN the whole Glide memory cache is cleared first; trimMemory then
        // receives every level, including this one.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            com.bumptech.glide.Glide.get(this).clearMemory();
        }
        com.bumptech.glide.Glide.get(this).trimMemory(level);
    }

    public final void initErrorReporting() {
        // From here on, RxJava errors that reach the global handler go to
        // MobclickAgent.reportError with instance as context.
        RxJavaPlugins.setErrorHandler(App::reportError);
    }
}
