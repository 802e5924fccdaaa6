package com.video.status.player.statusvideoforwhatsapp;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's start command (not a test: mvn test -Dtest=StartApp): starts the app in its host
 * as a device would, lets the first tab's feed load and prints the tabs and the rows on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Must come first: it starts the content server if needed, empties the download storage
        // and creates Picasso's provider before the activity exists.
        TestSupport.startApp();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        PagerAdapter tabs = ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter();
        for (int i = 0; i < tabs.getCount(); i++) {
            System.out.println("Tab " + (i + 1) + ": " + tabs.getPageTitle(i));
        }
        // Waits until the first tab's list has laid-out rows, so the counts below are of a loaded
        // feed.
        RecyclerView rows = TestSupport.tabList(activity, 0);
        System.out.println("On screen in " + tabs.getPageTitle(0) + " (" + rows.getAdapter().getItemCount() + " rows):");
        // Only rows laid out on screen are printed, not every adapter item; a row without a name
        // view is labelled as a native ad row.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.txt_video_name);
            System.out.println("  " + (name != null ? name.getText() : "[native ad row]"));
        }
    }
}
