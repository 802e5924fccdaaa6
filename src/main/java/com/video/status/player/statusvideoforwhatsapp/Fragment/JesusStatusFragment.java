/*
 * Shows a pull-to-refresh list of videos fetched as JSON from a fixed endpoint, adding a banner ad
 * when online and trying a full-screen ad on each tap. initView sets up the views and posts the
 * first load, and later pulls call sendRequest again when the device is online. sendRequest parses
 * the response into the static arrayList, gives index 0 and every fifth index after it view type
 * 2, shuffles the list and binds a new AdapterWithNative. Because arrayList is static, it is
 * shared by all instances of this fragment. A tap copies it into Globles.arrayList_Tmp and starts
 * VideoViewActivity with the tapped item and its index.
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

public class JesusStatusFragment extends PanoramaBaseFragment {

    /**
     * Static, so every instance shares it; sendRequest replaces its contents and the click handler
     * indexes it by tapped position, so both need the same order.
     */
    public static ArrayList<ModelVideoList> arrayList = new ArrayList<ModelVideoList>();
    public static ArrayList<Bitmap> bitmapArrayList = new ArrayList<Bitmap>();
    public static String videoList[];
    public static final String KEY_THUMBNAIL_IMAGE = "thumb_images";
    public static final String KEY_MESSAGE = "message";
    public static final String JSON_ARRAY = "posts";
    private String json;
    ProgressDialog progressDialog;
    RecyclerView recylerview;
    RelativeLayout rl_back, rl_admob;
    private SwipeRefreshLayout swipeRefreshLayout;
    int Select = 0;
    /**
     * Feed endpoint; sendRequest only fills the list if the body is a top-level JSON array of
     * objects.
     */
    String mVideoUrl = "https://www.videoapi.example/videostatusallapi/v_jesus_status_kdbvksdbvk.php";
    /**
     * Shared by produceNumber and pickItem for their random choices.
     */
    Random s = new Random();
    /**
     * Ten titles, so random indices over it range from 0 to 9.
     */
    String[] sList = new String[]{"Funny", "Romantic Video Status", "Breakup Video Status", "Love", "Sad Video", "Latest Video", "Happy Video", "Moment Video", "Cute Video", "Girl Video"};

    private static final String ARG_POSITION = "position";

    private int position;

    /**
     * Saves the position in the arguments bundle under ARG_POSITION, which the framework restores
     * when it re-creates the fragment.
     */
    public static JesusStatusFragment newInstance(int position) {
        JesusStatusFragment f = new JesusStatusFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflated unattached since the framework attaches the returned view; initView runs before
        // return so the listeners are in place.
        View rootView = inflater.inflate(
                R.layout.all_fragment, container, false);
        initView(rootView);
        return rootView;
    }

    /**
     * Returns a random index from 0 to sList.length - 1 and also records it in Select.
     */
    public int produceNumber() {
        Select = s.nextInt(((sList.length)));
        return Select;
    }

    /**
     * Returns one title chosen uniformly from sList using the shared Random; Select is not
     * changed.
     */
    public String pickItem() {
        return sList[s.nextInt(sList.length)];
    }

    /**
     * Setup runs banner, refresh listener, posted first load, then list and click handler.
     * Connectivity is checked once here for the banner, so a view created offline never gets one.
     */
    private void initView(View rootView) {
        rl_admob = rootView.findViewById(R.id.rl_admob);
        if (Globles.isOnline(getActivity())) {
            bannerAds();
        }

        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        // The layout already shows its spinner on a pull, so only the offline path must hide it
        // again.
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

        // The first load runs on a later UI-thread turn and turns the spinner on itself, because
        // no pull has done it.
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
        // The tapped position is used straight as an index into arrayList in its current shuffled
        // order.
        ItemClickSupport.addTo(recylerview)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        // The full-screen ad is only tried when online; the video screen opens in
                        // both cases.
                        if (Globles.isOnline(getActivity())) {

                            FullScreenAdMob.fullScreenAd(getActivity());
                        }
                        // Clearing first keeps arrayList_Tmp an exact copy of this list instead of
                        // growing on each tap, so the passed position refers to the same item in
                        // it.
                        Globles.arrayList_Tmp.clear();
                        Globles.arrayList_Tmp.addAll(JesusStatusFragment.arrayList);
                        Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                        intent.putExtra("array", arrayList.get(position));
                        intent.putExtra("position", position);
                        getActivity().startActivity(intent);
                    }
                });
    }

    /**
     * Creates the banner in code from the admob_Banner unit id at standard banner size, adds it to
     * rl_admob and then loads it.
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
     * Each call uses the app's one request queue. Success replaces the adapter, and failure only
     * hides the spinner.
     */
    private void sendRequest() {

        // A StringRequest with only a URL sends a GET, and Volley calls both listeners on the main
        // thread, so they may update views.
        StringRequest stringRequest = new StringRequest(mVideoUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            // The list is emptied after parsing, so a malformed body leaves it
                            // as it was.
                            JSONArray j = new JSONArray(response);
                            if (arrayList.size() > 0) {
                                arrayList.clear();
                            }
                            try {
                                videoList = new String[j.length()];
                                // One ModelVideoList per object; optString gives an empty string
                                // for a missing key instead of throwing.
                                for (int i = 0; i < j.length(); i++) {
                                    // Throws for a non-object element, jumping to the inner catch
                                    // after arrayList was already cleared and partly filled.
                                    JSONObject jsonObject = j.getJSONObject(i);

                                    final ModelVideoList video = new ModelVideoList();

                                    video.setId(jsonObject.optString("id"));
                                    video.setVideoUrl(jsonObject.optString("url"));
                                    video.setViewType(1);
                                    video.setName(jsonObject.optString("title"));
                                    video.setSize(jsonObject.optString("size"));
                                    video.setThumbnail(jsonObject.optString("thum"));
                                    // Index 0 and each multiple of 5 get view type 2, the rest
                                    // stay 1; for 12 items these are 0, 5 and 10. The list holds
                                    // exactly i entries at step i, so add(i, video) is an append.
                                    if (i == 0 || i % 5 == 0) {
                                        video.setViewType(2);
                                        arrayList.add(i, video);
                                    } else {
                                        arrayList.add(video);
                                    }
                                }
                                // The time-seeded shuffle moves the type-2 entries, so with 12
                                // items the three of them may end up at any position.
                                Collections.shuffle(arrayList, new Random(System.nanoTime()));
                                // The spinner is stopped here after a successful parse, else in
                                // the catch.
                                swipeRefreshLayout.setRefreshing(false);
                                // Each successful load installs a new adapter, layout manager and
                                // animator instead of refreshing the old one.
                                AdapterWithNative adapterWithNative = new AdapterWithNative(getActivity(),
                                        arrayList);

                                // A span count of 1 makes a single-column grid.
                                recylerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                                recylerview.setItemAnimator(new DefaultItemAnimator());
                                recylerview.setAdapter(adapterWithNative);

                            } catch (JSONException e) {
                                // An element was not an object: arrayList keeps the entries added
                                // before the failure, and any adapter left from an earlier load is
                                // told to redraw.
                                e.printStackTrace();
                                swipeRefreshLayout.setRefreshing(false);
                                if (recylerview.getAdapter() != null) {
                                    recylerview.getAdapter().notifyDataSetChanged();
                                }
                            }
                        } catch (JSONException e) {
                            // The body was not a JSON array, so the list and adapter keep their
                            // previous state and only the spinner stops.
                            e.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failure: the earlier list remains.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

        // Enqueuing starts the request asynchronously; this method returns before either listener
        // runs.
        Globles.getRequestQueue(getActivity()).add(stringRequest);

    }


}
