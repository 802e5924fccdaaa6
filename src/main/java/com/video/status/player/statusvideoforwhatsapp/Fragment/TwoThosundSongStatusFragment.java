/*
 * Shows a pull-to-refresh list of video entries fetched as JSON from its own feed URL, with a
 * banner ad and a full-screen ad on tap. onCreateView inflates the layout, and initView sets up
 * the banner, the refresh listener, the first load and item clicks. sendRequest queues a Volley
 * string request; its response rebuilds the static arrayList, gives every fifth entry view type 2,
 * shuffles the list and sets a new adapter. A tap copies the list into Globles.arrayList_Tmp and
 * opens VideoViewActivity with the chosen entry and index. Every path through the response and
 * error listeners turns the spinner off.
 */
package com.video.status.player.statusvideoforwhatsapp.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.video.status.player.statusvideoforwhatsapp.AdMobs.FullScreenAdMob;
import com.video.status.player.statusvideoforwhatsapp.Adapter.AdapterWithNative;
import com.video.status.player.statusvideoforwhatsapp.Glob.Globles;
import com.video.status.player.statusvideoforwhatsapp.ItemClickSupport.ItemClickSupport;
import com.video.status.player.statusvideoforwhatsapp.Model.ModelVideoList;
import com.video.status.player.statusvideoforwhatsapp.NewDownloadData.VideoViewActivity;
import com.video.status.player.statusvideoforwhatsapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TwoThosundSongStatusFragment extends PanoramaBaseFragment {
    RecyclerView recylerview;
    /**
     * Static, so all instances of this fragment class share it. sendRequest refills it, and the
     * click handler looks up entries by their shuffled index.
     */
    public static ArrayList<ModelVideoList> arrayList = new ArrayList<>();
    public static ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
    private String json;
    ProgressDialog progressDialog;
    RelativeLayout rl_admob, rl_back;
    int Select = 0;
    public static String[] videoList;
    public static String str_video, str_video_name_save;
    public static int postion;
    /**
     * The fragment argument key holding the fragment's position.
     */
    private static final String ARG_POSITION = "position";
    public static final String JSON_ARRAY = "posts";
    public static final String KEY_THUMBNAIL_IMAGE = "thumb_images";
    public static final String KEY_MESSAGE = "message";
    /**
     * Feed read by sendRequest. The body must be a JSON array of objects carrying id, url, title,
     * size and thum.
     */
    String mVideoUrl = "https://www.statusapi.example/videostatusallapi/two_thousand_status_dfkhjvkjerhgtk.php";
    private SwipeRefreshLayout swipeRefreshLayout;
    private int position;

    /**
     * The position is kept in the argument bundle, which Android restores when it recreates the
     * fragment.
     */
    public static TwoThosundSongStatusFragment newInstance(int position) {
        TwoThosundSongStatusFragment f = new TwoThosundSongStatusFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.all_fragment, container, false);
        initView(rootView);
        return rootView;
    }

    Random s = new Random();
    String sList[] = {"French Jackass", "Radar Robot Video Status", "Candle Blowout Fail Video Status", "Dope Zebra Video Status", "Sad Video", "Ninja Baby Video", "\n" + "Little Superstar Video", "Moment Video", "funny Video", "Girl Funny Video"};

    /**
     * Returns an index from 0 to 9 for the ten titles and stores it in Select as well.
     */
    public int produceNumber() {
        Select = s.nextInt(sList.length);
        return Select;
    }

    /**
     * Uses a separate draw, so its title need not match the index held in Select.
     */
    public String pickItem() {
        return sList[s.nextInt(sList.length)];
    }


    /**
     * Every lookup goes through rootView, so this must run after inflation. The banner is loaded
     * only if online when the view is created.
     */
    private void initView(View rootView) {
        rl_admob = rootView.findViewById(R.id.rl_admob);
        if (Globles.isOnline(getActivity())) {
            bannerAds();
        }
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Globles.isOnline(getActivity())) {
                    sendRequest();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), "Required Internet Connection..", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The post runs after the view is attached, so the first fetch shows the spinner the same
        // way a manual pull does.
        swipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                        if (Globles.isOnline(getActivity())) {
                            sendRequest();
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            Toast.makeText(getActivity(), "Required Internet Connection..", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
        recylerview = rootView.findViewById(R.id.recylerview);
        ItemClickSupport.addTo(recylerview).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (Globles.isOnline(getActivity())) {
                    FullScreenAdMob.fullScreenAd(getActivity());
                }

                // The full current list is copied into the shared Globles list before the viewer
                // starts. The viewer then sees the same shuffled order, and the passed position
                // still names the tapped entry.
                Globles.arrayList_Tmp.clear();
                Globles.arrayList_Tmp.addAll(arrayList);
                Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                intent.putExtra("array", arrayList.get(position));
                intent.putExtra("position", position);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Creates the banner in code and adds it to rl_admob before loadAd, so the ad appears in that
     * container.
     */
    private void bannerAds() {
        AdView mAdView = new AdView(getActivity());
        mAdView.setAdUnitId(getResources().getString(R.string.admob_Banner));
        mAdView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        rl_admob.addView(mAdView);
        mAdView.loadAd(adRequest);
    }


    /**
     * Fetches the feed with Volley. Every call, including each pull-to-refresh, uses the app's one
     * request queue.
     */
    private void sendRequest() {
        RequestQueue requestQueue = Globles.getRequestQueue(getActivity());
        StringRequest stringRequest = new StringRequest(mVideoUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // The old entries are cleared after parsing, so a response that is not a JSON
                    // array leaves the list as it was.
                    JSONArray jsonArray = new JSONArray(response);
                    if (arrayList.size() > 0) {
                        arrayList.clear();
                    }

                    // If an element here is not an object, the list stays cleared except for the
                    // entries built before it.
                    try {
                        videoList = new String[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            ModelVideoList modelVideoList = new ModelVideoList();
                            // optString does not throw when a key is absent, so a missing field
                            // never stops the loop.
                            modelVideoList.setId(jsonObject.optString("id"));
                            modelVideoList.setVideoUrl(jsonObject.optString("url"));
                            modelVideoList.setViewType(1);
                            modelVideoList.setName(jsonObject.optString("title"));
                            modelVideoList.setSize(jsonObject.optString("size"));
                            modelVideoList.setThumbnail(jsonObject.optString("thum"));
                            // Since 0 % 5 is 0, indexes 0, 5, 10 and so on become view type 2; for
                            // example, 11 items give 3 such entries. The list size equals i on
                            // each pass, so add(i, ...) appends just as add does.
                            if (i == 0 || i % 5 == 0) {
                                modelVideoList.setViewType(2);
                                arrayList.add(i, modelVideoList);
                            } else {
                                arrayList.add(modelVideoList);
                            }
                        }
                        // Shuffling after tagging scatters the type 2 entries. The nanoTime seed
                        // makes the order differ between loads.
                        Collections.shuffle(arrayList, new Random(System.nanoTime()));
                        swipeRefreshLayout.setRefreshing(false);

                        // Each good response installs a fresh adapter and a one-column grid, which
                        // lays out like a vertical list.
                        AdapterWithNative adapter = new AdapterWithNative(getActivity(), arrayList);
                        recylerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                        recylerview.setItemAnimator(new DefaultItemAnimator());
                        recylerview.setAdapter(adapter);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        swipeRefreshLayout.setRefreshing(false);
                        if (recylerview.getAdapter() != null) {
                            recylerview.getAdapter().notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Queueing starts the request asynchronously. By Volley's default, the listeners run later
        // on the main thread.
        requestQueue.add(stringRequest);
    }
}
