/*
 * Base for every test. Each test starts with the crash list cleared, a handler that records
 * uncaught exceptions, a fresh StandInServer and the app's static preference and location state
 * reset. After each test, the first recorded crash fails it. The helpers share one pattern: run
 * Robolectric's main looper so posted work and delays fire, while real time passes for requests on
 * other threads. await polls a condition that way, and settle, lastToast and nextStarted build on
 * it. signIn goes through the app's own API, and launch drives an activity to resumed.
 */
package com.example.locationphone;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.api.ApiService;
import app.http.ApiClient;
import app.prefs.SharedPrefs;
import app.prefs.UserPrefs;
import app.ui.util.LocationUtil;
import standin.server.StandInServer;

/** Runs the app on Robolectric against the stand-in server, which each test starts afresh. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** What threads other than the test's own threw: on a device any of them ends the app. */
    static final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The list is static, so it is cleared before the handler is set; otherwise an earlier
        // test's crash would fail this one.
        crashes.clear();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Started before any activity or ApiClient call of the test, since all of the test's
        // requests go to it.
        StandInServer.start(0);
        // The app caches its preferences statically; drop the cache of an earlier test's application.
        SharedPrefs.prefs = null;
        // LocationUtil keeps its client, last fix and listeners statically: drop those of an earlier test.
        LocationUtil.release();
        // Zeroed so that awaits comparing coordinates cannot pass on a fix left by an earlier
        // test.
        LocationUtil.latitude = LocationUtil.longitude = 0;
        LocationUtil.listeners.clear();
    }

    @After
    public void noThreadCrashed() {
        if (!crashes.isEmpty()) {
            // Only the first crash becomes the cause; any later ones stay in the list unreported.
            throw new AssertionError("a background thread crashed", crashes.get(0));
        }
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds while requests finish on their threads. */
    public static void await(BooleanSupplier condition) {
        // A 15-second wall-clock limit, after which the test fails instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Advances the looper's clock by 20 ms and runs what came due, so posted delays and
            // countdowns progress about as fast as real time does.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Checked right after idling, so results that background threads posted to the main
            // thread are visible.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            try {
                // Gives request threads real time to finish before the next round.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets background work finish and the main looper run for the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The condition only compares times, so the looper keeps running in 20 ms steps. For
        // example, settle(300) gives roughly 15 rounds and about 300 ms of looper time.
        await(() -> System.currentTimeMillis() >= end);
    }

    public static String lastToast() {
        // Runs pending main-thread work first, so a toast posted by a callback is already shown.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Signs up through the app's own API and stores the session as LoginActivity does; returns the token. */
    public static String signIn(String phone) {
        ApiService api = ApiClient.create(ApiService.class);
        // sendCode must complete first: lastSmsCode reads the code the server recorded for that
        // phone.
        api.sendCode(phone).blockingFirst();
        String token = api.login(phone, StandInServer.lastSmsCode(phone)).blockingFirst().getData().getToken();
        // Stored the same way LoginActivity stores a session, so screens launched afterwards see a
        // signed-in user.
        UserPrefs.setToken(token);
        UserPrefs.setPhone(phone);
        return token;
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and making it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the given one started, or null. */
    public static Intent nextStarted(Activity activity) {
        // Idles first so that starts posted to the main looper are recorded.
        // getNextStartedActivity removes the intent it returns, so a second call gives the
        // following one, or null.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
