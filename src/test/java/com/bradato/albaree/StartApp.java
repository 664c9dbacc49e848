/*
 * Prints the launched activity's whole view tree to standard output, one line per view, indented
 * two more spaces for each level of nesting.
 */
package com.bradato.albaree;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's start command: Robolectric, as the Android host, creates MyApp and opens the
 * manifest's launcher activity; this prints what its screen shows.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        Activity activity = launch();
        System.out.println("Screen of " + activity.getClass().getName() + ":");
        print(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * Walks the tree depth first. Each line shows the view's class, then its resource entry name,
     * its non-empty text and its content description, each only when present.
     */
    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Views without an id are skipped here, because looking up a resource name for NO_ID would
        // throw.
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getContentDescription() != null) {
            line.append(" [").append(view.getContentDescription()).append(']');
        }
        // A gone or invisible view is marked as such and its children are not printed, so only
        // visible branches are expanded.
        if (view.getVisibility() != View.VISIBLE) {
            System.out.println(line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)"));
            return;
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
