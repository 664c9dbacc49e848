package com.bradato.albaree;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;

import books.BooksListActivity;

import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app as Android would: MyApp first, then activities from the intents the app itself
 * starts, beginning with the manifest's launcher.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The manifest's launcher activity, created, started and resumed. */
    protected Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Opens the activity that the given intent names, as the system would. */
    protected Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The book list, opened as the intro's start link opens it. */
    protected BooksListActivity books() {
        return (BooksListActivity) start(new Intent(RuntimeEnvironment.getApplication(), BooksListActivity.class));
    }

    /** Taps a book of the list, then a chapter: the hadith list. */
    protected Activity chapter(BooksListActivity books, int book, int chapter) {
        tap(row(books.findViewById(R.id.books_recyclerview), book).findViewById(R.id.book_name));
        Activity tapes = next(books);
        tap(row(tapes.findViewById(R.id.recyclerview), chapter).findViewById(R.id.tape_name));
        return next(tapes);
    }

    /** Opens the next activity the app asked to start. */
    protected Activity next(Activity from) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started from " + from, intent);
        return start(intent);
    }

    /** Lays a list out as on a tall screen, so that its rows have views. */
    protected static <T extends View> T laidOut(T list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The view of a list's row, laid out as on a screen. */
    protected static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first view of that type under root, or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the action bar's SearchView of that activity. */
    protected static void type(Activity activity, String text) {
        ShadowLooper.idleMainLooper();
        find(activity.getWindow().getDecorView(), SearchView.class).setQuery(text, false);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the book list's drawer item. */
    protected static void drawer(BooksListActivity books, int itemId) {
        NavigationView navigation = books.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(itemId, 0);
        ShadowLooper.idleMainLooper();
    }

    /** Lets the app's own threads and the main looper run until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
