/*
 * Opens SettingActivity from the options menu and drives its preference list by row position: row
 * 1 is the full-screen checkbox, rows 2 and 3 delete all favourites and all notes, and the
 * font-size seek bar is looked up by type. Values changed there are read back on hadith and
 * explanation screens opened afterwards, so they must be stored and not just held in the settings
 * screen. Rows are reached by position, so the preference order is part of what these tests rely
 * on.
 */
package com.bradato.albaree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.PreferenceFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;

import books.BooksListActivity;

import com.bradato.albaree.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {

    private Activity settings(Activity from) {
        // The options menu's setting item is expected to start SettingActivity.
        shadowOf(from).clickMenuItem(R.id.setting);
        Activity settings = next(from);
        assertTrue(settings instanceof SettingActivity);
        return settings;
    }

    private static ListView preferences(Activity settings) {
        // The list has to be laid out before its rows exist as children. On the 4000-pixel layout
        // every row fits, so child index equals position.
        return laidOut(find(settings.getWindow().getDecorView(), ListView.class));
    }

    /** Taps the preference row at that position. */
    private static void tapPreference(Activity settings, int position) {
        ListView list = preferences(settings);
        // The row's position doubles as its item id.
        list.performItemClick(list.getChildAt(position), position, position);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Each delete preference asks for confirmation, and the positive button confirms it.
     */
    private static void deleteAll(Activity settings, int position) {
        tapPreference(settings, position);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static boolean fullScreen(Activity activity) {
        // Tests the FLAG_FULLSCREEN bit of the window's layout flags.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    @Test
    public void fontSizeIsStoredAndZoomsTheHadithTextAndExplanation() {
        BooksListActivity books = books();
        Activity settings = settings(books);
        SeekBar seekBar = find(preferences(settings), SeekBar.class);
        // The seek bar starts at progress 23. One right-key press moves it a step, and the
        // preference summary then reads "120 %".
        assertEquals(23, seekBar.getProgress());
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // The preferences are found through the fragment tag "prefs".
        PreferenceFragment setting = (PreferenceFragment) settings.getFragmentManager().findFragmentByTag("prefs");
        assertEquals("120 %", setting.findPreference("seek_key").getSummary().toString());

        Activity hadiths = chapter(books, 0, 0);
        View row = row(hadiths.findViewById(R.id.hadith_recyclerview), 0);
        // A hadith WebView opened afterwards uses the stored percentage as its text zoom, and so
        // does the explanation WebView.
        assertEquals(120, ((WebView) row.findViewById(R.id.description)).getSettings().getTextZoom());
        tap(row.findViewById(R.id.shareh));
        WebView sharh = next(hadiths).findViewById(R.id.hadith_shareh);
        assertEquals(120, sharh.getSettings().getTextZoom());
    }

    @Test
    public void fullScreenCheckboxAppliesToTheWindows() {
        BooksListActivity books = books();
        // Full screen is on by default in both the book list and the settings screen.
        assertTrue(fullScreen(books));
        Activity settings = settings(books);
        assertTrue(fullScreen(settings));
        // Tapping the checkbox row clears the flag on the settings window at once, and screens
        // opened later also start without it.
        tapPreference(settings, 1);
        assertFalse(fullScreen(settings));
        assertFalse(fullScreen(chapter(books, 0, 0)));
    }

    @Test
    public void deleteAllFavouritesAndNotesSayWhetherAnythingWasDeleted() {
        BooksListActivity books = books();
        Activity settings = settings(books);
        deleteAll(settings, 2);
        // With nothing stored, both deletes show the same "nothing deleted" toast.
        assertEquals("لم يتم الحذف !!!!!!! ", ShadowToast.getTextOfLatestToast());
        deleteAll(settings, 3);
        assertEquals("لم يتم الحذف !!!!!!! ", ShadowToast.getTextOfLatestToast());

        RecyclerView rows = chapter(books, 0, 0).findViewById(R.id.hadith_recyclerview);
        // Stores one favourite and one note on the first hadith, so each delete finally has
        // something to remove.
        tap(row(rows, 0).findViewById(R.id.add_favorite));
        NotesTest.note(row(rows, 0), "ملاحظة");

        deleteAll(settings, 2);
        // Each delete reports success in its own message, favourites first and then notes.
        assertEquals("تم حذف كافة المفضلة بنجاح  ", ShadowToast.getTextOfLatestToast());
        deleteAll(settings, 3);
        assertEquals("تم حذف كافة الملاحظات بنجاح ", ShadowToast.getTextOfLatestToast());
        // Reopening the chapter shows the first row unstarred with its note button disabled, so
        // both stores were cleared.
        View row = row(chapter(books, 0, 0).findViewById(R.id.hadith_recyclerview), 0);
        assertEquals(R.drawable.add_favorite, FavouritesTest.drawable(row.findViewById(R.id.add_favorite)));
        assertFalse(row.findViewById(R.id.show_comment).isEnabled());
    }
}
