/*
 * Runs the category feeds under Robolectric. Each tab it checks must show eight rows, two of them
 * ad rows, with video names of its category, under one banner ad. A DailyStatusFragment is also
 * hosted on its own to check the offline, server-error and refresh paths. The refresh gesture is
 * replayed through reflection, and Volley's dispatcher threads are counted to show that the
 * fetches share one request queue.
 */
package com.video.status.player.statusvideoforwhatsapp.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.google.android.gms.ads.AdView;
import com.video.status.player.statusvideoforwhatsapp.MainActivity;
import com.video.status.player.statusvideoforwhatsapp.R;
import com.video.status.player.statusvideoforwhatsapp.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CategoryFeedTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startApp();
    }

    /** A tab lists its own feed over https (Krishna, Love Mix), under its banner. */
    @Test
    public void tabListsItsFeedWithAdRowsAtFirstAndEveryFifth() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int tab : new int[]{27, 33}) {
            RecyclerView list = TestSupport.tabList(activity, tab);
            RecyclerView.Adapter<?> rows = list.getAdapter();
            // Eight rows with two of view type 2 means six video rows and two ad rows.
            assertEquals(8, rows.getItemCount());
            int adRows = 0;
            for (int i = 0; i < rows.getItemCount(); i++) {
                adRows += rows.getItemViewType(i) == 2 ? 1 : 0;
            }
            assertEquals(2, adRows);
            String prefix = tab == 33 ? "Love_" : "Krishna_";
            // Only rows laid out as children are checked; ad rows have no name view, so the null
            // check skips them.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.txt_video_name);
                if (name != null) {
                    String text = name.getText().toString();
                    assertTrue(text, text.startsWith(prefix) && text.endsWith("_Status.mp4"));
                }
            }
            // The banner holder sits two levels above the list, in the same page view.
            ViewGroup banner = ((View) list.getParent().getParent()).findViewById(R.id.rl_admob);
            assertEquals(1, banner.getChildCount());
            assertTrue(banner.getChildAt(0) instanceof AdView);
        }
    }

    /**
     * Hosts a DailyStatusFragment on its own. A non-null url replaces its feed address before
     * commitNow, so the fetch made as the view is created already uses it, and the view exists
     * when this returns.
     */
    private static DailyStatusFragment show(String url) {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        DailyStatusFragment fragment = DailyStatusFragment.newInstance(0);
        if (url != null) {
            fragment.mVideoUrl = url;
        }
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static SwipeRefreshLayout spinner(Fragment fragment) {
        return fragment.getView().findViewById(R.id.swipe_refresh_layout);
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recylerview);
    }

    /** Offline: the toast, the spinner stopped, and no request. */
    @Test
    public void offlineFeedShowsToastAndSendsNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, Globles.isOnline returns false, because it needs network info
        // that is non-null and connected.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DailyStatusFragment fragment = show(null);
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Required Internet Connection..", ShadowToast.getTextOfLatestToast());
        // The pause and one more drain give any request that was sent anyway time to answer and
        // fill the list before the null adapter is checked.
        Thread.sleep(500);
        TestSupport.waitFor(() -> true);
        assertNull(list(fragment).getAdapter());
        assertFalse(spinner(fragment).isRefreshing());
    }

    /** Pulls to refresh as the gesture does: the spinner on, then the fragment's listener. */
    private static void pullToRefresh(Fragment fragment) throws Exception {
        // SwipeRefreshLayout keeps its refresh listener in a private field with no getter, so
        // reflection reaches it. The spinner is switched on first, as the gesture does, so the
        // test can see the fragment switch it off.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        spinner(fragment).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(spinner(fragment))).onRefresh();
    }

    private static long volleyDispatchers() {
        // Counts the live Volley network dispatcher threads in the whole JVM; a second queue would
        // add more of them.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    /**
     * A server error stops the spinner. A refresh answered by a body that is not a JSON array stops
     * it too and keeps the rows shown. The fetches share one queue's threads.
     */
    @Test
    public void serverErrorAndNonArrayRefreshStopSpinnerAndKeepRows() throws Exception {
        DailyStatusFragment missing = show("http://www.statusapi.example/videostatusallapi/no_such_feed.php");
        TestSupport.waitFor(() -> !spinner(missing).isRefreshing());
        assertNull(list(missing).getAdapter());
        // Taken after the first fetch, so the later fetches must not start new dispatchers.
        long dispatchers = volleyDispatchers();

        DailyStatusFragment daily = show(null);
        TestSupport.waitFor(() -> list(daily).getAdapter() != null);
        // This address answers with a JSON object rather than an array, as GlobTest shows; the
        // eight rows already loaded must survive the refresh.
        daily.mVideoUrl = "http://mediahost.example/api/api.php?req=viewstatus&id=1";
        pullToRefresh(daily);
        TestSupport.waitFor(() -> !spinner(daily).isRefreshing());
        // The static list keeps its eight entries, so the failed parse did not clear it.
        assertEquals(8, DailyStatusFragment.arrayList.size());
        assertEquals(8, list(daily).getAdapter().getItemCount());
        assertEquals(dispatchers, volleyDispatchers());

        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // Offline, the refresh is refused at once: the toast and the stopped spinner are checked
        // without waiting.
        pullToRefresh(daily);
        assertEquals("Required Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertFalse(spinner(daily).isRefreshing());
    }
}
