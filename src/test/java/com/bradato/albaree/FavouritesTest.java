/*
 * Checks the star button on hadith rows. A tap toggles the stored favourite, the state is still
 * there after the chapter is reopened, and the drawer's favourites list shows only the starred
 * hadith. The list's name filter also applies to it. Row icons are compared by the drawable
 * resource that their background came from.
 */
package com.bradato.albaree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import books.BooksListActivity;

import org.junit.Test;

public class FavouritesTest extends AppTest {

    /**
     * Returns the resource id the view's background drawable was created from, so the star and
     * note icons can be told apart.
     */
    static int drawable(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void starTogglesAndTheFavouritesListShowsTheStoredHadith() {
        BooksListActivity books = books();
        RecyclerView rows = chapter(books, 0, 0).findViewById(R.id.hadith_recyclerview);
        View star = row(rows, 1).findViewById(R.id.add_favorite);
        assertEquals(R.drawable.add_favorite, drawable(star));
        tap(star);
        // One tap stores the favourite and swaps the background to the filled star.
        assertEquals(R.drawable.favorite, drawable(star));
        View first = row(rows, 0).findViewById(R.id.add_favorite);
        // A second tap on the same star removes the favourite again, so the row ends up unstarred.
        tap(first);
        tap(first);
        assertEquals(R.drawable.add_favorite, drawable(first));

        // Reopening the chapter builds its rows from stored data, so only row 1 is expected to
        // stay starred.
        RecyclerView again = chapter(books, 0, 0).findViewById(R.id.hadith_recyclerview);
        assertEquals(R.drawable.favorite, drawable(row(again, 1).findViewById(R.id.add_favorite)));
        assertEquals(R.drawable.add_favorite, drawable(row(again, 0).findViewById(R.id.add_favorite)));

        drawer(books, R.id.nav_Favorite);
        RecyclerView list = books.findViewById(R.id.books_recyclerview);
        // The favourites list holds one book. A filter word that is not in its name hides it, and
        // a word that is in its name shows it again.
        assertEquals(1, list.getAdapter().getItemCount());
        type(books, "الإيمان");
        assertEquals(0, list.getAdapter().getItemCount());
        type(books, "الوحي");
        assertEquals(1, list.getAdapter().getItemCount());
        Activity hadiths = chapter(books, 0, 0);
        RecyclerView stored = hadiths.findViewById(R.id.hadith_recyclerview);
        assertEquals(1, stored.getAdapter().getItemCount());
        // The single stored row shows the same HTML as row 1 did in the normal chapter.
        assertEquals(BrowseTest.loaded(row(rows, 1).findViewById(R.id.description)),
                BrowseTest.loaded(row(stored, 0).findViewById(R.id.description)));
    }
}
