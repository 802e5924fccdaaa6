/*
 * Shows a pull-to-refresh list of videos loaded as JSON from a fixed endpoint, with a banner ad
 * when online and a full-screen ad attempt on each tap. initView sets up the views and posts the
 * first load, and every later pull calls sendRequest again if the device is online. sendRequest
 * fills the static arrayList from the response, marks index 0 and every fifth index after it with
 * view type 2, shuffles the list and binds a new AdapterWithNative. Since arrayList is static,
 * every instance of this fragment shares it. A tap copies it into Globles.arrayList_Tmp and opens
 * VideoViewActivity with the chosen item and its index.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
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

public class JaySwaminarayanVideoFragment extends PanoramaBaseFragment {

    /**
     * Static and shared by all instances; sendRequest rewrites it and the click handler reads it
     * by tapped position, so both depend on the same ordering.
     */
    public static ArrayList<ModelVideoList> arrayList = new ArrayList<ModelVideoList>();
    public static ArrayList<Bitmap> bitmapArrayList = new ArrayList<Bitmap>();
    public static String str_video, str_video_name_save;
    public static String videoList[];
    public static final String KEY_THUMBNAIL_IMAGE = "thumb_images";
    public static final String KEY_MESSAGE = "message";
    public static final String JSON_ARRAY = "posts";
    private String json;
    ProgressDialog progressDialog;
    RecyclerView recylerview;
    RelativeLayout rl_back, rl_admob;
    private SwipeRefreshLayout swipeRefreshLayout;
    public static int postion;
    int Select = 0;
    /**
     * Feed endpoint; its body must be a top-level JSON array of objects for sendRequest to fill
     * the list.
     */
    String mVideoUrl = "https://www.videoapi.example/videostatusallapi/v_swaminarayan_status_ksjfbvkjsdbvc.php";
    /**
     * Random shared by produceNumber and pickItem.
     */
    Random s = new Random();
    /**
     * Ten titles; the seventh starts with a newline because the literal is joined across two
     * lines.
     */
    String[] sList = new String[]{"French Jackass", "Radar Robot Video Status", "Candle Blowout Fail Video Status", "Dope Zebra Video Status", "Sad Video", "Ninja Baby Video", "\n" +
            "Little Superstar Video", "Moment Video", "funny Video", "Girl Funny Video"};

    private static final String ARG_POSITION = "position";

    private int position;

    /**
     * Puts the position in the arguments bundle under ARG_POSITION, which survives re-creation of
     * the fragment by the framework.
     */
    public static JaySwaminarayanVideoFragment newInstance(int position) {
        JaySwaminarayanVideoFragment f = new JaySwaminarayanVideoFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching because the framework attaches the returned view; initView
        // runs before return so listeners are ready.
        View rootView = inflater.inflate(
                R.layout.all_fragment, container, false);
        initView(rootView);
        return rootView;
    }

    /**
     * Gives a random index from 0 to sList.length - 1 (0 to 9 here) and stores it in Select as
     * well.
     */
    public int produceNumber() {
        Select = s.nextInt(((sList.length)));
        return Select;
    }

    /**
     * Picks one title uniformly from sList with the shared Random, without touching Select.
     */
    public String pickItem() {
        return sList[s.nextInt(sList.length)];
    }

    /**
     * Setup order is banner, refresh listener, posted first load, then list and click handler. The
     * banner depends on connectivity only at this moment, so a view built offline shows none.
     */
    private void initView(View rootView) {
        rl_admob = rootView.findViewById(R.id.rl_admob);
        if (Globles.isOnline(getActivity())) {
            bannerAds();
        }

        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        // A pull has already shown the spinner, so only the offline branch needs to hide it.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (Globles.isOnline(getActivity())) {
                            sendRequest();
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            Toast.makeText(getActivity(), "Required Internet Connection..", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );

        // The first load is deferred to a later UI-thread turn and switches the spinner on itself,
        // since no pull gesture did.
        swipeRefreshLayout.post(new Runnable() {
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
        });
        recylerview = rootView.findViewById(R.id.recylerview);
        // The tapped position indexes arrayList directly, in the order left by the last shuffle.
        ItemClickSupport.addTo(recylerview)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        // The full-screen ad is only tried when online; navigation happens
                        // regardless.
                        if (Globles.isOnline(getActivity())) {

                            FullScreenAdMob.fullScreenAd(getActivity());
                        }
                        // Clearing before addAll keeps arrayList_Tmp an exact copy of this list
                        // across repeated taps, so the passed position points at the same item
                        // there.
                        Globles.arrayList_Tmp.clear();
                        Globles.arrayList_Tmp.addAll(JaySwaminarayanVideoFragment.arrayList);
                        Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                        intent.putExtra("array", arrayList.get(position));
                        intent.putExtra("position", position);
                        getActivity().startActivity(intent);
                    }
                });
    }

    /**
     * Creates the banner in code with the admob_Banner unit id and standard banner size, adds it
     * to rl_admob, then loads it.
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
     * Each call uses the app's one Volley queue. On success the adapter is rebuilt, and on a
     * network error only the spinner is stopped.
     */
    private void sendRequest() {

        // With only a URL the StringRequest is a GET, and Volley calls both listeners on the main
        // thread, so view updates inside them are allowed.
        StringRequest stringRequest = new StringRequest(mVideoUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            // The shared list is cleared after parsing. A body that is not a JSON
                            // array leaves it as it was.
                            JSONArray j = new JSONArray(response);
                            if (arrayList.size() > 0) {
                                arrayList.clear();
                            }
                            try {
                                videoList = new String[j.length()];
                                // One ModelVideoList per object; optString returns an empty string
                                // for an absent key rather than failing.
                                for (int i = 0; i < j.length(); i++) {
                                    // A non-object element throws here and lands in the inner
                                    // catch, after arrayList was already cleared and partly
                                    // rebuilt.
                                    JSONObject jsonObject = j.getJSONObject(i);

                                    final ModelVideoList video = new ModelVideoList();

                                    video.setId(jsonObject.optString("id"));
                                    video.setVideoUrl(jsonObject.optString("url"));
                                    video.setViewType(1);
                                    video.setName(jsonObject.optString("title"));
                                    video.setSize(jsonObject.optString("size"));
                                    video.setThumbnail(jsonObject.optString("thum"));
                                    // Index 0 and every multiple of 5 get view type 2, others stay
                                    // 1; with 12 items that is 0, 5 and 10. Since the list holds
                                    // exactly i entries at step i, add(i, video) behaves as an
                                    // append.
                                    if (i == 0 || i % 5 == 0) {
                                        video.setViewType(2);
                                        arrayList.add(i, video);
                                    } else {
                                        arrayList.add(video);
                                    }
                                }
                                // Shuffling with a time-based seed moves the type-2 entries, so
                                // with 12 items the three can land anywhere in the list.
                                Collections.shuffle(arrayList, new Random(System.nanoTime()));
                                // The spinner stops here when parsing succeeds, else in the catch.
                                swipeRefreshLayout.setRefreshing(false);
                                // Every successful load sets a new adapter, layout manager and
                                // animator rather than updating the existing adapter.
                                AdapterWithNative adapterWithNative = new AdapterWithNative(getActivity(),
                                        arrayList);

                                // Span count 1 gives a single-column grid.
                                recylerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                                recylerview.setItemAnimator(new DefaultItemAnimator());
                                recylerview.setAdapter(adapterWithNative);

                            } catch (JSONException e) {
                                // An element was not an object: arrayList keeps what was added
                                // before the failure, and an adapter from a previous load, if
                                // present, is asked to redraw.
                                e.printStackTrace();
                                swipeRefreshLayout.setRefreshing(false);
                                if (recylerview.getAdapter() != null) {
                                    recylerview.getAdapter().notifyDataSetChanged();
                                }
                            }
                        } catch (JSONException e) {
                            // The body was not a JSON array; list and adapter are left unchanged
                            // and only the spinner stops.
                            e.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP error: the previous list stays on screen.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

        // Enqueuing starts the request asynchronously, so this method returns before any listener
        // fires.
        Globles.getRequestQueue(getActivity()).add(stringRequest);

    }


}
