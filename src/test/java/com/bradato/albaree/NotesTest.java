/*
 * Checks hadith notes. A note is added through the comment dialog, shown through the show-comment
 * dialog and deleted there after a confirmation. The drawer's notes list gathers only the noted
 * hadiths. A row's show button is enabled, with its enabled drawable, only while a note is stored
 * for that hadith.
 */
package com.bradato.albaree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import books.BooksListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NotesTest extends AppTest {

    /**
     * Opens a row's comment dialog, types into the first EditText in its window and taps the
     * positive button.
     */
    static void note(View row, String text) {
        tap(row.findViewById(R.id.comment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        tap(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void addShowAndDeleteANote() {
        BooksListActivity books = books();
        RecyclerView rows = chapter(books, 0, 0).findViewById(R.id.hadith_recyclerview);
        View row = row(rows, 1);
        View show = row.findViewById(R.id.show_comment);
        // Before any note exists, the show button is disabled.
        assertFalse(show.isEnabled());

        // An empty note is refused with a warning toast, and the show button stays disabled.
        note(row, "");
        assertEquals("  الرجاء ادخال ملاحظة??????", ShadowToast.getTextOfLatestToast());
        assertFalse(show.isEnabled());

        note(row, "ملاحظة للتجربة");
        // A non-empty note is stored, and the same row's show button becomes enabled at once,
        // without a reload.
        assertEquals("تم إضافة الملاحظة بنجاح ", ShadowToast.getTextOfLatestToast());
        assertTrue(show.isEnabled());
        assertEquals(R.drawable.show_comment_enabled, FavouritesTest.drawable(show));

        tap(show);
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("ملاحظة للتجربة",
                ((TextView) shown.findViewById(R.id.show_comment_text_view)).getText().toString());
        // The show dialog's negative button asks for a confirmation, and confirming with positive
        // deletes the note. The row's button then turns disabled again.
        tap(shown.getButton(DialogInterface.BUTTON_NEGATIVE));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(show.isEnabled());
        assertEquals(R.drawable.show_comment_disabled, FavouritesTest.drawable(show));
    }

    @Test
    public void theNotesListShowsTheNotedHadiths() {
        BooksListActivity books = books();
        // Notes the first hadith of the second chapter of the second book.
        RecyclerView rows = chapter(books, 1, 1).findViewById(R.id.hadith_recyclerview);
        note(row(rows, 0), "ملاحظة");

        drawer(books, R.id.nav_comments);
        RecyclerView list = books.findViewById(R.id.books_recyclerview);
        // The notes list holds one book. Its chapter 0 of book 0 contains just the noted hadith,
        // with the same HTML as the original row.
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView noted = chapter(books, 0, 0).findViewById(R.id.hadith_recyclerview);
        assertEquals(1, noted.getAdapter().getItemCount());
        assertEquals(BrowseTest.loaded(row(rows, 0).findViewById(R.id.description)),
                BrowseTest.loaded(row(noted, 0).findViewById(R.id.description)));
        // Rows in the notes list also show the note button enabled.
        assertTrue(row(noted, 0).findViewById(R.id.show_comment).isEnabled());
    }
}
