package startup;

import android.app.Application;

/**
 * The last step of App.initSdks, after the privacy agreement: remembers that the application
 * finished its start, once per application.
 */
public class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();

    private Application application;

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        // Each call replaces the stored application.
        this.application = application;
    }
}
