/*
 * Robolectric tests of the favourites screen, which reads its list from the JSON array stored
 * under "gson" in the "data" preferences. Each test seeds that value through UiTest.data, builds
 * the activity and lays out its list so there are rows to inspect. The tests cover the empty-state
 * picture, deleting an entry along with the flag kept under its id, copying by long press, the
 * back button, and a favourite travelling from the words screen to this one and back.
 */
package ru.obletia.uzru.sozlashgich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.obletia.uzru.sozlashgich.UiTest.data;
import static ru.obletia.uzru.sozlashgich.UiTest.text;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FaworitesActivityTest {
    /**
     * Three saved favourites in their stored shape: lang1 is shown first, lang2 second, and id
     * names the per-word flag key. The third entry is Russian-first.
     */
    private static final String SAVED = "[{\"lang1\":\"Salom\",\"lang2\":\"Здравствуйте\",\"id\":\"01uz\"},"
            + "{\"lang1\":\"Juda qimmat\",\"lang2\":\"Очень дорого\",\"id\":\"13uz\"},"
            + "{\"lang1\":\"Где вокзал?\",\"lang2\":\"Vokzal qayerda?\",\"id\":\"05ru\"}]";

    static FaworitesActivity open() {
        FaworitesActivity favourites = Robolectric.buildActivity(FaworitesActivity.class).setup().get();
        // Without measuring and laying out, the RecyclerView creates no child views and getChildAt
        // would return null.
        UiTest.layout(favourites.findViewById(R.id.recyclerview1));
        return favourites;
    }

    static RecyclerView list(FaworitesActivity favourites) {
        return favourites.findViewById(R.id.recyclerview1);
    }

    @Test
    public void listsTheSavedFavouritesOrThePicture() {
        // Nothing has been saved yet in this test, so the picture shows, and an empty array gives
        // the same result.
        assertEquals(View.VISIBLE, open().findViewById(R.id.imageview).getVisibility());
        data().edit().putString("gson", "[]").commit();
        assertEquals(View.VISIBLE, open().findViewById(R.id.imageview).getVisibility());

        data().edit().putString("gson", SAVED).commit();
        FaworitesActivity favourites = open();
        assertEquals(View.GONE, favourites.findViewById(R.id.imageview).getVisibility());
        assertEquals(3, list(favourites).getChildCount());
        View row = list(favourites).getChildAt(2);
        // Rows are numbered from 1, so the third entry, at position 2, shows "3".
        assertEquals("3", text(row, R.id.textview_id));
        assertEquals("Где вокзал?", text(row, R.id.textview_1));
        assertEquals("Vokzal qayerda?", text(row, R.id.textview_2));
    }

    @Test
    public void deleteRemovesTheFavouriteAndClearsItsFlag() {
        data().edit().putString("gson", SAVED).putString("13uz", "1").commit();
        FaworitesActivity favourites = open();
        list(favourites).getChildAt(1).findViewById(R.id.imageview2).performClick();
        UiTest.layout(list(favourites));
        // The "absent" default proves the flag key is kept but set to an empty string, not
        // removed.
        assertEquals("", data().getString("13uz", "absent"));
        assertEquals(2, list(favourites).getChildCount());
        // The entry that was third moves up and is renumbered from "3" to "2".
        assertEquals("2", text(list(favourites).getChildAt(1), R.id.textview_id));
        assertEquals("Где вокзал?", text(list(favourites).getChildAt(1), R.id.textview_1));

        // A new activity reads the stored array again, which shows the deletion was saved and not
        // only dropped from the adapter.
        RecyclerView restarted = list(open());
        assertEquals(2, restarted.getChildCount());
        assertEquals("Salom", text(restarted.getChildAt(0), R.id.textview_1));
        assertEquals("Где вокзал?", text(restarted.getChildAt(1), R.id.textview_1));
    }

    @Test
    public void longPressCopiesTheSecondWord() {
        data().edit().putString("gson", SAVED).commit();
        FaworitesActivity favourites = open();
        list(favourites).getChildAt(1).findViewById(R.id.linear).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Matndan nusxa olish", text(dialog.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the dialog button queued on the main looper before the clipboard and toast are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) favourites.getSystemService(Context.CLIPBOARD_SERVICE);
        // The second word, lang2, is copied, not the one shown first.
        assertEquals("Очень дорого", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Nusxa olindi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesTheScreen() {
        FaworitesActivity favourites = open();
        favourites.findViewById(R.id.imageview1).performClick();
        assertTrue(favourites.isFinishing());
    }

    /** A word made favourite on the words screen shows here; deleted here, it can be added again. */
    @Test
    public void favouritesGoBetweenTheScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = main.findViewById(R.id.recyclerview1);
        UiTest.layout(categories);
        // Opens the fourth category's words through the same intent a user's tap starts.
        categories.getChildAt(3).findViewById(R.id.linear).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        WordsActivity words = Robolectric.buildActivity(WordsActivity.class, opened).setup().get();
        UiTest.layout(words.findViewById(R.id.recyclerview1));
        ImageView star = WordsActivityTest.row(words, 2).findViewById(R.id.imageview_faworite);
        star.performClick();

        main.findViewById(R.id.linear_favorites).performClick();
        FaworitesActivity favourites = Robolectric.buildActivity(FaworitesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        UiTest.layout(list(favourites));
        assertEquals(1, list(favourites).getChildCount());
        assertEquals("Juda mazali", text(list(favourites).getChildAt(0), R.id.textview_1));
        list(favourites).getChildAt(0).findViewById(R.id.imageview2).performClick();

        // Rebuilt from the same intent, the words screen reads the flags again. After the deletion
        // the star is unset, so one click marks the word again.
        words = Robolectric.buildActivity(WordsActivity.class, opened).setup().get();
        UiTest.layout(words.findViewById(R.id.recyclerview1));
        star = WordsActivityTest.row(words, 2).findViewById(R.id.imageview_faworite);
        star.performClick();
        assertEquals(R.drawable.tools_icons_2, shadowOf(star.getDrawable()).getCreatedFromResId());
        // One entry, not two, shows the deleted favourite was added back exactly once.
        assertEquals(1, list(open()).getChildCount());
    }
}
