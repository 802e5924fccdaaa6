/*
 * Loads a list of videos as a JSON array from a fixed endpoint and shows it in one column. A
 * banner in rl_admob and a full-screen ad on taps are used only while Globles.isOnline reports a
 * connection. initView wires pull-to-refresh, posts the first load and installs the tap handler,
 * and both load paths end in sendRequest. Its Volley listeners fill the static arrayList, mark
 * some entries as native ad slots, shuffle them and bind a new AdapterWithNative. A tap copies
 * that list into Globles.arrayList_Tmp and opens VideoViewActivity with the tapped entry and its
 * index.
 */
package com.video.status.player.statusvideoforwhatsapp.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

/**
 * The response listeners use recylerview and swipeRefreshLayout, so initView must have set both
 * before a response arrives; the loads it starts are posted, so this holds for them.
 */
public class HanumanStatusFragment extends PanoramaBaseFragment {
    private static final String ARG_POSITION = "position";
    RecyclerView recylerview;
    ProgressDialog progressDialog;
    private int position;
    private String json;
    public static String[] videoList;
    RelativeLayout rl_admob;
    RelativeLayout rl_back;
    /**
     * Static, so one list is shared by every instance of this class and outlives the view;
     * sendRequest rebuilds it and the tap handler indexes it by position.
     */
    public static ArrayList<ModelVideoList> arrayList = new ArrayList<>();
    public static ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();

    /**
     * The position is stored in the arguments Bundle under ARG_POSITION, which the framework keeps
     * when it re-creates the fragment.
     */
    public static HanumanStatusFragment newInstance(int position) {
        HanumanStatusFragment f = new HanumanStatusFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);

        return f;
    }

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_fragment, container, false);
        initView(view);
        return view;
    }

    private SwipeRefreshLayout swipeRefreshLayout;



    private void initView(final View view) {
        rl_admob = view.findViewById(R.id.rl_admob);
        // The banner is built only here, once per view, so a view created offline keeps an empty
        // rl_admob until it is created again.
        if (Globles.isOnline(getActivity())) {
            bannerAds();
        }
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // A pull gesture starts the spinner on its own, so the offline branch must stop it, or it
        // would spin with no request pending.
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
        // Posting defers the first load until the view's message queue runs it, after onCreateView
        // has returned; no gesture started this spinner, so it is turned on by hand. A new request
        // is made each time the view is created.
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
        recylerview = view.findViewById(R.id.recylerview);
        // The position passed in is used directly as an index into arrayList, the list the current
        // adapter was built from.
        ItemClickSupport.addTo(recylerview).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (Globles.isOnline(getActivity())) {
                    FullScreenAdMob.fullScreenAd(getActivity());
                }

                // The whole list is copied in its current shuffled order, so the position extra
                // below names the same entry in arrayList_Tmp.
                Globles.arrayList_Tmp.clear();
                Globles.arrayList_Tmp.addAll(arrayList);
                Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                intent.putExtra("array", arrayList.get(position));
                intent.putExtra("position", position);
                getActivity().startActivity(intent);
            }
        });
    }

    String mVideoUrl = "https://api.statusvideo.example/videostatusallapi/v_hanuman_status_dhvbkdjvbjkdfb.php";
    Random s = new Random();

    /**
     * Creates a fresh AdView with the admob_Banner unit id and adds it to rl_admob before loading,
     * so the slot is already in the layout while the ad loads.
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
     * Fetches the JSON array of videos, rebuilds arrayList and installs a new adapter. Every call
     * uses the app's one Volley queue.
     */
    private void sendRequest() {

        StringRequest stringRequest = new StringRequest(mVideoUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // A body that is not a top-level JSON array throws here and goes to
                            // the outer catch before anything is cleared.
                            JSONArray jsonArray = new JSONArray(response);
                            // The old entries are dropped only after that, so a response that is
                            // not a JSON array leaves the list and the adapter as they were.
                            if (arrayList.size() > 0) {
                                arrayList.clear();
                            }
                            try {
                                videoList = new String[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // getJSONObject throws when an element is not an object, which
                                    // jumps to the inner catch with the list already cleared and
                                    // partly refilled.
                                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                                    ModelVideoList model = new ModelVideoList();
                                    model.setId(jsonObj.optString("id"));
                                    model.setVideoUrl(jsonObj.optString("url"));
                                    model.setViewType(1);
                                    model.setName(jsonObj.optString("title"));
                                    model.setSize(jsonObj.optString("size"));
                                    model.setThumbnail(jsonObj.optString("thum"));
                                    // the first and every fifth entry is shown as a native ad slot
                                    if (i == 0 || (i % 5 == 0)) {
                                        // For 12 entries, i = 0, 5 and 10 get view type 2 and the
                                        // other nine keep type 1.
                                        model.setViewType(2);
                                        // At step i the list holds exactly i entries, so add(i,
                                        // model) appends, just as add(model) does.
                                        arrayList.add(i, model);
                                    } else {
                                        arrayList.add(model);
                                    }

                                }
                                // A new nanoTime seed gives a different order on each load, and
                                // the type-2 entries are shuffled with the rest, so they do not
                                // stay at multiples of five.
                                Collections.shuffle(arrayList, new Random(System.nanoTime()));
                                // The spinner stops on a parsed response, an error or, in the
                                // catch blocks, a JSONException.
                                swipeRefreshLayout.setRefreshing(false);
                                // Each successful load installs a new adapter, layout manager and
                                // animator instead of updating the old ones; a span count of 1
                                // makes the grid a single column.
                                AdapterWithNative adapter = new AdapterWithNative(getActivity(), arrayList);
                                recylerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                                recylerview.setItemAnimator(new DefaultItemAnimator());
                                recylerview.setAdapter(adapter);

                            } catch (JSONException e) {
                                // At this point the list holds only the entries read before the
                                // bad element, unshuffled; an adapter from an earlier load is told
                                // to redraw, and on a first load there is no adapter, so the list
                                // stays empty.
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
                // Network and HTTP failures only stop the spinner; the list and adapter stay as
                // they were and no message is shown.
                swipeRefreshLayout.setRefreshing(false);

            }
        });

        // The queue is found through the activity; getActivity() must be non-null when this runs.
        RequestQueue requestQueue = Globles.getRequestQueue(getActivity());
        requestQueue.add(stringRequest);

    }


}
