package ru.obletia.uzru.sozlashgich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The README's start: the countdown runs to its end, then MainActivity opens. */
    @Test
    public void countsDownThenOpensTheMainScreen() {
        // On a phone the first frame takes a few milliseconds before the first tick; Robolectric's
        // clock stands still unless it is moved.
        advanceClockAfterCreate(Duration.ofMillis(20));
        // setup runs create, start and resume, which starts consent gathering and the countdown.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView timer = splash.findViewById(R.id.timer);
        List<String> shown = new ArrayList<>();
        // Five one-second steps; each reads the text before moving the clock, so the first reading
        // is 5.
        for (int i = 0; i < 5; i++) {
            shown.add(timer.getText().toString());
            // Consent is gathered by now, but the countdown still holds the splash screen.
            assertNull(shadowOf(splash).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        System.out.println("Splash screen showed: " + shown + ", then " + timer.getText());
        assertEquals("[Загрузка приложения завершена в: 5, Загрузка приложения завершена в: 4, "
                + "Загрузка приложения завершена в: 3, Загрузка приложения завершена в: 2, "
                + "Загрузка приложения завершена в: 1]", shown.toString());
        // After the fifth second the text turns to done and MainActivity is started.
        assertEquals("Готово.", timer.getText().toString());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes, so Back from the main screen does not return to it.
        assertTrue(splash.isFinishing());
        RecyclerView categories = Robolectric.buildActivity(MainActivity.class, next).setup().get().findViewById(R.id.recyclerview1);
        UiTest.layout(categories);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < categories.getChildCount(); i++) {
            names.add(UiTest.text(categories.getChildAt(i), R.id.textview1));
        }
        System.out.println("Main screen shows the categories " + names);
        assertEquals(5, names.size());
    }

    /** An app-open ad that stays on screen until the test closes it. */
    public static class AdOnScreen extends MyApplication {
        /**
         * Keeps the listener so the test decides when the ad closes.
         */
        OnShowAdCompleteListener closeAd;

        @Override
        public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
            closeAd = listener;
        }
    }

    /** Consent that comes back while the app-open ad is on screen waits for the ad to close. */
    @Test
    @Config(application = AdOnScreen.class)
    public void consentDuringTheAdOpensTheMainScreenOnceAfterIt() {
        // The countdown is over before the consent update comes back.
        advanceClockAfterCreate(Duration.ofSeconds(6));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The application is the AdOnScreen named in @Config.
        AdOnScreen app = (AdOnScreen) splash.getApplication();
        // The splash asked for the ad to be shown.
        assertNotNull(app.closeAd);
        // Nothing opens while the ad is still on screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
        app.closeAd.onShowAdComplete();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second read finds nothing: the main screen was started once even though both the
        // countdown and consent had finished.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Moves Robolectric's clock on once the activity's onCreate has run, before its looper does. */
    private static void advanceClockAfterCreate(final Duration by) {
        // Registered on the application before the activity is built, so it fires for that
        // activity.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Callbacks() {
            @Override
            public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
                // Fires after onCreate and before queued messages run, so the first tick already
                // sees the moved clock.
                ShadowSystemClock.advanceBy(by);
            }
        });
    }

    /**
     * Empty bodies let a subclass override just the callback it needs.
     */
    private abstract static class Callbacks implements Application.ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity a, Bundle b) {}
        public void onActivityStarted(Activity a) {}
        public void onActivityResumed(Activity a) {}
        public void onActivityPaused(Activity a) {}
        public void onActivityStopped(Activity a) {}
        public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        public void onActivityDestroyed(Activity a) {}
    }
}
