package com.video.status.player.statusvideoforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        ContentServerProcess.start();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.video.status.player.statusvideoforwhatsapp.com.squareup.picasso");
    }

    @Test
    public void startShowsTabsAndDrawer() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals("Daily Status", pager.getAdapter().getPageTitle(0));
        RecyclerView drawer = activity.findViewById(R.id.drawerList);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = pager.getChildAt(1).findViewById(R.id.recylerview);
        System.out.println("rows " + list.getAdapter());
    }
}
