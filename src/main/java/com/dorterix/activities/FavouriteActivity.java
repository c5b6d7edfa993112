/*
 * Lists the saved favourites from the local database in a two-column grid and opens
 * FullImageStyleActivity for a tapped item. onCreate binds views with ButterKnife and builds a
 * banner ad in code. onResume rebuilds the list, the empty state and the adapter, and advances the
 * interstitial counter, every time the screen returns to the foreground, so favourites changed
 * elsewhere show up. The empty-state button closes the screen.
 */
package com.dorterix.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dorterix.R;
import com.dorterix.adapter.FavouriteAdapter;
import com.dorterix.customviews.GridSpacingItemDecoration;
import com.dorterix.dbhelper.DatabaseHelper;
import com.dorterix.dbhelper.FavouriteModel;
import com.dorterix.utils.Constants;

import java.util.ArrayList;

/**
 * Implements FavouriteAdapter.OnItemClick so the adapter reports item taps back here.
 */
public class FavouriteActivity extends AppCompatActivity implements FavouriteAdapter.OnItemClick
{

    /**
     * Shared by the banner and the interstitial.
     */
    private AdRequest adRequest;
    @BindView(R.id.llEmptyView)
    LinearLayout llEmptyView;
    private InterstitialAd mInterstitialAd;
    @BindView(R.id.rvFavourite)
    RecyclerView rvFavourite;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    /**
     * Cleared and refilled in place on each resume, then handed to a new adapter.
     */
    private ArrayList<FavouriteModel> favouriteModelArrayList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_favourite);
        // Must run after setContentView so the annotated fields find their views;
        // setSupportActionBar below depends on toolbar being bound.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setNavigationHomeAsUp();
        adRequest = new AdRequest.Builder().build();
        // The banner is created in code with a smart banner size and added to the ad_view
        // container.
        RelativeLayout adContainer = findViewById(R.id.ad_view);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.banner_ad_id));
        adContainer.addView(adView);
        adView.loadAd(adRequest);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        // Cleared before refilling so returning to the screen does not duplicate items.
        favouriteModelArrayList.clear();
        favouriteModelArrayList.addAll(databaseHelper.getAllFavItems());
        // An empty database shows the empty-state layout, and the grid is still set up with an
        // empty adapter.
        if (favouriteModelArrayList.isEmpty())
        {
            llEmptyView.setVisibility(View.VISIBLE);
        } else
        {
            llEmptyView.setVisibility(View.GONE);
        }

        int spacing = getResources().getDimensionPixelOffset(R.dimen._2sdp);
        rvFavourite.setLayoutManager(new GridLayoutManager(this, 2));
        FavouriteAdapter favouriteAdapter = new FavouriteAdapter(favouriteModelArrayList, this);
        rvFavourite.setAdapter(favouriteAdapter);
        // onResume runs on every return, so the decoration is added only once; otherwise the
        // spacing would stack with each resume.
        if (rvFavourite.getItemDecorationCount() == 0)
        {
            rvFavourite.addItemDecoration(new GridSpacingItemDecoration(2, spacing, false, 0));
        }
        // Each resume counts toward the interstitial, as on the grid screen.
        loadFullScreenAds();
    }

    public void setNavigationHomeAsUp()
    {
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_backarrow_black);
            // The title is set only when an action bar exists.
            tvTitle.setText(getString(R.string.lbl_my_favorites));
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The navigation arrow behaves like the back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onItemClick(FavouriteModel favouriteModel)
    {
        Intent intent = new Intent(this, FullImageStyleActivity.class);
        intent.putExtra(Constants.IMAGE_DETAILS_INTENT, favouriteModel);
        // Tells FullImageStyleActivity that the item came from favourites.
        intent.putExtra(Constants.BUNDLE_ISFROMFAV, true);
        startActivity(intent);
    }

    /**
     * ButterKnife routes the empty-state button here, and the button closes this screen.
     */
    @OnClick(R.id.btnAddToFav)
    public void onClick(View v)
    {
        if (v.getId() == R.id.btnAddToFav)
        {
            finish();
        }
    }

    private void loadFullScreenAds()
    {
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int count = sharedPreferences.getInt(Constants.FAV_ADS_COUNT, 0);

        // Uses the grid screen's counting scheme with its own key and limit: each resume adds one,
        // and when the stored count equals Constants.ADS_FAV_COUNTER it resets to 0 and an
        // interstitial loads and shows.
        if (count == Constants.ADS_FAV_COUNTER)
        {
            editor.putInt(Constants.FAV_ADS_COUNT, 0).apply();
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interestials_ad_unitid));
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdLoaded()
                {
                    if (mInterstitialAd.isLoaded())
                    {
                        mInterstitialAd.show();
                    }

                }
            });
        } else
        {
            editor.putInt(Constants.FAV_ADS_COUNT, sharedPreferences.getInt(Constants.FAV_ADS_COUNT, 0) + 1).apply();
        }
    }
}
