/*
 * Covers the full-text search started from the drawer's dialog and the name filters typed into the
 * action bar's SearchView. Full-text results arrive asynchronously, so the test polls with
 * AppTest.waitUntil until the waiting view and the adapter count settle. Results replace the book
 * list's rows and set MyApp's list type. Back, an empty query or cancel leave the list in MAIN
 * with all 96 books. The filters are expected to ignore spaces and tashkeel and to highlight
 * exactly the matched span.
 */
package com.bradato.albaree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import books.BooksListActivity;

import com.bradato.albaree.activity.MyApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {

    /** Drawer -> search, then the dialog's text box and one of its buttons. */
    static void search(BooksListActivity books, String text, int button) {
        drawer(books, R.id.nav_search);
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        tap(((AlertDialog) dialog).getButton(button));
    }

    /**
     * MyApp records which kind of list the book list is showing, such as the full MAIN list or
     * search results.
     */
    static MyApp.Types listType() {
        return ((MyApp) RuntimeEnvironment.getApplication()).getListType();
    }

    @Test
    public void fullTextSearchThroughToTheHadiths() {
        BooksListActivity books = books();
        RecyclerView list = books.findViewById(R.id.books_recyclerview);
        View waiting = books.findViewById(R.id.waiting_view);
        search(books, "الصبر", DialogInterface.BUTTON_POSITIVE);
        // The search counts as done once the waiting view is GONE and the list shows the two
        // matching books. waitUntil fails after 20 seconds.
        waitUntil(() -> waiting.getVisibility() == View.GONE && list.getAdapter().getItemCount() == 2);
        tap(row(list, 0).findViewById(R.id.book_name));

        Activity tapes = next(books);
        RecyclerView chapters = tapes.findViewById(R.id.recyclerview);
        // Within a result book, only the one chapter with a match is listed, and in it the one
        // matching hadith.
        assertEquals(1, chapters.getAdapter().getItemCount());
        tap(row(chapters, 0).findViewById(R.id.tape_name));

        RecyclerView rows = next(tapes).findViewById(R.id.hadith_recyclerview);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The query is written without tashkeel, yet it matches the stored "بِالصَّبْرِ", so the
        // full-text search ignores tashkeel.
        assertTrue(BrowseTest.loaded(row(rows, 0).findViewById(R.id.description)).contains("بِالصَّبْرِ"));

        // One back press from the results restores the MAIN list of 96 books and checks the
        // drawer's first item again.
        books.onBackPressed();
        assertEquals(MyApp.Types.MAIN, listType());
        assertEquals(96, list.getAdapter().getItemCount());
        assertTrue(((NavigationView) books.findViewById(R.id.nav_view)).getMenu().getItem(0).isChecked());
    }

    @Test
    public void searchWithNoMatchShowsTheErrorInTheWaitingView() {
        BooksListActivity books = books();
        View error = books.findViewById(R.id.waiting_ImageView);
        search(books, "كلمة غائبة", DialogInterface.BUTTON_POSITIVE);
        // With no match, the waiting view stays visible and shows the error image and the "not
        // found" text. The toolbar's progress bar is hidden and the list is empty.
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, books.findViewById(R.id.waiting_view).getVisibility());
        assertEquals(View.GONE, books.findViewById(R.id.toolbar_progress_bar).getVisibility());
        assertTrue(((TextView) books.findViewById(R.id.waiting_TextView)).getText().toString()
                .contains("لم يتم العثور"));
        assertEquals(0, ((RecyclerView) books.findViewById(R.id.books_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void emptyTextOrCancelReturnsToTheMainList() {
        BooksListActivity books = books();
        RecyclerView list = books.findViewById(R.id.books_recyclerview);
        // Empty text only shows a toast. The list type stays MAIN and all 96 books stay listed.
        search(books, "", DialogInterface.BUTTON_POSITIVE);
        assertEquals("لم يتم ادخال نص للبحث !!!!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(MyApp.Types.MAIN, listType());
        assertEquals(96, list.getAdapter().getItemCount());

        // Cancel does not search, even with text in the box.
        search(books, "الصبر", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(MyApp.Types.MAIN, listType());
        assertEquals(96, list.getAdapter().getItemCount());
    }

    /**
     * True only if there is exactly one background span and it covers exactly the given text.
     */
    static boolean highlighted(TextView view, String text) {
        Spanned shown = (Spanned) view.getText();
        BackgroundColorSpan[] spans = shown.getSpans(0, shown.length(), BackgroundColorSpan.class);
        return spans.length == 1 && shown.toString().substring(shown.getSpanStart(spans[0]),
                shown.getSpanEnd(spans[0])).equals(text);
    }

    @Test
    public void bookFilterIgnoresSpacesAndTashkeelAndHighlights() {
        BooksListActivity books = books();
        RecyclerView list = books.findViewById(R.id.books_recyclerview);
        // The stored name has two spaces (see the assertion below), yet the query with one space
        // matches it, so the filter ignores spaces.
        type(books, "كتاب الإيمان");
        assertEquals(1, list.getAdapter().getItemCount());
        type(books, "الإيمان");
        assertEquals(1, list.getAdapter().getItemCount());
        TextView name = row(list, 0).findViewById(R.id.book_name);
        assertEquals("كتاب  الإيمان", name.getText().toString());
        // The highlight covers just the matched word, not the whole name.
        assertTrue(highlighted(name, "الإيمان"));
    }

    @Test
    public void chapterFilterIgnoresSpacesAndHighlights() {
        BooksListActivity books = books();
        tap(row(books.findViewById(R.id.books_recyclerview), 0).findViewById(R.id.book_name));
        Activity tapes = next(books);
        RecyclerView chapters = tapes.findViewById(R.id.recyclerview);
        // "بابكتابة" without a space still matches "باب كتابة العلم". With the space typed, the
        // single highlight covers "باب كتابة" exactly.
        type(tapes, "بابكتابة");
        assertEquals(1, chapters.getAdapter().getItemCount());
        type(tapes, "باب كتابة");
        TextView title = row(chapters, 0).findViewById(R.id.tape_name);
        assertEquals("باب كتابة العلم", title.getText().toString());
        assertTrue(highlighted(title, "باب كتابة"));
    }
}
