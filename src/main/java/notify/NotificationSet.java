/*
 * Keeps notifications keyed by id in a SparseArray and forwards state and progress updates to the
 * registered entry, ignoring unknown ids. Cancelling removes the entry before cancelling the
 * system notification.
 */
package notify;

import android.util.SparseArray;

public class NotificationSet<T extends BaseNotification> {
    public final SparseArray<T> items = new SparseArray();

    public void register(T notification) {
        // An id maps to at most one notification, and registering another with the same id
        // replaces the old one without cancelling it.
        this.items.remove(notification.getId());
        this.items.put(notification.getId(), notification);
    }

    public void cancel(int id) {
        T notification = remove(id);
        if (notification == null) return;
        notification.cancel();
    }


    public void cancelAll() {
        // items is cleared before the loop, so the set is already empty if a cancel call throws
        // partway.
        SparseArray<T> temp = this.items.clone();
        this.items.clear();
        for (int i = 0; i < temp.size(); i++) {
            T notification = temp.get(temp.keyAt(i));
            notification.cancel();
        }
    }

    public boolean contains(int id) {
        return get(id) != null;
    }

    public T get(int id) {
        return this.items.get(id);
    }

    public T remove(int id) {
        T notification = get(id);
        if (notification != null) {
            this.items.remove(id);
            return notification;
        } else {
            return null;
        }
    }

    public void updateTarget(int id, int targetState) {
        T notification = get(id);
        if (notification == null) return;
        notification.assignTargetState(targetState);
        notification.refresh(false);
    }

    public void updateProgressAndTarget(int id, int maxProgress, int progress) {
        T notification = get(id);
        if (notification == null) return;
        // A progress update always forces target state 3, then refreshes with targetStateChanged
        // true.
        notification.assignTargetState(3);
        notification.updateProgress(maxProgress, progress);
    }
}
