/*
 * Robolectric tests that drive the favourites list together with the full-image screen. An image
 * favourited on the full-image screen must appear in the list once the list activity is paused and
 * resumed, and unfavouriting it from there must empty the list again. The other tests check that
 * the empty-state button and the toolbar up arrow finish the activity, and reuse an ad check from
 * DailyGridsActivityTest.
 */
package com.dorterix.activities;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.dorterix.R;
import com.dorterix.dbhelper.FavouriteModel;
import com.dorterix.models.HomeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouriteActivityTest
{

    private static FullImageStyleActivity openFullImage(Intent intent)
    {
        return Robolectric.buildActivity(FullImageStyleActivity.class, intent).setup().get();
    }

    /**
     * Clicks the favourite toggle, then checks that its label now names the next action: remove
     * after adding, add after removing.
     */
    private static void clickFavouriteButton(FullImageStyleActivity activity, int expectedLabel)
    {
        Button button = activity.findViewById(R.id.btnFavourite);
        button.performClick();
        assertEquals(activity.getString(expectedLabel), button.getText().toString());
    }

    @Test
    public void imageAddedOnFullImageIsListedUntilRemoved()
    {
        ActivityController<FavouriteActivity> favourites = Robolectric.buildActivity(FavouriteActivity.class).setup();
        FavouriteActivity activity = favourites.get();
        assertEquals(View.VISIBLE, activity.llEmptyView.getVisibility());

        HomeModel homeModel = new HomeModel();
        homeModel.setImg_id("7");
        // Both URLs point at loopback, so image loading never reaches an outside host.
        homeModel.setImg_thumb("http://127.0.0.1:9/thumb.png");
        homeModel.setImage("http://127.0.0.1:9/image.png");
        Intent fromGrid = new Intent(activity, FullImageStyleActivity.class).putExtra("image_data", homeModel);
        clickFavouriteButton(openFullImage(fromGrid), R.string.lbl_remove_from_favourites);

        // The test expects the list to pick up, on resume, the favourite the full-image screen has
        // just stored.
        favourites.pause().resume();
        assertEquals(View.GONE, activity.llEmptyView.getVisibility());
        RecyclerView list = activity.findViewById(R.id.rvFavourite);
        // Lets the RecyclerView finish its pending layout so that child 0 exists before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        Intent fromFavourites = shadowOf(activity).getNextStartedActivity();
        // Opening from the list must set from_favourite and carry a FavouriteModel under the same
        // image_data key that the grid uses for a HomeModel.
        assertTrue(fromFavourites.getBooleanExtra("from_favourite", false));
        FavouriteModel favouriteModel = (FavouriteModel) fromFavourites.getSerializableExtra("image_data");
        assertEquals(homeModel.getImage(), favouriteModel.getImage());

        clickFavouriteButton(openFullImage(fromFavourites), R.string.lbl_add_to_favourites);
        favourites.pause().resume();
        assertEquals(View.VISIBLE, activity.llEmptyView.getVisibility());
        // After two resumes there must still be exactly one item decoration, so refreshing the
        // list must not add the spacing again.
        assertEquals(1, list.getItemDecorationCount());
    }

    @Test
    public void emptyViewButtonAndUpArrowGoBack()
    {
        FavouriteActivity activity = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        activity.findViewById(R.id.btnAddToFav).performClick();
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The up arrow has no id here, so every ImageButton child of the toolbar is clicked, and
        // the navigation button is one of them.
        for (int i = 0; i < toolbar.getChildCount(); i++)
        {
            if (toolbar.getChildAt(i) instanceof ImageButton)
            {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerLoadsAndInterstitialShowsOnEveryFifthResume()
    {
        DailyGridsActivityTest.assertBannerAndFifthResumeInterstitial(Robolectric.buildActivity(FavouriteActivity.class).setup());
    }
}
