/*
 * Loads a JSON array of videos from a fixed endpoint, turns each object into a ModelVideoList and
 * shows them shuffled in a one-column RecyclerView with a banner ad above. The view setup
 * registers pull-to-refresh, posts a first load with the spinner on, and handles taps. Both
 * refresh paths call sendRequest, which refills the static arrayList and installs a new adapter. A
 * tap publishes that list through Globles.arrayList_Tmp and starts VideoViewActivity with the
 * tapped item and position, so the list's order must match the adapter's.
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

public class GoodNightStatusFragment extends PanoramaBaseFragment {

    private static final String ARG_POSITION = "position";

    private int position;

    RecyclerView recylerview;

    RelativeLayout rl_back, rl_admob;

    /**
     * Shared by all instances because it is static. It is cleared and refilled by each parsed
     * response and read by the tap handler.
     */
    public static ArrayList<ModelVideoList> arrayList = new ArrayList<>();
    public static ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Source of the list. Each array element is read for id, url, title, size and thum.
     */
    String mVideoUrl = "https://www.status-videos.example/ftpmarcury/videostatusallapi/v_good_night_status_kjsdfvkdjvn.php";
    Random random = new Random();

    public static String[] videoList;
    private String json;

    /**
     * Returns a new fragment carrying the position in its arguments under ARG_POSITION.
     */
    public static GoodNightStatusFragment newInstance(int position) {
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);

        GoodNightStatusFragment fragment = new GoodNightStatusFragment();
        fragment.setArguments(b);

        return fragment;
    }
    ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.all_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(final View view) {
        rl_admob = view.findViewById(R.id.rl_admob);
        // The banner is only created when online at view creation. Going online later does not add
        // it.
        if (Globles.isOnline(getActivity()))
            bannerAds();
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // Offline pulls stop the spinner right away, because no response will arrive to stop it.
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

        // Deferred with post so the refreshing indicator is drawn once the view is laid out. The
        // first load then follows the same online check as a pull.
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
        // The position given here indexes arrayList in its shuffled order, which is the order
        // handed to the adapter.
        ItemClickSupport.addTo(recylerview).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The interstitial is only attempted when online. Navigation to the video happens
                // regardless.
                if (Globles.isOnline(getActivity())) {
                    FullScreenAdMob.fullScreenAd(getActivity());
                }
                // The full list goes to the viewer via Globles.arrayList_Tmp. The extras name the
                // tapped entry and its index in that list.
                Globles.arrayList_Tmp.clear();
                Globles.arrayList_Tmp.addAll(arrayList);
                Intent i = new Intent(getActivity(), VideoViewActivity.class);
                i.putExtra("array", arrayList.get(position));
                i.putExtra("position", position);
                getActivity().startActivity(i);
            }
        });
    }

    /**
     * Creates a BANNER-sized AdView with the unit id from resources, attaches it to rl_admob and
     * starts loading it.
     */
    private void bannerAds() {
        AdView mAdView = new AdView(getActivity());
        mAdView.setAdUnitId(getResources().getString(R.string.admob_Banner));
        AdSize adSize = AdSize.BANNER;
        mAdView.setAdSize(adSize);
        AdRequest mAdRequest = new AdRequest.Builder().build();
        rl_admob.addView(mAdView);
        mAdView.loadAd(mAdRequest);
    }

    /**
     * Sends the request through the shared queue. Success, malformed data and network failure each
     * stop the spinner.
     */
    private void sendRequest() {
        StringRequest req = new StringRequest(mVideoUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A body that is not a JSON array throws here. The outer catch then stops the
                    // spinner and leaves the old list untouched.
                    JSONArray jsonArray = new JSONArray(response);
                    // The list is emptied only once the new array has parsed.
                    if (arrayList.size() > 0)
                        arrayList.clear();
                    JSONObject jsonObject;
                    try {
                        videoList = new String[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            ModelVideoList modelList = new ModelVideoList();
                            // Missing keys become empty strings through optString instead of
                            // failing the whole entry.
                            modelList.setId(jsonObject.optString("id"));
                            modelList.setVideoUrl(jsonObject.optString("url"));
                            modelList.setViewType(1);
                            modelList.setName(jsonObject.optString("title"));
                            modelList.setSize(jsonObject.optString("size"));
                            modelList.setThumbnail(jsonObject.optString("thum"));
                            // The first and every fifth entry use the second view type
                            if (i == 0 || i % 5 == 0) {
                                modelList.setViewType(2);
                                // The list was cleared and grows by one per iteration, so index i
                                // is always its current size and this behaves as an append. With 7
                                // entries, indices 0 and 5 become view type 2.
                                arrayList.add(i, modelList);
                            } else {
                                arrayList.add(modelList);
                            }
                        }
                        // A nanoTime-seeded shuffle gives a new order on every load. View types
                        // travel with their entries.
                        Collections.shuffle(arrayList, new Random(System.nanoTime()));
                        swipeRefreshLayout.setRefreshing(false);
                        // Each successful load replaces the adapter and sets a one-span
                        // GridLayoutManager, which is a single vertical column.
                        AdapterWithNative itemsAdapter = new AdapterWithNative(getActivity(), arrayList);
                        recylerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                        recylerview.setItemAnimator(new DefaultItemAnimator());
                        recylerview.setAdapter(itemsAdapter);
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
            public void onErrorResponse(VolleyError error) {
                // Errors only hide the spinner. The previous list stays on screen.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // The queue comes from Globles, keyed by this fragment's activity.
        RequestQueue queue = Globles.getRequestQueue(getActivity());
        queue.add(req);
    }
}
