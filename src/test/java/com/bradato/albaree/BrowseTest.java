/*
 * Walks the main browsing path through real screens: a row of the book list, that book's chapter
 * list, the chapter's hadith list and one hadith's explanation screen. Each screen is opened from
 * the intent the previous screen started. Rows are laid out through AppTest.row before their views
 * are read. A second test calls DatabaseHelper directly for the title search and for loading one
 * book in the background.
 */
package com.bradato.albaree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import books.BookItem;
import books.BooksList;
import books.BooksRecyclerViewAdapter;

import com.bradato.albaree.activity.Data;
import com.bradato.albaree.activity.MyApp;

import norrara.DatabaseHelper;
import norrara.Recycler_View_Adapter;

import tapes.TapeRecyclerViewAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BrowseTest extends AppTest {

    /**
     * Returns the HTML a WebView last received through loadDataWithBaseURL, as Robolectric's
     * shadow records it. Hadith and explanation content is compared by this text.
     */
    static String loaded(WebView view) {
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void bookChaptersHadithsAndExplanation() {
        Activity books = books();
        tap(row(books.findViewById(R.id.books_recyclerview), 0).findViewById(R.id.book_name));

        Activity tapes = next(books);
        // Row 0 of the book list is expected to be book id 1, so list positions start at 0 and
        // book ids start at 1.
        String bookName = new BooksList().getBookById(1);
        assertEquals(bookName, ((TextView) tapes.findViewById(R.id.tape_book_name)).getText().toString());
        RecyclerView chapters = tapes.findViewById(R.id.recyclerview);
        // The bundled data gives this book two chapters.
        assertEquals(2, chapters.getAdapter().getItemCount());
        TextView chapter = row(chapters, 0).findViewById(R.id.tape_name);
        assertEquals("باب طلب العلم", chapter.getText().toString());
        tap(chapter);

        AppCompatActivity hadiths = (AppCompatActivity) next(tapes);
        // The hadith screen's title joins the book name and the chapter name with " >> ".
        assertEquals(bookName + " >> باب طلب العلم", hadiths.getSupportActionBar().getTitle().toString());
        RecyclerView rows = hadiths.findViewById(R.id.hadith_recyclerview);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 1 is the chapter's second hadith. Its WebView gets the stored HTML after
        // MyApp.changedHeaderHtml has wrapped it, so the expected value is built the same way.
        String hadith = loaded(row(rows, 1).findViewById(R.id.description));
        assertEquals(MyApp.changedHeaderHtml("<p>نَصٌّ تَجْرِيبِيٌّ ثَانٍ: الْعِلْمُ يَزِيدُ بِالصَّبْرِ عَلَيْهِ.</p>"), hadith);

        // The explanation button of that same row opens a screen showing that hadith's sharh,
        // wrapped the same way.
        tap(row(rows, 1).findViewById(R.id.shareh));
        Activity sharh = next(hadiths);
        assertEquals(MyApp.changedHeaderHtml("<p>شرح تجريبي للنص الثاني: فيه أن الصبر سبيل العلم.</p>"),
                loaded(sharh.findViewById(R.id.hadith_shareh)));

        // Each list's adapter takes a row in and out again.
        Data added = new Data();
        // Nothing is asserted here: inserting and then removing the same Data object must simply
        // not throw in any of the three adapters.
        BooksRecyclerViewAdapter bookRows = (BooksRecyclerViewAdapter) ((RecyclerView) books.findViewById(R.id.books_recyclerview)).getAdapter();
        bookRows.insert(0, added);
        bookRows.remove(added);
        ((TapeRecyclerViewAdapter) chapters.getAdapter()).insert(0, added);
        ((TapeRecyclerViewAdapter) chapters.getAdapter()).remove(added);
        ((Recycler_View_Adapter) rows.getAdapter()).insert(0, added);
        ((Recycler_View_Adapter) rows.getAdapter()).remove(added);
    }

    @Test
    public void titleSearchAndBookLoading() throws InterruptedException {
        books();
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        DatabaseHelper db = new DatabaseHelper(app);
        // The title search finds two titles for the first word and none for the second.
        assertEquals(2, db.get_Search("العلم").size());
        assertEquals(0, db.get_Search("الحج").size());

        // loadBookItems returns something the test joins, so getBookItem(0) is read only after the
        // loading has finished.
        db.loadBookItems(2, app).join();
        BookItem book = app.getBookItem(0);
        // The loaded item keeps the requested id, 2, and takes its name from BooksList.
        assertEquals(2, book.getId());
        assertEquals(new BooksList().getBookById(2), book.getName());
    }
}
