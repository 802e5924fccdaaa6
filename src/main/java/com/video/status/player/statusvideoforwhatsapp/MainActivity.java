/*
 * Builds the main screen: a ViewPager of category pages and a drawer list whose first row is Home,
 * followed by one row per page title, so drawer row n maps to page n-1. A touch listener detects
 * drawer taps by watching the list's events without consuming them. On a tap it switches the pager
 * and closes the drawer.
 */
package com.video.status.player.statusvideoforwhatsapp;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.video.status.player.statusvideoforwhatsapp.Adapter.NavigationDrawerAdapter;
import com.video.status.player.statusvideoforwhatsapp.Adapter.SimpleFragmentPagerAdapter;
import com.video.status.player.statusvideoforwhatsapp.Model.NavDrawerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: the category tabs on a ViewPager and a drawer listing Home and each tab.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final ViewPager viewPager = findViewById(R.id.viewpager);
        SimpleFragmentPagerAdapter pagerAdapter = new SimpleFragmentPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        List<NavDrawerItem> items = new ArrayList<>();
        items.add(new NavDrawerItem("Home"));
        // Titles come from the pager adapter, so the drawer has getCount() plus one rows.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            items.add(new NavDrawerItem(String.valueOf(pagerAdapter.getPageTitle(i))));
        }
        final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        RecyclerView drawerList = findViewById(R.id.drawerList);
        drawerList.setLayoutManager(new LinearLayoutManager(this));
        drawerList.setAdapter(new NavigationDrawerAdapter(this, items));

        // The rows handle their own clicks (the highlight), so the tap is watched, not taken.
        final GestureDetector tapDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent report true only for the up
                // event of a single tap; down, scroll and fling events stay false.
                return true;
            }
        });
        drawerList.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View row = rv.findChildViewUnder(e.getX(), e.getY());
                if (row != null && tapDetector.onTouchEvent(e)) {
                    int position = rv.getChildAdapterPosition(row);
                    // Row 0, Home, maps to page 0, and row 3 maps to page 2. A NO_POSITION of -1
                    // also falls to page 0.
                    viewPager.setCurrentItem(position > 0 ? position - 1 : 0);
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                // False lets the events go on to the row, whose own click handling must still run.
                return false;
            }
        });
    }
}
