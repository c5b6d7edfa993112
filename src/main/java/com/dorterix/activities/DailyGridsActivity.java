/*
 * Fetches the daily style list over REST, shuffles it and shows it in a two-column grid, with a
 * banner ad and an interstitial on some resumes. onCreate builds the shared AdRequest, wires the
 * views and the adapter's static click, long-click and touch callbacks, then calls callAPI.
 * callAPI checks connectivity and enqueues the Retrofit call, whose response goes to
 * onApiResponse; that replaces dashboardModelArrayList and sets a new adapter on it. The
 * swipe-to-refresh gesture and a tap on the error layout both run callAPI again. A tap opens
 * FullImageStyleActivity with the tapped item, while a long press shows a blurred preview that
 * stays until the finger lifts.
 */
package com.dorterix.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dorterix.R;
import com.dorterix.adapter.DailyGridsAdapter;
import com.dorterix.customviews.BlurDialogFragment;
import com.dorterix.customviews.GridSpacingItemDecoration;
import com.dorterix.models.HomeModel;
import com.dorterix.rest.ApiResponse;
import com.dorterix.rest.RESTClient;
import com.dorterix.rest.ResponseParser;
import com.dorterix.utils.Constants;
import com.dorterix.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity that displays the daily style images in a grid...
 */
public class DailyGridsActivity extends AppCompatActivity implements ApiResponse, View.OnClickListener
{

