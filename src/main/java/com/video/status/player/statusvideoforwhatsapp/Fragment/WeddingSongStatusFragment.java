/*
 * Shows a single-column list of video statuses fetched as JSON from a fixed URL, with a banner ad
 * above it and pull-to-refresh. initView wires the views: it loads the banner when online, starts
 * one fetch once the refresh layout is attached, points the refresh gesture at the same fetch, and
 * opens VideoViewActivity when an item is tapped. sendRequest parses the response into the static
 * arrayList, shuffles it and installs a fresh adapter built from that list, so the click handler's
 * position indexes the list the adapter was given. Because arrayList is static, every instance of
 * this fragment shares it and each fetch overwrites it.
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

public class WeddingSongStatusFragment extends PanoramaBaseFragment {
    public static String videoList[];
    private static final String ARG_POSITION = "position";
    /**
     * Static, so it outlives the fragment and is shared by all its instances; sendRequest clears
     * and refills it, and the click handler copies it into Globles.arrayList_Tmp.
     */
    public static ArrayList<ModelVideoList> arrayList = new ArrayList<ModelVideoList>();
    public static ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
    RecyclerView recylerview;
    private int position;
    private SwipeRefreshLayout swipeRefreshLayout;
    public static final String JSON_ARRAY = "posts";
    public static final String KEY_THUMBNAIL_IMAGE = "thumb_images";
    public static final String KEY_MESSAGE = "message";
    private String json;
    RelativeLayout rl_admob, rl_back;
    ProgressDialog progressDialog;
    int Select = 0;

    String mVideoUrl = "https://api.statusfeed.example/ftpmarcury/videostatusallapi/wedding_status_gfjikdfjbvkldgklgbd.php";

    Random random = new Random();

    /**
     * Puts position in the arguments bundle under ARG_POSITION, where the framework keeps it when
     * it recreates the fragment.
     */
    public static WeddingSongStatusFragment newInstance(int position) {
        WeddingSongStatusFragment f = new WeddingSongStatusFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.all_fragment, container, false);
        initView(rootView);

        return rootView;
    }

    public int produceNumber() {
        Select = random.nextInt(sList.length);
        return Select;
    }

    /**
     * Every findViewById here reads from the freshly inflated root. The first fetch is posted
     * rather than run, so it starts after this method returns, by which time recylerview is
     * assigned.
     */
    private void initView(View rootView) {
        rl_admob = rootView.findViewById(R.id.rl_admob);
        // The banner is only requested if the device is online when the view is created; a later
        // refresh does not retry it.
        if (Globles.isOnline(getActivity())) {
            bannerAds();
        }
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The refresh gesture has already started the spinner, so the offline branch must
                // turn it off or it keeps spinning.
                if (Globles.isOnline(getActivity())) {
                    sendRequest();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), "Required Internet Connection..", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Posting defers the first load until the layout is attached, so setRefreshing(true)
        // actually shows the spinner; the offline branch mirrors the refresh listener.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);

                if (Globles.isOnline(getActivity())) {
                    sendRequest();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), "Required Internet Connection..", Toast.LENGTH_SHORT)
                            .show();
                }

            }
        });


        recylerview = rootView.findViewById(R.id.recylerview);
        ItemClickSupport.addTo(recylerview).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The interstitial is only requested when online, but the video activity starts in
                // either case.
                if (Globles.isOnline(getActivity())) {
                    FullScreenAdMob.fullScreenAd(getActivity());
                }
                // The shared temporary list is replaced with a copy of the current list in its
                // shuffled order, so index position in that copy is the same item sent in the
                // "array" extra.
                Globles.arrayList_Tmp.clear();
                Globles.arrayList_Tmp.addAll(arrayList);
                Intent in = new Intent(getActivity(), VideoViewActivity.class);
                in.putExtra("array", arrayList.get(position));
                in.putExtra("position", position);
                getActivity().startActivity(in);
            }
        });
    }

    /**
     * The banner is built, added to rl_admob and loaded here.
     */
    private void bannerAds() {
        AdView mAdView = new AdView(getActivity());
        mAdView.setAdUnitId(getResources().getString(R.string.admob_Banner));
        mAdView.setAdSize(AdSize.BANNER);
        rl_admob.addView(mAdView);
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    String [] sList = { "Romantic Pictures" , "Romantic Definition Video Status" ,
            "Romantic Love Video Status" , "Romantic Person",
            "Romantic Video" , "Romantic Man Video",
            "Dictionary Romantic Video" , "Romantic Boy Video",
            "Romantic Songs List Video" , "Romantic Girl Video" };

    public String pickItem() {
        return sList[random.nextInt(sList.length)];
    }

    /**
     * Each call uses the app's one Volley queue. The response must be a top-level JSON array,
     * otherwise parsing throws and the catch stops the spinner.
     */
    private void sendRequest() {
        RequestQueue requestQueue = Globles.getRequestQueue(getActivity());
        // Volley delivers both listeners on the main thread, which is why they update views
        // directly.
        StringRequest stringRequest = new StringRequest(mVideoUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The old items are cleared after parsing, so a failed parse leaves the list
                    // stale rather than empty.
                    JSONArray jsonArray = new JSONArray(response);
                    if (arrayList.size() > 0) {
                        arrayList.clear();
                    }
                    try {
                        videoList = new String[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject row = jsonArray.getJSONObject(i);

                            ModelVideoList mv = new ModelVideoList();
                            // optString returns an empty string for a missing key, so a row
                            // lacking any field is still added with that field empty.
                            mv.setId(row.optString("id"));
                            mv.setVideoUrl(row.optString("url"));
                            // Every item starts as view type 1; the check below may change it to
                            // 2.
                            mv.setViewType(1);
                            mv.setName(row.optString("title"));
                            mv.setSize(row.optString("size"));
                            mv.setThumbnail(row.optString("thum"));

                            // the first and every fifth item use view type 2
                            if (i == 0 || i % 5 == 0) {
                                mv.setViewType(2);
                                // Worked example: with 12 rows, indices 0, 5 and 10 get type 2.
                                // The list was just cleared, so its size equals i here and add(i,
                                // mv) appends exactly as add(mv) does.
                                arrayList.add(i, mv);
                            } else {
                                arrayList.add(mv);
                            }
                        }


                        // The shuffle also moves the type 2 items, so they mark positions in the
                        // response rather than in the grid; seeding from nanoTime gives a new
                        // order on each fetch.
                        Collections.shuffle(arrayList, new Random(System.nanoTime()));

                        swipeRefreshLayout.setRefreshing(false);

                        // Every successful response installs a new adapter and layout manager; a
                        // span count of 1 gives a single column.
                        AdapterWithNative awn = new AdapterWithNative(getActivity(), arrayList);
                        recylerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                        recylerview.setItemAnimator(new DefaultItemAnimator());
                        recylerview.setAdapter(awn);

                    } catch (JSONException e) {
                        // Reached when a row is not a JSON object; arrayList is by then cleared
                        // and partly refilled, and any existing adapter is notified so the view
                        // redraws.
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

                // Network and HTTP errors only stop the spinner; the list keeps its previous
                // contents and no message is shown.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // With no method given, StringRequest sends a GET; it runs asynchronously and the
        // listeners above fire later.
        requestQueue.add(stringRequest);
    }
}
