package cn.daltaro.zldkj.voice2textbaselibrary.core.db.greendao;

import android.app.Application;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

/**
 * Opens the app's database on the running Application and hands out DAO sessions. The first
 * getInstance() (App.initSdks) creates the tables; a new Application (a new test) gets its own
 * database.
 */
public class GreenDaoManager {

    private static final String DB_NAME = "voice2text.db";

    private static GreenDaoManager instance;

    private final Application application;
    private final DaoMaster.DevOpenHelper helper;
    private final DaoMaster daoMaster;

    private GreenDaoManager(Application application) {
        this.application = application;
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so stored rows do not survive an upgrade.
        helper = new DaoMaster.DevOpenHelper(application, DB_NAME);
        daoMaster = new DaoMaster(helper.getWritableDb());
    }

    public static synchronized GreenDaoManager getInstance() {
        Application app = AppContext.getApplication();
        // Comparing the Application, not only null, rebuilds the database when the running
        // Application changes. The old helper is closed first so its connection is released.
        if (instance == null || instance.application != app) {
            if (instance != null) {
                instance.helper.close();
            }
            instance = new GreenDaoManager(app);
        }
        return instance;
    }

    /** A new session, with its own identity scope, on the shared database. */
    public DaoSession getNewSession() {
        return daoMaster.newSession();
    }
}
