/*
 * Robolectric test that starts the dashboard and clicks each card in turn, checking which activity
 * each card launches; two of the cards must launch nothing.
 */
package com.dorterix.activities;

import android.content.Intent;
import android.os.Looper;

import com.dorterix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest
{

    @Test
    public void cardsOpenDailyGridsAndFavourites()
    {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals(DailyGridsActivity.class.getName(), click(activity, R.id.cardDailyGrids).getComponent().getClassName());
        assertEquals(FavouriteActivity.class.getName(), click(activity, R.id.cardMyFavourites).getComponent().getClassName());
        // getNextStartedActivity gives null when no activity was started, so these two cards are
        // expected to open no screen.
        assertNull(click(activity, R.id.cardMensStyle));
        assertNull(click(activity, R.id.cardHairStyles));
    }

    // Clicks the card and returns the intent it started; the cards take one click per frame.
    private static Intent click(DashboardActivity activity, int card)
    {
        activity.findViewById(card).performClick();
        // Runs pending main-looper work so that a click handled on a later frame has started its
        // activity before the check.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
