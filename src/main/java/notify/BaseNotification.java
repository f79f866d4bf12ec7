/*
 * Holds the state of one system notification and mirrors a requested state onto the last shown
 * one. Callers set targetState through assignTargetState or setTargetState, then call refresh.
 * refresh compares targetState with shownState, copies targetState into shownState, and passes
 * both facts to the subclass's onStateChanged, which does the display. updateProgress stores the
 * progress values and refreshes with targetStateChanged set to true.
 */
package notify;

import android.app.NotificationManager;
import android.content.Context;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

public abstract class BaseNotification {
    public int maxProgress;
    public int progress;
    public NotificationManager manager;
    public int targetState = 0;
    public int shownState = 0;
    public int id;
    public String key;
    public String tag;

    public BaseNotification(int id, String key, String tag) {
        this.id = id;
        this.key = key;
        this.tag = tag;
    }

    /**
     * hasPendingChange is computed before shownState is synced, so it tells whether the states
     * differed, and targetState is the value now shown.
     */
    public abstract void onStateChanged(boolean hasPendingChange, int targetState, boolean targetStateChanged);

    public void cancel() {
        getManager().cancel(id);
    }

    public String getTag() {
        return tag;
    }

    public int getId() {
        return id;
    }

    public int getShownState() {
        return shownState;
    }

    public NotificationManager getManager() {
        // The NotificationManager is looked up from the application context on first use and
        // cached in manager.
        if (manager == null) {
            manager = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return manager;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int syncShownState() {
        return shownState = targetState;
    }

    public String getKey() {
        return key;
    }

    public int getProgress() {
        return progress;
    }

    public boolean hasPendingChange() {
        return shownState != targetState;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setTargetState(int targetState) {
        this.targetState = targetState;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void refresh(boolean targetStateChanged) {
        // Java evaluates arguments left to right, so hasPendingChange() runs before
        // syncShownState() overwrites shownState; swapping them would always pass false.
        this.onStateChanged(hasPendingChange(), syncShownState(), targetStateChanged);
    }

    public void updateProgress(int maxProgress, int progress) {
        this.maxProgress = maxProgress;
        this.progress = progress;
        this.refresh(true);
    }

    public void assignTargetState(int state) {
        this.targetState = state;
    }

}
