/*
 * Tracks the app's activities in creation order by listening to the application's activity
 * lifecycle callbacks. Each creation adds a weak reference and each destruction removes the
 * matching one, so getCurrentActivity can return the newest activity that is still reachable.
 * Nothing is tracked until registerLifecycle is called.
 */
package app.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import java.lang.ref.WeakReference

class ActivityTracker {

    /**
     * Weak references let destroyed activities be garbage-collected even if their removal is
     * missed. The newest entries sit at the end of the list.
     */
    private val activities = mutableListOf<WeakReference<Activity>>()



    private fun trackActivity(activity: Activity) {

        // The list is not synchronized, so every change is confined to the main thread. Calls from
        // other threads get an IllegalStateException.
        if (Looper.myLooper() != Looper.getMainLooper())
            throw IllegalStateException("Must in Main Thread!")

        activities.add(WeakReference(activity))
    }

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            trackActivity(activity)
        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {

            untrackActivity(activity)
        }

    }

    fun registerLifecycle(application: Application) {

        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    fun unregisterLifecycle(application: Application) {

        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    private fun untrackActivity(activity: Activity) {

        if (Looper.myLooper() != Looper.getMainLooper())
            throw IllegalStateException("Must in Main Thread!")

        activities.removeFromList(activity)
    }

    private fun <T> MutableList<WeakReference<T>>.removeFromList(needle: T) {

        // Matches by identity and removes only the first match. References that have been cleared
        // never match, so they stay in the list.
        firstOrNull { it.get() === needle }
            ?.also { remove(it) }
    }

    fun getCurrentActivity(): Activity? {

        // Walks from newest to oldest, skipping references that have been collected. Returns null
        // when the list is empty or every reference is cleared.
        activities.reversed().forEach {
            val current = it.get()
            if(current != null)
                return current
        }

        return null
    }

}
