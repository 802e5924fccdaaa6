/*
 * Fetches a JSON list of videos from a fixed endpoint and shows it as one shuffled column, with a
 * banner ad and an interstitial on tap. initView builds the banner, wires pull-to-refresh and
 * posts an initial load; both routes call sendRequest only when online. The response rebuilds the
 * static arrayList and sets a new adapter. Tapping a row copies that list into
 * Globles.arrayList_Tmp and starts VideoViewActivity with the row and its index.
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
 * The static fields belong to the class, not to one view, so they keep the last load across new
 * instances until a new reply replaces it.
 */
public class SaiBabaVideoStatusFragment extends PanoramaBaseFragment {

    private static final String ARG_POSITION = "position";
    private int position;
    RecyclerView recylerview;
    ProgressDialog progressDialog;
    private String json;
    /**
     * Holds the rows in shuffled display order. Taps, the temp list copy and the adapter all index
     * into it.
     */
    public static ArrayList<ModelVideoList> arrayList = new ArrayList<ModelVideoList>();
    RelativeLayout rl_admob, rl_back;
    private SwipeRefreshLayout swipeRefreshLayout;
    public static ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
    public static String[] videoList;
    /**
     * The endpoint must return a top-level JSON array whose objects use the fields id, url, title,
     * size and thum.
     */
    String mVideoUrl = "https://api.videostatus.example/ftpmarcury/videostatusallapi/v_saibaba_status_kdjnvfdfkjnvd.php";
    Random s = new Random();

    /**
     * The position is stored in the arguments Bundle under "position", so the framework restores
     * it when it re-creates the fragment.
     */
    public static SaiBabaVideoStatusFragment newInstance(int position) {
        SaiBabaVideoStatusFragment f = new SaiBabaVideoStatusFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);

        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView expects the layout to contain rl_admob, swipe_refresh_layout and recylerview.
        // The view is not attached here, because the fragment manager does that.
        View v = inflater.inflate(R.layout.all_fragment, container, false);
        initView(v);
        return v;
    }

    private void initView(View v) {
        rl_admob = v.findViewById(R.id.rl_admob);
        // Checked only at view creation. Coming online later does not add a banner to this view.
        if (Globles.isOnline(getActivity())) {
            bannerAds();
        }

        swipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout);

        // When offline, the refresh gesture's spinner is stopped here, since no request is sent
        // that would stop it.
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
        // Deferred until the view is attached, so the spinner can be shown for the first load. The
        // request callbacks turn it off again.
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

        recylerview = v.findViewById(R.id.recylerview);
        ItemClickSupport.addTo(recylerview).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (Globles.isOnline(getActivity())) {
                    // Shown only when online, and before the list copy and the activity launch.
                    FullScreenAdMob.fullScreenAd(getActivity());
                }
                // Copied on each tap, so the index passed below matches the same row in the temp
                // list.
                Globles.arrayList_Tmp.clear();
                Globles.arrayList_Tmp.addAll(arrayList);

                Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                // The model object is passed through putExtra's Serializable or Parcelable
                // overload, so ModelVideoList must implement one of those.
                intent.putExtra("array",arrayList.get(position));
                intent.putExtra("position", position);
                getActivity().startActivity(intent);
            }
        });

    }

    private void bannerAds() {

        // Each call adds another AdView to rl_admob, using the banner size and the unit ID from
        // R.string.admob_Banner; initView calls it once per view.
        AdView mAdView = new AdView(getActivity());
        mAdView.setAdUnitId(getResources().getString(R.string.admob_Banner));

        mAdView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        rl_admob.addView(mAdView);
        mAdView.loadAd(adRequest);
    }


    /**
     * Each call uses the app's one RequestQueue. Overlapping refreshes each clear and refill the
     * same static list.
     */
    private void sendRequest() {
        RequestQueue requestQueue = Globles.getRequestQueue(getActivity());

        // A URL-only StringRequest is a GET, and Volley runs both listeners on the main thread,
        // which allows the view calls inside them.
        StringRequest stringRequest = new StringRequest(mVideoUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A malformed body throws here, before the clear. The list stays as it
                            // was and the catch stops the spinner.
                            JSONArray jsonArray = new JSONArray(response);
                            if(arrayList.size()>0){
                                arrayList.clear();
                            }
                            try {
                                JSONObject jsonObject;
                                videoList = new String[jsonArray.length()];
                                // Exactly one row is added per pass, so the list size equals i at
                                // the start of each pass.
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    // A non-object element throws here and goes to the inner
                                    // catch, leaving only the rows parsed so far in the cleared
                                    // list.
                                    jsonObject = jsonArray.getJSONObject(i);
                                    ModelVideoList modelVideoList = new ModelVideoList();
                                    modelVideoList.setId(jsonObject.optString("id"));
                                    modelVideoList.setVideoUrl(jsonObject.optString("url"));
                                    modelVideoList.setViewType(1);
                                    modelVideoList.setName(jsonObject.optString("title"));
                                    modelVideoList.setSize(jsonObject.optString("size"));
                                    modelVideoList.setThumbnail(jsonObject.optString("thum"));
                                    // the first and every fifth entry get view type 2
                                    if (i == 0 || i % 5 == 0) {
                                        modelVideoList.setViewType(2);
                                        // Since the size equals i, this insert lands at the end,
                                        // the same as the else branch. With 7 rows, indexes 0 and
                                        // 5 get type 2 before shuffling.
                                        arrayList.add(i, modelVideoList);
                                    } else {
                                        arrayList.add(modelVideoList);
                                    }

                                }
                                // A clock-based seed gives a different order on each load,
                                // scattering the type-2 rows.
                                Collections.shuffle(arrayList, new Random(System.nanoTime()));

                                // Spinner stopped once parsing has finished without an exception.
                                swipeRefreshLayout.setRefreshing(false);
                                // A new adapter and a one-span grid, that is, a single column, are
                                // installed on every successful load.
                                AdapterWithNative adapterLocalVideo = new AdapterWithNative(getActivity(), arrayList);
                                recylerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                                recylerview.setItemAnimator(new DefaultItemAnimator());
                                recylerview.setAdapter(adapterLocalVideo);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                swipeRefreshLayout.setRefreshing(false);
                                // With no earlier successful load there is no adapter to refresh.
                                // Otherwise it redraws the list, which has already been cleared
                                // and partly refilled.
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
                // Network and HTTP failures only stop the spinner. The previous rows remain, and
                // no message is shown.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // The request is queued and runs in the background, and the method returns immediately.
        requestQueue.add(stringRequest);
    }


}
