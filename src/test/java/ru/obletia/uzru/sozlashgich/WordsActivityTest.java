/*
 * Robolectric tests of the words screen for one category. The open helper writes the category id,
 * direction and title into the "data" preferences just as a tap on the category list does, then
 * builds WordsActivity and lays out its list so the row helper can reach child views. The tests
 * check row text in both directions, the expandable tools row, speech, copying, favourites saved
 * as JSON under "gson", sharing, the banner and the back button.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WordsActivityTest {

    /** Opens the words of a category as MainActivity leaves it in the "data" preferences. */
    static WordsActivity open(String id, String lang, String title) {
        // Uses commit, not apply, so the values are stored before the activity reads them in
        // onCreate.
        data().edit().putString("id", id).putString("lang", lang).putString("title", title).commit();
        WordsActivity words = Robolectric.buildActivity(WordsActivity.class).setup().get();
        UiTest.layout(words.findViewById(R.id.recyclerview1));
        return words;
    }

    static View row(WordsActivity words, int position) {
        // The child index equals the adapter position only while every row fits on the 1920-pixel
        // screen that the layout uses.
        return ((RecyclerView) words.findViewById(R.id.recyclerview1)).getChildAt(position);
    }

    @Test
    public void listsTheCategorysWordsInTheChosenDirection() {
        WordsActivity words = open("2", "uz", "Tanishuv");
        assertEquals("Tanishuv", ((TextView) words.findViewById(R.id.textview1)).getText().toString());
        // The title comes from the preferences, and the count of 4 is the number of words in
        // category 2.
        assertEquals(4, ((RecyclerView) words.findViewById(R.id.recyclerview1)).getAdapter().getItemCount());
        assertEquals("1", text(row(words, 0), R.id.textview_id));
        assertEquals("Ismingiz nima?", text(row(words, 0), R.id.textview_1));
        assertEquals("Как вас зовут?", text(row(words, 0), R.id.textview_2));
        assertEquals("2", text(row(words, 1), R.id.textview_id));

        WordsActivity russianFirst = open("2", "ru", "Знакомство");
        // With "ru", the same pair is shown the other way round.
        assertEquals("Как вас зовут?", text(row(russianFirst, 0), R.id.textview_1));
        assertEquals("Ismingiz nima?", text(row(russianFirst, 0), R.id.textview_2));
    }

    @Test
    public void aWordWithNoTextLeavesItsRowAsItWas() {
        WordsActivity words = open("2", "uz", "Tanishuv");
        // Builds a list by hand using the "uzb" and "rus" keys the adapter reads, with an empty
        // first word.
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        for (String[] pair : new String[][] {{"", "пусто"}, {"olma", "яблоко"}}) {
            HashMap<String, Object> word = new HashMap<>();
            word.put("uzb", pair[0]);
            word.put("rus", pair[1]);
            list.add(word);
        }
        RecyclerView recycler = words.findViewById(R.id.recyclerview1);
        // words.new is needed because the adapter is an inner class of the activity.
        recycler.setAdapter(words.new Recyclerview1Adapter(list));
        UiTest.layout(recycler);
        // The empty word's row gets no text at all, not even its number.
        assertEquals("", text(row(words, 0), R.id.textview_2));
        assertEquals("", text(row(words, 0), R.id.textview_id));
        assertEquals("Olma", text(row(words, 1), R.id.textview_1));
        assertEquals("Яблоко", text(row(words, 1), R.id.textview_2));
        // The next row still shows number 2 and capitalised words, so numbering follows position
        // and no row is skipped.
        assertEquals("2", text(row(words, 1), R.id.textview_id));
    }

    @Test
    public void tappingARowOpensAndClosesItsTools() {
        View row = row(open("1", "uz", "Salomlashish"), 0);
        View tools = row.findViewById(R.id.tools);
        row.findViewById(R.id.linear6).performClick();
        // The tools row opens and closes with an animation, and moving the clock 300 ms lets it
        // finish before the visibility and the arrow's rotation are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, tools.getVisibility());
        assertEquals(180f, row.findViewById(R.id.imageview1).getRotation(), 0f);

        row.findViewById(R.id.linear6).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, tools.getVisibility());
        assertEquals(0f, row.findViewById(R.id.imageview1).getRotation(), 0f);
    }

    @Test
    public void speakSaysTheSecondWord() {
        // Row 2 of category 1 is Uzbek-first, so the Russian second word is spoken.
        View row = row(open("1", "uz", "Salomlashish"), 2);
        row.findViewById(R.id.imageview_speech).performClick();
        assertEquals("Спасибо", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void copyPutsTheSecondWordOnTheClipboard() {
        WordsActivity words = open("1", "ru", "Приветствие");
        ClipboardManager clipboard = (ClipboardManager) words.getSystemService(Context.CLIPBOARD_SERVICE);
        row(words, 0).findViewById(R.id.imageview_copy).performClick();
        // The screen is Russian-first, so the second word copied is the Uzbek one.
        assertEquals("Salom", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Nusxa olindi", ShadowToast.getTextOfLatestToast());

        row(words, 3).findViewById(R.id.linear6).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Matndan nusxa olish", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the copy that the dialog button queued before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Xayr", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void favouriteIsSavedThenRemoved() {
        View row = row(open("3", "uz", "Do'konda"), 1);
        ImageView favourite = row.findViewById(R.id.imageview_faworite);
        favourite.performClick();
        HashMap<String, String> saved = new HashMap<>();
        saved.put("lang1", "Juda qimmat");
        saved.put("lang2", "Очень дорого");
        saved.put("id", "13uz");
        // Parsing the stored string compares the saved entry regardless of key order, since Gson's
        // map equals a HashMap holding the same pairs.
        assertEquals(Collections.singletonList(saved), new Gson().fromJson(data().getString("gson", ""), List.class));
        // The flag named by the entry id is set to "1". tools_icons_2 is the icon of a saved word
        // and tools_icons_5 that of an unsaved one.
        assertEquals("1", data().getString("13uz", ""));
        assertEquals(R.drawable.tools_icons_2, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        // Opened again, the list shows the word as saved and its neighbour as not.
        WordsActivity again = open("3", "uz", "Do'konda");
        assertEquals(R.drawable.tools_icons_2, shadowOf(((ImageView) row(again, 1).findViewById(R.id.imageview_faworite)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.tools_icons_5, shadowOf(((ImageView) row(again, 0).findViewById(R.id.imageview_faworite)).getDrawable()).getCreatedFromResId());

        // The second click goes to the first activity's view and toggles the same word off.
        favourite.performClick();
        assertEquals("[]", data().getString("gson", ""));
        // The flag is emptied, not removed, as the "absent" default shows.
        assertEquals("", data().getString("13uz", "absent"));
        assertEquals(R.drawable.tools_icons_5, shadowOf(favourite.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareSendsTheSecondWord() {
        WordsActivity words = open("5", "uz", "Yo'lda");
        row(words, 0).findViewById(R.id.imageview_share).performClick();
        Intent sent = shadowOf(words).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // Only the second word is sent, as plain text.
        assertEquals("Где вокзал?", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theBannerIsLoadedAfterTheFirstLayout() {
        FrameLayout container = open("1", "uz", "Salomlashish").findViewById(R.id.adContainerView);
        // After the first layout, the container holds exactly one AdView.
        assertEquals(1, container.getChildCount());
        assertEquals("ca-app-pub-0000000000000000/0000000000", ((AdView) container.getChildAt(0)).getAdUnitId());
    }

    @Test
    public void backClosesTheScreen() {
        WordsActivity words = open("1", "uz", "Salomlashish");
        // The screen's back image finishes the activity.
        words.findViewById(R.id.imageview1).performClick();
        assertTrue(words.isFinishing());
    }
}
