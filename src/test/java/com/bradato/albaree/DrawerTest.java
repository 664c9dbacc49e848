/*
 * Drives the book list's navigation drawer, its options menu, the promo dialog shown on early
 * launches and the back key. Drawer items are fired through AppTest.drawer. The intents they start
 * are read back in order from Robolectric's record of started activities, so each read uses up one
 * intent. The promo test also depends on a launch count that persists from one BooksListActivity
 * instance to the next.
 */
package com.bradato.albaree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.TextView;

import books.About;
import books.BooksListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class DrawerTest extends AppTest {

    /**
     * Takes the oldest started intent that has not yet been read, or null if there is none.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aboutShareAndPrivacyPolicy() {
        BooksListActivity books = books();
        drawer(books, R.id.about);
        Activity about = next(books);
        assertTrue(about instanceof About);
        // The first TextView in the About window is expected to hold the app's name.
        assertEquals(books.getString(R.string.app_name),
                find(about.getWindow().getDecorView(), TextView.class).getText().toString());

        drawer(books, R.id.shareto);
        // The share item starts a chooser, and the actual send intent travels inside it as
        // EXTRA_INTENT.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.bradato.albaree",
                send.getStringExtra(Intent.EXTRA_TEXT));

        drawer(books, R.id.privacy_policy);
        // The privacy item opens an ACTION_VIEW intent on the policy address.
        Intent policy = started();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://policy.example/privacy", policy.getDataString());
    }

    @Test
    public void promoDialogOnTheFirstFourLaunches() {
        books();
        // On the first launch the promo dialog is already showing, with the negative button tinted
        // red and the positive button in the alert colour.
        AlertDialog promo = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        assertEquals(promo.getContext().getColor(R.color.red),
                promo.getButton(DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor());
        assertEquals(promo.getContext().getColor(R.color.alert),
                promo.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        tap(promo.getButton(DialogInterface.BUTTON_NEGATIVE));
        // The negative button opens another app's store page through a market: link.
        assertEquals("market://details?id=com.example.hadithbooks", started().getDataString());

        // Launches two to four each show a new dialog. That only works if the launch count
        // outlives each activity instance.
        for (int launch = 2; launch <= 4; launch++) {
            books();
            assertNotSame(promo, ShadowDialog.getLatestDialog());
            promo = (AlertDialog) ShadowDialog.getLatestDialog();
        }
        tap(promo.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(promo.isShowing());
        // A fifth launch shows no dialog, so the latest dialog is still the one from launch four.
        books();
        assertSame(promo, ShadowDialog.getLatestDialog());
    }

    @Test
    public void menuCloseFinishesTheBookList() {
        BooksListActivity books = books();
        // The Close menu item finishes the book list.
        shadowOf(books).clickMenuItem(R.id.Close);
        assertTrue(books.isFinishing());
    }

    @Test
    public void backClosesTheDrawerFirstThenExitsOnASecondPress() {
        BooksListActivity books = books();
        DrawerLayout drawer = books.findViewById(R.id.drawer_layout);
        // Opening without animation makes the drawer count as open at once.
        drawer.openDrawer(Gravity.START, false);
        // The first back press only starts closing the drawer. No toast is shown and the activity
        // keeps running.
        books.onBackPressed();
        // The closing slide runs for a second, one drawn frame after another.
        shadowOf(books.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll lets the drawer finish the settle that the elapsed second stands for. The
        // later idle runs what that posts.
        drawer.computeScroll();
        shadowOf(books.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // With the drawer shut, one back press only shows the "press again" toast. The second
        // press finishes the activity.
        books.onBackPressed();
        assertEquals(books.getString(R.string.Click_again_to_close), ShadowToast.getTextOfLatestToast());
        assertFalse(books.isFinishing());
        books.onBackPressed();
        assertTrue(books.isFinishing());
    }
}
