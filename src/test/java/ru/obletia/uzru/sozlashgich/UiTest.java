package ru.obletia.uzru.sozlashgich;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

/** Runs what the main thread has queued and lays the view out at a phone's size. */
final class UiTest {
    static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
