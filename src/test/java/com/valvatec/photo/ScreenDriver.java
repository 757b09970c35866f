/*
 * Base class for the screen tests, run with Robolectric. Before each test it clears the
 * RecordDatabase and EventBus singletons by reflection and resets the ad settings so that ads are
 * off. Its helpers start activities through a full lifecycle, click views and drain the main
 * looper, and follow the intent an activity started. waitUntil() advances the fake clock while it
 * waits for background work, so it suits waits where moving time is harmless.
 */
package com.valvatec.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valvatec.photo.ad.AdActivity;
import com.valvatec.photo.ad.AdConfig;
import com.valvatec.photo.db.RecordDatabase;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app's screens the way a user does; each test starts from a fresh app with ads removed. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenDriver {

    @Before
    public void freshApp() throws Exception {
        // Nulling the static singleton fields makes the next getInstance() or
        // EventBus.getDefault() build a new one, so records and subscribers left by an earlier
        // test do not carry over.
        setStatic(RecordDatabase.class, "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        AdActivity.pendingAdClassName = null;
        AdConfig.adRemoved = true;
        AdConfig.downloadMode = 0;
        AdConfig.popupCounter = 0;
        AdConfig.videoCounter = 0;
    }

    /**
     * Reflection with setAccessible reaches private static fields; the null target works because
     * the field is static.
     */
    protected static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background work included), for at most 10 s. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10 s of real time. Each round moves the fake clock 100 ms, checks the
        // condition, then sleeps 20 ms so other threads can run.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs create, start, post-create, resume and makes the window visible; the idle()
        // after it runs work those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    protected static void click(View view) {
        // performClick() returns false when the view has no click listener, so the assertion
        // catches a tap that would do nothing.
        assertTrue(view.performClick());
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The activity that the given one started last, started for real. */
    protected static Activity next(Activity from) throws Exception {
        // getNextStartedActivity() also removes the intent from the shadow's queue, so each
        // started intent is followed once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }
}
