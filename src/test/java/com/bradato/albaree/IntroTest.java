/*
 * Pages through the five-page intro with its next and prev buttons and checks the "n/5" counter
 * and button visibility at both ends. The start button finishes the intro and opens the book list,
 * which is expected to show 96 books.
 */
package com.bradato.albaree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import books.BooksListActivity;

import org.junit.Test;

public class IntroTest extends AppTest {

    @Test
    public void introPagesThroughToTheBookList() {
        Activity intro = launch();
        TextView counter = intro.findViewById(R.id.counter);
        View next = intro.findViewById(R.id.next);
        View prev = intro.findViewById(R.id.prev);
        View startApp = intro.findViewById(R.id.start_app);

        tap(next);
        assertEquals("2/5", counter.getText().toString());
        assertEquals(View.VISIBLE, prev.getVisibility());
        tap(prev);
        assertEquals("1/5", counter.getText().toString());
        // On page one prev is INVISIBLE rather than GONE, so it still keeps its place in the
        // layout.
        assertEquals(View.INVISIBLE, prev.getVisibility());

        // Four more taps move from page 1 to page 5. There the counter and next are GONE and the
        // start button is shown.
        for (int page = 2; page <= 5; page++) {
            tap(next);
        }
        assertEquals(View.GONE, counter.getVisibility());
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, startApp.getVisibility());

        tap(startApp);
        assertTrue(intro.isFinishing());
        Activity books = next(intro);
        assertTrue(books instanceof BooksListActivity);
        RecyclerView list = books.findViewById(R.id.books_recyclerview);
        assertEquals(96, list.getAdapter().getItemCount());
    }
}
