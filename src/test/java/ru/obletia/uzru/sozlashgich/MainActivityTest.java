/*
 * A Robolectric test that walks through the category screen: the default direction, switching
 * tabs, opening a category and opening favourites, checking the "data" preferences after each tap.
 */
package ru.obletia.uzru.sozlashgich;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.obletia.uzru.sozlashgich.UiTest.text;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsChooseTheDirectionAndACategoryOpensItsWords() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPreferences data = main.getSharedPreferences("data", Context.MODE_PRIVATE);
        RecyclerView list = main.findViewById(R.id.recyclerview1);
        // With no stored direction, the screen starts Uzbek-first and stores "uz".
        assertEquals("uz", data.getString("lang", ""));
        // Five categories come from the bundled asset, and the first shows its Uzbek name.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Salomlashish", text(list.getChildAt(0), R.id.textview1));

        main.findViewById(R.id.linear_tab_2).performClick();
        // The tab click installs a new adapter, so the list is laid out again before its rows are
        // read.
        UiTest.layout(list);
        assertEquals("ru", data.getString("lang", ""));
        assertEquals("Знакомство", text(list.getChildAt(1), R.id.textview1));

        list.getChildAt(1).findViewById(R.id.linear).performClick();
        // The tap stores the second category's id, its Russian title and the direction.
        assertEquals("2", data.getString("id", ""));
        assertEquals("Знакомство", data.getString("title", ""));
        assertEquals("ru", data.getString("lang", ""));
        // getNextStartedActivity returns the intent the activity tried to start, which Robolectric
        // records instead of launching.
        assertEquals(WordsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.linear_tab_1).performClick();
        UiTest.layout(list);
        assertEquals("uz", data.getString("lang", ""));
        assertEquals("Tanishuv", text(list.getChildAt(1), R.id.textview1));

        main.findViewById(R.id.linear_favorites).performClick();
        assertEquals(FaworitesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
