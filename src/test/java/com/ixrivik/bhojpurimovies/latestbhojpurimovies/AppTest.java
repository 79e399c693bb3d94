/*
 * Robolectric tests that drive the real screens against a local API started by ApiStandIn, whose
 * address reaches the app through the "api.url" system property. Each test builds an activity,
 * passes it through StartApp.loaded, and reads the RecyclerView rows back as strings; the expected
 * titles and their order come from that API's data. Clicks that go through the interstitial are
 * checked with startedAfterInterstitial, which advances the main looper five seconds. Tests that
 * point api.url elsewhere rely on the @Before method setting it back before the next test runs.
 */
package com.ixrivik.bhojpurimovies.latestbhojpurimovies;

import static movies.StartApp.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixrivik.bhojpurimovies.latestbhojpurimovies.adpter.FavouriteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import movies.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Static, so the server starts once for the whole class and later tests reuse its address.
     */
    private static String apiUrl;

    @Before
    public void pointAtApiStandIn() throws Exception {
        if (apiUrl == null) {
            apiUrl = ApiStandIn.start();
        }
        // Set before every test, because some tests point the property at other addresses and
        // leave it that way.
        System.setProperty("api.url", apiUrl);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) throws InterruptedException {
        // setup takes the activity through create, start and resume before loaded receives it.
        return loaded(Robolectric.buildActivity(screen, intent).setup().get());
    }

    private static CategoriesActivity categories() throws InterruptedException {
        return start(CategoriesActivity.class, null);
    }

    private static CategoryDetailActivity category(String id) throws InterruptedException {
        return start(CategoryDetailActivity.class, new Intent().putExtra("cat_id", id).putExtra("cat_name", "Category " + id));
    }

    /** The texts of a list's rows: a row is a TextView, or holds the video's title. */
    private static List<String> rows(RecyclerView recyclerView) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View row = recyclerView.getChildAt(i);
            // Category and bottom-sheet rows are TextViews themselves, while video rows hold their
            // title in tv_video_title. Only the rows currently attached as children are read.
            TextView text = row instanceof TextView ? (TextView) row : row.findViewById(R.id.tv_video_title);
            rows.add(text.getText().toString());
        }
        return rows;
    }

    private static List<String> videoTitles(Activity activity) {
        return rows(activity.findViewById(R.id.latestVideosRecyclerView));
    }

    /** What the activity started once the interstitial's five seconds ran out, and not before. */
    private static Intent startedAfterInterstitial(Activity activity) {
        // The interstitial dialog must be showing and nothing started yet. Idling the main looper
        // for five seconds then lets the delayed start run, so a null result means no start ever
        // came.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherShowsTheCategoriesInTwoColumns() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // The launcher activity must be CategoriesActivity, and the grid's span count of 2 is
        // checked separately from the names.
        assertEquals(CategoriesActivity.class.getName(), launch.getComponent().getClassName());
        CategoriesActivity activity = categories();
        assertEquals(Arrays.asList("Action", "Comedy", "Drama", "Classics"), rows(activity.findViewById(R.id.categoriesRecyclerView)));
        RecyclerView grid = activity.findViewById(R.id.categoriesRecyclerView);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void emptyBadAndUnreachableAnswersToastTheirMessage() throws Exception {
        category("4");
        // An empty answer for category 4 is expected to toast No Data Found.
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        // The categories request lands on the search endpoint, whose answer holds no "Categories".
        System.setProperty("api.url", apiUrl + "searchVideos.php?search=");
        categories();
        assertTrue(ShadowToast.showedToast("org.json.JSONException: No value for Categories"));
        // Binding port 0 gets a free port, and closing the socket at once leaves an address that
        // refuses connections, so the request fails quickly.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("api.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        categories();
        // The trailing space is part of the expected message.
        assertEquals("Kindly Check Your Internet Connection and then Click Refresh ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingACategoryOpensItsVideosAfterTheInterstitial() throws Exception {
        CategoriesActivity activity = categories();
        ((RecyclerView) activity.findViewById(R.id.categoriesRecyclerView)).getChildAt(0).performClick();
        Intent started = startedAfterInterstitial(activity);
        assertEquals(CategoryDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("cat_id"));
        assertEquals("Action", started.getStringExtra("cat_name"));
        // A screen closed during the countdown starts nothing.
        CategoriesActivity closed = categories();
        ((RecyclerView) closed.findViewById(R.id.categoriesRecyclerView)).getChildAt(0).performClick();
        // Finishing the screen before the countdown ends must cancel the pending start, so
        // startedAfterInterstitial returns null.
        closed.finish();
        assertNull(startedAfterInterstitial(closed));
    }

    @Test
    public void categoryScreenListsItsVideosAndRefreshLoadsAgain() throws Exception {
        Intent intent = new Intent().putExtra("cat_id", "1").putExtra("cat_name", "Action");
        ActivityController<CategoryDetailActivity> controller = Robolectric.buildActivity(CategoryDetailActivity.class, intent).setup();
        CategoryDetailActivity first = loaded(controller.get());
        assertEquals("Action", first.tvCatName.getText().toString());
        assertEquals(Arrays.asList("Night Chase", "River Bridge Fight"), videoTitles(first));
        // Refresh recreates the activity. Idling the looper lets that run, after which the
        // controller holds a new instance and the first one is destroyed.
        first.btnRefresh.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CategoryDetailActivity reloaded = loaded(controller.get());
        assertTrue(reloaded != first && first.isDestroyed());
        assertEquals(Arrays.asList("Night Chase", "River Bridge Fight"), videoTitles(reloaded));
        // Destroyed while its request waits: no answer reaches it.
        try (ServerSocket silent = new ServerSocket(0)) {
            // This socket is bound but never accepts, so the request waits. It is closed only
            // after the activity is destroyed, so any failure arrives late, and the sleep plus
            // idle give it time to post before the test checks that no toast appeared.
            System.setProperty("api.url", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            Robolectric.buildActivity(CategoryDetailActivity.class, intent).setup().destroy();
        }
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void tappingAVideoViewsItsAddressAfterTheInterstitial() throws Exception {
        CategoryDetailActivity activity = category("1");
        ((RecyclerView) activity.findViewById(R.id.latestVideosRecyclerView)).getChildAt(0).performClick();
        Intent started = startedAfterInterstitial(activity);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The url comes from the first row of category 1.
        assertEquals("https://videos.example/night-chase", started.getDataString());
    }

    @Test
    public void searchListsTheMatchingVideosAndNeedsText() throws Exception {
        CategoriesActivity activity = categories();
        activity.findViewById(R.id.img_btn_search).performClick();
        EditText edSearch = activity.findViewById(R.id.ed_search);
        // An empty search sets an error on the field and starts nothing.
        assertEquals("Please Enter Something to Search", edSearch.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        edSearch.setText("NIGHT");
        activity.findViewById(R.id.img_btn_search).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("NIGHT", started.getStringExtra("search"));
        // Upper-case "NIGHT" is expected to find titles written in other case, so the served
        // search ignores case.
        assertEquals(Arrays.asList("Night Chase", "Two Brothers at Night"), videoTitles(start(SearchActivity.class, started)));
    }

    @Test
    public void bottomBarOpensItsScreensAndKeepsCategoriesChecked() throws Exception {
        ActivityController<CategoriesActivity> controller = Robolectric.buildActivity(CategoriesActivity.class).setup();
        BottomNavigationView bar = controller.get().findViewById(R.id.bottom_navigation);
        bar.setSelectedItemId(R.id.navigation_latest);
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing Latest starts its screen. After a pause and resume, the bar must show
        // Categories as checked again.
        assertEquals(LatestVideosActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        controller.pause().resume();
        assertEquals(R.id.navigation_categories, bar.getSelectedItemId());
        bar.setSelectedItemId(R.id.fvt);
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing Favourites starts its screen but must leave Categories checked without a
        // resume.
        assertEquals(FavouriteActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.id.navigation_categories, bar.getSelectedItemId());
    }

    @Test
    public void latestAndTrendingOrderTheVideos() throws Exception {
        // Both lists hold the same five videos, in different orders.
        assertEquals(Arrays.asList("Two Brothers at Night", "River Bridge Fight", "Night Chase", "Village Letters", "The Wedding Mix-up"),
                videoTitles(start(LatestVideosActivity.class, new Intent())));
        assertEquals(Arrays.asList("The Wedding Mix-up", "Village Letters", "Night Chase", "River Bridge Fight", "Two Brothers at Night"),
                videoTitles(start(TrendingVideosActivity.class, new Intent())));
    }

    @Test
    public void markedVideoIsKeptInFavouritesUntilUnmarked() throws Exception {
        CategoryDetailActivity list = category("1");
        CheckBox mark = ((RecyclerView) list.findViewById(R.id.latestVideosRecyclerView)).getChildAt(1).findViewById(R.id.cb_favourite);
        // The second row of category 1 is marked, so the favourites screen should hold exactly
        // that video.
        mark.performClick();
        assertTrue(mark.isChecked());
        ActivityController<FavouriteActivity> favourites = Robolectric.buildActivity(FavouriteActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("River Bridge Fight"), videoTitles(favourites.get()));
        ((RecyclerView) favourites.get().findViewById(R.id.latestVideosRecyclerView)).getChildAt(0).findViewById(R.id.cb_favourite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Unmarking on the favourites screen recreates it; the emptied list shows no rows and
        // toasts No Data Found.
        assertEquals(Arrays.asList(), videoTitles(favourites.get()));
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bottomSheetSharesTheStorePage() throws Exception {
        CategoriesActivity activity = categories();
        activity.findViewById(R.id.img_btn_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        // Row index 2 is Share App, whose intent is ACTION_SEND with the store page as its text.
        assertEquals(Arrays.asList("Refresh", "Rate App", "Share App"), rows(sheet.findViewById(R.id.recyclerViewBottomNavigationSheet)));
        ((RecyclerView) sheet.findViewById(R.id.recyclerViewBottomNavigationSheet)).getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertTrue(started.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + BuildConfig.APPLICATION_ID));
    }

    @Test
    public void bannerContainerHidesWhenNoAdArrives() throws Exception {
        // No banner arrives here, so the container is expected to end up hidden.
        assertEquals(View.GONE, categories().findViewById(R.id.adContainer).getVisibility());
    }
}
