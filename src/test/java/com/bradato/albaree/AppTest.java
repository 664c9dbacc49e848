package com.bradato.albaree;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import books.BooksListActivity;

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

    /** Opens the next activity the app asked to start. */
    protected Activity next(Activity from) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started from " + from, intent);
        return start(intent);
    }

    /** The view of a list's row, laid out as on a screen. */
    protected static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
