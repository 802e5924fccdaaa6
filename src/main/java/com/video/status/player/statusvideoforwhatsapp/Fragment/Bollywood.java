/*
 * Requests a JSON list of videos from one fixed endpoint through Volley and displays it, shuffled,
 * in a single-column RecyclerView under a pull-to-refresh layout via AdapterWithNative. Loading
 * happens once when the view is set up and again on each swipe, both gated by Globles.isOnline,
 * and the spinner is cleared on success, on JSON failure and on network error. Parsed items
 * replace the contents of a static arrayList shared by all instances of this class. Selecting a
 * row may trigger an interstitial, copies the list into Globles.arrayList_Tmp and launches
 * VideoViewActivity with that item and its index.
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

public class Bollywood extends PanoramaBaseFragment {
    private static final String ARG_POSITION = "position";
    public static final String JSON_ARRAY = "posts";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_THUMBNAIL_IMAGE = "thumb_images";
    public static String[] videoList;

    /**
     * Static, so every instance of this class shares it. The adapter displays it and the click
     * handler reads it, which is why a RecyclerView position indexes it directly.
     */
    public static ArrayList<ModelVideoList> arrayList = new ArrayList<ModelVideoList>();
    public static ArrayList<Bitmap> bitmapArrayList = new ArrayList<Bitmap>();
    private String json;
    private int position;
    ProgressDialog progressDialog;
    RecyclerView recylerview;
    private SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout rl_admob;
    RelativeLayout rl_back;
    int Select = 0;

    /**
     * This endpoint must answer with a top-level JSON array. A StringRequest made without a method
     * sends a GET.
     */
    String mVideoUrl = "https://www.statusapi.example/videostatusallapi/bollywood_rterfefdddew.php";

    /**
     * One generator is shared by produceNumber and pickItem, and each call is uniform over the ten
     * strings in sList.
     */
    Random s = new Random();
    String[] sList = new String[]{"Sad Pictures",
            "Sad Definition Video Status", "Sad Love Video Status","Sad Person","Sad Video","Sad Man Video","Dictionary Sad Video",
            "Sad Boy Video", "Sad Songs List Video", "Sad Girl Video"};

    /**
     * The position is saved under ARG_POSITION in the argument bundle, which survives the
     * framework recreating the fragment.
     */
    public static Bollywood newInstance(int position) {
        Bollywood f = new Bollywood();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {

        // Inflated with attach set to false because the fragment manager inserts the returned
        // view. initView runs first so the first load and the listeners are in place.
        View inflate = layoutInflater.inflate(R.layout.all_fragment, viewGroup, false);
        initView(inflate);
        return inflate;
    }


    /**
     * Saves a uniform index from [0, sList.length) into Select and returns it, which is 0 to 9
     * here.
     */
    public int produceNumber() {
        Select = s.nextInt(sList.length);
        return Select;
    }

    /**
     * Independent draw that leaves Select unchanged. nextInt(10) returns 0..9, so the array access
     * cannot go out of range.
     */
    public String pickItem() {
        int randomNumber = s.nextInt(sList.length);
        return sList[randomNumber];
    }

    private void initView(View view) {

        rl_admob = view.findViewById(R.id.rl_admob);
        // A banner is requested only if a connection exists while the view is built, and it is not
        // retried later.
        if (Globles.isOnline(getActivity())) {
            bannerAds();
        }
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            // The swipe has already shown the spinner, so only the offline case needs to turn it
            // off.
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
        // Posting runs this initial load after initView has returned. The spinner is switched on
        // in code since there was no swipe.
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
        ItemClickSupport.addTo(recylerview).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView,
                                              int position, View v) {
                        // The interstitial depends on connectivity, but opening the player does
                        // not.
                        if (Globles.isOnline(getActivity())) {
                            FullScreenAdMob.fullScreenAd(getActivity());
                        }
                        // The holder is cleared before copying, so repeated taps do not stack
                        // duplicate entries in it.
                        Globles.arrayList_Tmp.clear();
                        Globles.arrayList_Tmp.addAll(arrayList);
                        Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                        // The clicked position indexes arrayList, which is the list the adapter
                        // was constructed with.
                        intent.putExtra("array", arrayList.get(position));
                        intent.putExtra("position", position);
                        getActivity().startActivity(intent);
                    }
                });
    }


    /**
     * Builds a BANNER-size AdView from the resource unit id, attaches it to rl_admob, and then
     * starts loading an ad.
     */
    private void bannerAds() {
        AdView mAdView = new AdView(getActivity());
        mAdView.setAdUnitId(getResources().getString(R.string.admob_Banner));
        mAdView.setAdSize(AdSize.BANNER);
        AdRequest adReq = new AdRequest.Builder().build();
        rl_admob.addView(mAdView);
        mAdView.loadAd(adReq);
    }


    /**
     * Puts a single GET on the queue from Globles. The listeners fire later with the result, and
     * every path ends with the spinner off.
     */
    private void sendRequest() {


        RequestQueue requestQueue = Globles.getRequestQueue(getActivity());
        StringRequest stringRequest = new StringRequest(mVideoUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    // A body that is not a JSON array throws here, and the outer catch only hides
                    // the spinner, so the shown list and adapter are untouched.
                    JSONArray jsonArray = new JSONArray(response);
                    // The list is cleared only once parsing has succeeded, so a malformed body
                    // cannot blank the screen.
                    if (arrayList.size() > 0)
                        arrayList.clear();
                    try {
                        videoList = new String[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            ModelVideoList video = new ModelVideoList();
                            // optString gives an empty string for a missing key, so entries
                            // without some fields are still kept.
                            video.setId(jsonObject.optString("id"));
                            video.setVideoUrl(jsonObject.optString("url"));
                            video.setViewType(1);
                            video.setName(jsonObject.optString("title"));
                            video.setSize(jsonObject.optString("size"));
                            video.setThumbnail(jsonObject.optString("thum"));
                            // every fifth item (and the first) is shown with the native-ad view type
                            if (i == 0 || i % 5 == 0) {
                                video.setViewType(2);
                                // The list was just cleared, so it holds exactly i items here and
                                // add(i, video) appends like the else branch. For example, 11
                                // entries mark indices 0, 5 and 10 with view type 2.
                                arrayList.add(i, video);
                            } else {
                                arrayList.add(video);
                            }

                        }
                        // Shuffling moves the view-type-2 items away from indices 0, 5, 10 … into
                        // random places. The nanoTime seed gives a new order on every load.
                        Collections.shuffle(arrayList, new Random(System.nanoTime()));

                        swipeRefreshLayout.setRefreshing(false);
                        // A new adapter is created for each successful load instead of notifying
                        // the earlier one.
                        AdapterWithNative adapterWithNative = new AdapterWithNative(getActivity(),
                                arrayList);
                        // A span count of 1 means one item per row.
                        recylerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                        recylerview.setItemAnimator(new DefaultItemAnimator());
                        recylerview.setAdapter(adapterWithNative);

                    } catch (JSONException e) {
                        // This runs if an element is not a JSON object. Items added before it stay
                        // in arrayList, and an existing adapter is asked to redraw.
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

                // A network or HTTP failure only stops the spinner, and the list on screen is
                // kept.
                swipeRefreshLayout.setRefreshing(false);

            }
        });
        // Enqueuing starts the request asynchronously, so this method returns immediately.
        requestQueue.add(stringRequest);


    }

}
