/*
 * Checks App, the Application Robolectric creates from the manifest. SDK setup, seen through
 * getJobManager and Utils.getApp, is done only once the privacy flag is true and initSdks is
 * called. The second test shows that App counts started activities and marks the app as in the
 * background only when the last one stops. The first test relies on the consent flag being unset
 * when it starts.
 */
package cn.daltaro.voice.recorder.luyinji.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.prefs.ConfigManager;

/** Job 1: the application from the manifest, and its SDK set-up that waits for the privacy consent. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startsWithoutSdksUntilConsentIsGiven() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        assertFalse((boolean) ConfigManager.getPref("is_agree_privacy", false));
        // Without consent no job manager exists yet.
        assertNull(app.getJobManager());

        ConfigManager.putPref("is_agree_privacy", true);
        // The flag is set after the app was created, so initSdks is called by hand to run the
        // setup that now passes the consent check.
        app.initSdks();

        assertNotNull(app.getJobManager());
        // After setup, the utility library reports this same App instance as its application.
        assertSame(app, Utils.getApp());
    }

    @Test
    public void tracksWhenTheLastVisibleActivityStops() {
        App app = (App) RuntimeEnvironment.getApplication();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // Both set-up activities are counted.
        assertEquals(2, app.activityCount);

        // Stopping one of two activities leaves the app idle and in the foreground.
        second.pause().stop();
        assertEquals(App.STATE_IDLE, app.state);
        assertFalse(app.inBackground);

        // Stopping the last visible activity sets STATE_STOPPED, marks inBackground and records a
        // positive backgroundTimestamp.
        first.pause().stop();
        assertEquals(App.STATE_STOPPED, app.state);
        assertTrue(app.inBackground);
        assertTrue(app.backgroundTimestamp > 0);
    }
}
