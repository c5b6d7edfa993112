/*
 * Robolectric tests of DailyGridsActivity against a local HttpServer whose root handler is an
 * ApiServer serving the files in stubs/images. startServer creates the server once per run,
 * publishes its port through the api.base_url system property, and before each test resets the
 * handler; failure tests swap in their own handler through serve. open sets up the activity and
 * waits until the loading bar is gone, because the request finishes on another thread and reaches
 * the views through the main looper. Tests then check the grid, the error view and snackbar texts,
 * pull to refresh, clicks, long presses, ad logging and the up arrow.
 */
package com.dorterix.activities;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorterix.R;
import com.dorterix.customviews.BlurDialogFragment;
import com.dorterix.models.HomeModel;
import com.dorterix.stubs.ApiServer;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyGridsActivityTest
{

    /**
     * Each file here is one expected grid item, so tests compare against its file count and names.
     */
    private static final File IMAGES = new File("stubs/images");
    // RESTClient keeps the first base URL it reads, so one server serves the whole run.
    private static HttpServer server;

    private DailyGridsActivity activity;
    private RecyclerView grid;

    @Before
    public void startServer() throws IOException
    {
        if (server == null)
        {
            server = ApiServer.start(IMAGES, 0);
            // The port is read back from the bound server, so the URL points at wherever it
            // actually listens.
            System.setProperty("api.base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
        // Runs before every test so a failing handler set by an earlier test does not carry over.
        serve(new ApiServer(IMAGES));
    }

    private static void serve(HttpHandler handler)
    {
        // createContext rejects a path that is already bound, so the old root context has to be
        // removed first.
        server.removeContext("/");
        server.createContext("/", handler);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException
    {
        // At most 500 rounds: each advances the main looper by 50 ms of virtual time and sleeps 20
        // ms of real time so the network thread can progress, about 10 s of real waiting in all.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Fails the test if the condition never became true within those rounds.
        assertTrue(done.getAsBoolean());
    }

    private ActivityController<DailyGridsActivity> open() throws InterruptedException
    {
        ActivityController<DailyGridsActivity> controller = Robolectric.buildActivity(DailyGridsActivity.class).setup();
        activity = controller.get();
        grid = activity.findViewById(R.id.recyclerView);
        // The loading bar is hidden once the first request ends, whether it succeeded or failed.
        waitFor(() -> activity.findViewById(R.id.loadingBar).getVisibility() == View.GONE);
        return controller;
    }

    private void assertError(int error)
    {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llNoInternetConnection).getVisibility());
        assertEquals(activity.getString(error), ((TextView) activity.findViewById(R.id.tvError)).getText().toString());
    }

    private void assertSnackbar(int message)
    {
        // Runs the posted work so the snackbar exists before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(message), ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void showsServerImagesInGrid() throws Exception
    {
        open();
        assertEquals(IMAGES.list().length, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.llNoInternetConnection).getVisibility());
        // Picasso loads the image asynchronously, so the drawable is waited for rather than
        // checked at once.
        waitFor(() -> ((ImageView) grid.getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void pullToRefreshReloadsAndSuccessZeroKeepsGrid() throws Exception
    {
        open();
        RecyclerView.Adapter adapter = grid.getAdapter();
        // An empty directory makes the refresh request return zero items.
        serve(new ApiServer(Files.createTempDirectory("empty").toFile()));
        SwipeRefreshLayout swipeRefreshLayout = activity.findViewById(R.id.swipeRefreshLayout);
        // The listener the pull gesture calls: Robolectric runs no spinner animation to its end.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Puts the layout in the refreshing state the pull gesture would leave it in.
        swipeRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipeRefreshLayout)).onRefresh();
        // A refresh shows only the swipe spinner, not the full-screen loading bar.
        assertEquals(View.GONE, activity.findViewById(R.id.loadingBar).getVisibility());
        waitFor(() -> !swipeRefreshLayout.isRefreshing());
        // The same adapter instance shows that an empty result left the earlier grid in place.
        assertEquals(adapter, grid.getAdapter());
        assertEquals(View.GONE, activity.findViewById(R.id.llNoInternetConnection).getVisibility());
    }

    @Test
    public void offlineShowsErrorViewAndTapRetriesOnceOnline() throws Exception
    {
        ConnectivityManager connectivityManager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Kept so the test can go back online later.
        NetworkInfo online = connectivityManager.getActiveNetworkInfo();
        // A null active network is how the activity is made to see no connection.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        open();
        assertError(R.string.no_internet_connection_tap);
        assertSnackbar(R.string.no_internet_connection);
        View error = activity.findViewById(R.id.llNoInternetConnection);
        // A tap while still offline must leave the error view showing.
        error.performClick();
        assertError(R.string.no_internet_connection_tap);

        shadowOf(connectivityManager).setActiveNetworkInfo(online);
        error.performClick();
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void failingServerShowsErrorView() throws Exception
    {
        // Throwing from the handler sends no response, which the activity reports as a connection
        // error.
        serve(exchange ->
        {
            throw new IOException("server down");
        });
        open();
        assertError(R.string.something_wrong);
        assertSnackbar(R.string.connection_error);
    }

    @Test
    public void bodyThatIsNotJsonShowsErrorView() throws Exception
    {
        serve(exchange ->
        {
            // A 200 status with a body that is not JSON must still end in the generic error text.
            byte[] body = "<html>Internal error</html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        open();
        assertError(R.string.something_wrong);
    }

    @Test
    public void tapOpensFullImageWithItem() throws Exception
    {
        open();
        grid.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullImageStyleActivity.class.getName(), intent.getComponent().getClassName());
        // The item must be one of the served files, and its image URL must end with that file
        // name.
        HomeModel homeModel = (HomeModel) intent.getSerializableExtra("image_data");
        assertTrue(Arrays.asList(IMAGES.list()).contains(homeModel.getImg_id()));
        assertTrue(homeModel.getImage().endsWith("/" + homeModel.getImg_id()));
        assertTrue(intent.getBooleanExtra("from_stylegrid", false));
    }

    @Test
    public void longPressShowsBlurredPreviewUntilLifted() throws Exception
    {
        open();
        View item = grid.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Holding the press for one virtual second passes the long-press timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BlurDialogFragment preview = (BlurDialogFragment) activity.getFragmentManager().findFragmentByTag("blur_sample");
        assertTrue(preview.getDialog().isShowing());
        // The blurred window background is drawn at a fifth of the activity's width.
        assertEquals(activity.getWindow().getDecorView().getWidth() / 5,
                preview.getDialog().getWindow().getDecorView().getBackground().getIntrinsicWidth());

        // Lifting the finger must dismiss the preview and must not count as a tap that opens the
        // full image.
        item.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("blur_sample"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bannerLoadsAndInterstitialShowsOnEveryFifthResume() throws Exception
    {
        assertBannerAndFifthResumeInterstitial(open());
    }

    // The screen was set up (one resume): the banner has loaded and the fifth resume shows an ad.
    static void assertBannerAndFifthResumeInterstitial(ActivityController<?> controller)
    {
        // Setup already gave one resume, so three more make four, none of which may show an
        // interstitial.
        for (int i = 0; i < 3; i++)
        {
            controller.pause().resume();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        // The banner logged exactly once despite the extra resumes.
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
        // The fifth resume must log exactly one interstitial.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void upArrowFinishes() throws Exception
    {
        open();
        // Simulates a tap on the toolbar's up arrow.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
