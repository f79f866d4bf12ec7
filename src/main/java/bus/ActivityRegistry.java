package bus;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens: each BaseActivity registers itself when created and unregisters when
 * destroyed, and exitApp() finishes every one still open.
 */
public class ActivityRegistry {
    /**
     * One registry for the whole process.
     */
    private static final ActivityRegistry INSTANCE = new ActivityRegistry();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Activity activity) {
        // Each activity is held once, so one unregister removes it however often it registered. A
        // held activity stays referenced until unregister or exitApp.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void unregister(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every registered screen, which closes the app. */
    public synchronized void exitApp() {
        // Iterates a copy, so the list may change while screens finish.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared, so the unregister calls that follow from finishing screens find nothing.
        activities.clear();
    }
}
