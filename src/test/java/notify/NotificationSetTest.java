/*
 * Registers two recording notifications in a NotificationSet while two platform notifications with
 * the same ids are shown, then updates targets and cancels them. Recorded logs each onStateChanged
 * call as hasPendingChange:targetState:targetStateChanged, so the test can see what each update
 * reported. cancel must drop the id from the set and its notification from the manager, and
 * cancelAll must do the same for the rest.
 */
package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationSetTest {
    static class Recorded extends BaseNotification {
        final List<String> changes = new ArrayList<>();

        Recorded(int id) {
            // The key is built from the id, so each instance has its own key.
            super(id, "key" + id, "tag");
        }

        @Override
        public void onStateChanged(boolean hasPendingChange, int targetState, boolean targetStateChanged) {
            changes.add(hasPendingChange + ":" + targetState + ":" + targetStateChanged);
        }
    }

    @Test
    public void updatesTargetsAndCancelsShownNotifications() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = new Notification.Builder(context, "downloads").setContentTitle("x").build();
        manager.notify(1, shown);
        manager.notify(2, shown);
        NotificationSet<Recorded> set = new NotificationSet<>();
        Recorded first = new Recorded(1);
        Recorded second = new Recorded(2);
        set.register(first);
        set.register(second);

        // The first update must report a pending change and the repeat must report none, with
        // targetStateChanged false both times. Id 9 is not registered and adds no entry to first's
        // log.
        set.updateTarget(1, 3);
        set.updateTarget(1, 3);
        set.updateTarget(9, 3);
        set.cancel(1);

        assertEquals(List.of("true:3:false", "false:3:false"), first.changes);
        // After the updates, the shown state equals the target 3.
        assertEquals(3, first.getShownState());
        assertFalse(set.contains(1));
        // Only notification 2 stays active after cancelling 1.
        assertEquals(1, manager.getActiveNotifications().length);
        set.cancelAll();
        assertTrue(!set.contains(2) && manager.getActiveNotifications().length == 0);
    }
}
