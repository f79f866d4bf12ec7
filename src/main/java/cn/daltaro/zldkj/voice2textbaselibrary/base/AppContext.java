package cn.daltaro.zldkj.voice2textbaselibrary.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.birbit.android.jobqueue.JobManager;

/**
 * The application context for code that has none at hand. It wraps the running Application, found
 * through the framework, and reaches the job queue that the Application builds (its
 * getJobManager()).
 */
public class AppContext extends ContextWrapper {
    /**
     * A static field holding a context is acceptable here because it wraps the Application, which
     * outlives every screen.
     */
    @SuppressLint("StaticFieldLeak")
    private static AppContext instance;

    private AppContext(Application application) {
        super(application);
    }

    /** The wrapper of the current Application; a new Application (a new test) gets a new one. */
    public static synchronized AppContext get() {
        Application app = getApplication();
        // Compared by identity. When another Application is running, the old wrapper is replaced
        // instead of reused.
        if (instance == null || instance.getBaseContext() != app) {
            instance = new AppContext(app);
        }
        return instance;
    }

    public static Application getApplication() {
        try {
            // Reached through reflection. A failing lookup or call ends in IllegalStateException,
            // never a checked exception.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running Application", e);
        }
    }

    public static Application getInstance() {
        return getApplication();
    }

    public static Application getApp() {
        return getApplication();
    }

    public static Context getContext() {
        return getApplication();
    }

    /** The Application's job queue (App.getJobManager()), or null if it has none. */
    public static JobManager getJobManager() {
        Application app = getApplication();
        try {
            // Looked up by name on the runtime class. An Application without a public
            // getJobManager gives null.
            return (JobManager) app.getClass().getMethod("getJobManager").invoke(app);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Starts the job queue again, so that queued uploads and downloads resume. */
    public void refresh() {
        // Without a job queue this does nothing.
        JobManager jobManager = getJobManager();
        if (jobManager != null) {
            jobManager.start();
        }
    }
}
