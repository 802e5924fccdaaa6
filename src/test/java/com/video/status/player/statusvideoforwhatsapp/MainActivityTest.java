/*
 * Starts MainActivity and checks the pager and the drawer it builds. It then replays a tap on a
 * drawer row to check that the tap switches the page, closes the drawer and highlights the row.
 */
package com.video.status.player.statusvideoforwhatsapp;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startApp();
    }

    /** The tabs and the drawer; a drawer tap highlights its row and shows its tab. */
    @Test
    public void startShowsTabsAndADrawerWhoseTapShowsItsTab() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        PagerAdapter tabs = pager.getAdapter();
        assertEquals(34, tabs.getCount());
        assertEquals("Daily Status", tabs.getPageTitle(0));
        assertEquals("Love Mix", tabs.getPageTitle(33));

        final DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        final RecyclerView drawer = activity.findViewById(R.id.drawerList);
        // 35 rows: Home plus one for each of the 34 tabs.
        assertEquals(35, drawer.getAdapter().getItemCount());
        drawerLayout.openDrawer(GravityCompat.START, false);
        TestSupport.waitFor(() -> drawer.getChildCount() > 3);
        assertEquals("Home", ((TextView) drawer.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        // Child 3 is drawer row 3, which maps to page 3 - 1 = 2.
        View row = drawer.getChildAt(3);
        assertEquals("Hollywood", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());

        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the row's centre stay within the tap region and time, so
        // the activity's gesture detector reports a single tap.
        drawer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        drawer.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // the drawer slides shut as frames are drawn; Robolectric draws none, so the test does
        TestSupport.waitFor(() -> {
            // computeScroll moves the drawer's settle animation on by one step per call.
            drawerLayout.computeScroll();
            return !drawerLayout.isDrawerOpen(GravityCompat.START);
        });

        assertEquals(2, pager.getCurrentItem());
        ColorDrawable highlight = (ColorDrawable) drawer.getChildAt(3).getBackground();
        // The tapped row's background must be the selected colour, which the row's own click
        // handling sets.
        assertEquals(activity.getResources().getColor(R.color.selected), highlight.getColor());
    }
}
