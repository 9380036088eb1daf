package ru.obletia.uzru.sozlashgich;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

final class UiTest {
    /** The "data" preferences, where the screens keep their state. */
    static SharedPreferences data() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Runs what the main thread has queued and lays the view out at a phone's size. */
    static void layout(View view) {
        // Runs the work the main thread has queued first, so adapters and posted updates are in
        // place.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 1080×1920 size; RecyclerView only creates the rows that fit, so tests read rows
        // near the top.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