    /**
     * Built once in onCreate before loadAds runs, then reused for the banner and for every
     * interstitial request.
     */
    private AdRequest adRequest;
    /**
     * Set by the long-click callback and cleared by the touch callback on ACTION_UP, so the
     * preview is dismissed only when a long press opened it.
     */
    private boolean isLongPressed;
    /**
     * Holds the preview dialog from the latest long press so the touch callback can close it.
     */
    private BlurDialogFragment blurDialogFragment;
    private CoordinatorLayout coordinatorLayout;
    //Reference of LinearLayout used to represent No Internet Connection Layout or Error...
    private LinearLayout llNoInternetConnection;
    //Reference of AdView class
    private AdView mAdView;
    //InterstitialAd class reference
    private InterstitialAd mInterstitialAd;
    //RecyclerView reference
    private RecyclerView recyclerView;
    //SwipeRefreshLayout class reference
    private SwipeRefreshLayout swipeRefreshLayout;
    //Toolbar reference
    private Toolbar toolbar;
    //Reference of TextView used to display error...
    private TextView tvError;
    /**
     * Spun by the rotate animation whenever the error layout is tapped.
     */
    private ImageView ivRefresh;
    //Array list of images data...
    private ArrayList<HomeModel> dashboardModelArrayList = new ArrayList<>();
    /**
     * Shown only for calls made with progress true; a swipe refresh relies on its own spinner
     * instead.
     */
    private ProgressBar progressBar;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recyclerview);
        // The request must exist before initRefs and loadAds, since loadAds passes it to the
        // banner.
        adRequest = new AdRequest.Builder().build();
        //Initializing required references...
        initRefs();
        //Event listeners used in activity.....
        listeners();
        //Loading Ads....
        loadAds();
        // The first load shows the centered progress bar because no swipe spinner is active yet.
        callAPI(true);
    }

    //Method to initialize references...
    private void initRefs()
    {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_backarrow_black);
        llNoInternetConnection = findViewById(R.id.llNoInternetConnection);
        ivRefresh = findViewById(R.id.ivRefresh);
        tvError = findViewById(R.id.tvError);
        mAdView = findViewById(R.id.ad_view);
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.loadingBar);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Must match the span count of 2 given to the GridLayoutManager above, so the decoration
        // spaces the same columns.
        int spanCount = 2;
        // getDimension returns pixels as a float; the cast drops any fraction.
        int spacing = (int) getResources().getDimension(R.dimen._3sdp);
        boolean includeEdge = false;
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge, 0));
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
        swipeRefreshLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // Taps on the error layout go to onClick, which retries the load.
        llNoInternetConnection.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Passes false so only the swipe spinner shows progress, not the centered bar as
                // well.
                callAPI(false);
            }
        });

    }

    //Event listeners used in activity.....
    private void listeners()
    {

        // The listeners are registered through static setters on the adapter class, so they are in
        // place before any adapter exists. The position they receive indexes
        // dashboardModelArrayList, the same list the adapter is built from in onApiResponse, so
        // the shuffled order lines up.
        DailyGridsAdapter.setOnClickListener(new DailyGridsAdapter.MyOnClickListener()
        {
            @Override
            public void onClick(int position, View view)
            {
                HomeModel dashboardModel = dashboardModelArrayList.get(position);
                Intent intent = new Intent(DailyGridsActivity.this, FullImageStyleActivity.class);
                // Passing HomeModel as an extra requires it to be Serializable or Parcelable.
                intent.putExtra(Constants.IMAGE_DETAILS_INTENT, dashboardModel);
                // Tells FullImageStyleActivity that the image came from this grid.
                intent.putExtra(Constants.BUNDLE_ISFROMGRID, true);
                startActivity(intent);
            }
        });

        DailyGridsAdapter.setMyOnLongClickListener(new DailyGridsAdapter.MyOnLongClickListener()
        {
            @Override
            public void onLongClick(int position, View view)
            {
                HomeModel homeModel = dashboardModelArrayList.get(position);
                isLongPressed = true;
                // Shows a blurred preview of the pressed item's image, which stays open until the
                // finger lifts.
                blurDialogFragment = BlurDialogFragment.newInstance(5,
                        5.0f, true, false,
                        homeModel.getImage());
                blurDialogFragment.show(getFragmentManager(), "blur_sample");
            }
        });

        DailyGridsAdapter.setMyOnTouchClickListener(new DailyGridsAdapter.MyOnTouchClickListener()
        {
            @Override
            public void onTouch(int position, View view, MotionEvent event)
            {
                // Forwards the event to the view first so its own press, click and long-press
                // handling still runs.
                view.onTouchEvent(event);
                // Lifting the finger after a long press closes the preview and clears the flag; an
                // ACTION_UP without a long press does nothing here.
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (isLongPressed)
                    {
                        blurDialogFragment.dismissAllowingStateLoss();
                        blurDialogFragment.dismiss();
                        isLongPressed = false;
                    }
                }
            }
        });

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Every resume counts toward the interstitial counter, including the first one after
        // onCreate.
        loadFullScreenAds();
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.llNoInternetConnection)
        {
            // Spins the refresh icon about its centre as feedback for the tap, whether or not the
            // retry goes ahead.
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setRepeatCount(3);
            rotate.setRepeatMode(3);
            rotate.setInterpolator(new LinearInterpolator());
            ivRefresh.startAnimation(rotate);

            // With no connection only the animation plays and the error layout stays visible.
            if (Utils.isConnectedToInternet(DailyGridsActivity.this))
            {
                callAPI(true);
                llNoInternetConnection.setVisibility(View.GONE);
                // The banner is requested again along with the data.
                loadAds();
            }
        }
    }

    private void loadAds()
    {
        mAdView.loadAd(adRequest);
    }

    //calling the API to fetch the daily styles...
    private void callAPI(boolean progress)
    {
        if (progress)
        {
            progressBar.setVisibility(View.VISIBLE);
        }
        Call<String> getHomeDataCall = RESTClient.getInstance().callGetDailyStyles();
        // When offline, both progress indicators are cleared, the tappable error layout explains
        // the state and no request is enqueued.
        if (!Utils.isConnectedToInternet(this))
        {
            displaySnackBar(getString(R.string.no_internet_connection));
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            showErrorView(true, getString(R.string.no_internet_connection_tap));
            return;
        }
        // A null call ends the method with no further UI changes.
        if (getHomeDataCall == null)
        {
            return;
        }

        // On Android, Retrofit delivers these callbacks on the main thread, so they can update
        // views directly.
        getHomeDataCall.enqueue(new Callback<String>()
        {
            @Override
            public void onResponse(Call<String> call, Response<String> response)
            {
                // The error view is hidden before parsing, so one that onApiResponse shows stays.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                showErrorView(false, "");
                onApiResponse(response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t)
            {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // Every failure leaves the generic error layout visible so that a tap can retry.
                showErrorView(true, getString(R.string.something_wrong));
                t.printStackTrace();
                // A timeout is only logged; any other failure also shows a connection-error
                // snackbar.
                if (t instanceof SocketTimeoutException)
                {
                    t.printStackTrace();
                } else
                {
                    displaySnackBar(getResources().getString(R.string.connection_error));
                }
            }
        });
    }

    //This method used to hide/display error view...
    private void showErrorView(boolean show, String error)
    {
        // The message is set only when showing; hiding keeps the old text.
        if (show)
        {
            llNoInternetConnection.setVisibility(View.VISIBLE);
            tvError.setText(error);

        } else
        {
            llNoInternetConnection.setVisibility(View.GONE);
        }
    }

    // method to parse the response and show the shuffled images...
    @Override
    public void onApiResponse(Response<String> response)
    {
        try
        {

            // Retrofit gives a null body for error responses, and a null body leaves the grid and
            // the error layout unchanged.
            if (response.body() != null)
            {
                JSONObject jsonObject = new JSONObject(response.body());
                Utils.logE("Dashboard_Details", response.body());
                // optInt returns 0 instead of throwing when "success" is missing or not numeric;
                // any value other than Constants.SUCCESS leaves the screen unchanged.
                if (jsonObject.optInt("success") == Constants.SUCCESS)
                {
                    // getJSONArray throws JSONException when "Images" is missing or not an array,
                    // which reaches the catch and shows the error layout.
                    JSONArray jsonArray = jsonObject.getJSONArray("Images");
                    if (jsonArray != null)
                    {
                        // The field is replaced, not refilled, so the click listeners read the new
                        // list from here on.
                        dashboardModelArrayList = ResponseParser.parseDashboardData(jsonArray);
                        // Each load shows the images in a fresh random order; for example A, B, C
                        // may come back as C, A, B.
                        Collections.shuffle(dashboardModelArrayList);
                        // A new adapter is set on every successful load instead of notifying the
                        // old one.
                        DailyGridsAdapter adapter = new DailyGridsAdapter(dashboardModelArrayList);
                        recyclerView.setAdapter(adapter);
                    }
                }
            }


        } catch (JSONException e)
        {
            // Malformed JSON shows the generic error layout so the user can tap to retry.
            showErrorView(true, getString(R.string.something_wrong));
            e.printStackTrace();
        }
    }

    //method to display snackbar...
    public void displaySnackBar(String msg)
    {
        // Anchored to the coordinator layout, with the text forced to white over the accent
        // background.
        Snackbar snackbar = Snackbar.make(coordinatorLayout, msg, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        TextView textView = snackBarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
        snackbar.show();
    }


    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wrapping the base context lets Calligraphy apply its configured fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void whiteNotificationBar(View view)
    {
        // The light status bar flag exists only from API 23, so older versions leave the bar
        // untouched. OR-ing the flag keeps the view's other system UI flags, and it turns the
        // status bar icons dark against the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            int flags = view.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
            getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // The toolbar's up arrow finishes the activity and runs a shared-element return
                // transition if one was set up.
                supportFinishAfterTransition();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadFullScreenAds()
    {
        // The counter lives in preferences named after the app, so it survives restarts, and its
        // key is separate from the favourites screen's counter.
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int count = sharedPreferences.getInt(Constants.GRID_ADS_COUNT, 0);

        // With a limit of N, the stored count goes 0, 1, … N over successive resumes. The resume
        // that finds N resets it to 0 and requests an interstitial, so an ad comes on every
        // (N+1)th resume.
        if (count == Constants.ADS_GRID_COUNTER)
        {
            editor.putInt(Constants.GRID_ADS_COUNT, 0).apply();
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interestials_ad_unitid));
            mInterstitialAd.loadAd(adRequest);
            // The interstitial appears as soon as it has loaded, with no further user action.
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
            // Re-reads the same key, so this stores count + 1.
            editor.putInt(Constants.GRID_ADS_COUNT, sharedPreferences.getInt(Constants.GRID_ADS_COUNT, 0) + 1).apply();
        }
    }
}
