/*
 * Fetches a JSON array of videos from a fixed endpoint and lists them in one column. A banner and
 * a full-screen ad on taps are shown only while Globles.isOnline reports a connection. initView
 * connects pull-to-refresh, posts the first load and sets the tap handler, and both load paths
 * call sendRequest. Its listeners refill the static arrayList, mark some entries as native ad
 * slots, shuffle them and attach a new AdapterWithNative. Taps copy the list into
 * Globles.arrayList_Tmp and open VideoViewActivity with the entry and its index, and produceNumber
 * and pickItem draw random labels from sList.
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

public class HitSongFragment extends PanoramaBaseFragment {
    private static final String ARG_POSITION = "position";
    public static final String JSON_ARRAY = "posts";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_THUMBNAIL_IMAGE = "thumb_images";
    RecyclerView recylerview;
    ProgressDialog progressDialog;
    private int position;
    private String json;
    public static String[] videoList;
    RelativeLayout rl_admob;
    RelativeLayout rl_back;
    /**
     * Static and shared by every instance of this class, so it outlives the view; sendRequest
     * refills it and the tap handler reads it by position.
     */
    public static ArrayList<ModelVideoList> arrayList = new ArrayList<>();
    public static ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();

    /**
     * Puts the position into the arguments Bundle under ARG_POSITION, which the framework restores
     * when it re-creates the fragment.
     */
    public static HitSongFragment newInstance(int position) {
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        HitSongFragment f = new HitSongFragment();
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
    int Select = 0;

    /**
     * Stores in Select an index from 0 to sList.length - 1, 0 to 9 for the ten labels, and returns
     * it. s and sList are set by field initializers during construction, so they exist before this
     * can be called.
     */
    public int produceNumber() {
        Select = s.nextInt(sList.length);
        return Select;
    }

    /**
     * Makes its own draw, independent of Select, and returns that label; the same label can come
     * back twice in a row.
     */
    public String pickItem() {
        return sList[s.nextInt(sList.length)];
    }


    private void initView(final View view) {
        rl_admob = view.findViewById(R.id.rl_admob);
        // The banner is created only here, once per view, so going online later does not add it to
        // this view.
        if (Globles.isOnline(getActivity())) {
            bannerAds();
        }
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // The gesture has already turned the spinner on, so the offline branch must turn it off.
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
        // The post defers the first load until after onCreateView returns, and the spinner is
        // switched on by hand because no gesture did it; every new view sends its own request.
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
        // The position received is used directly as an index into arrayList, from which the
        // current adapter was built.
        ItemClickSupport.addTo(recylerview).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (Globles.isOnline(getActivity())) {
                    FullScreenAdMob.fullScreenAd(getActivity());
                }
                // The full list is copied in its shuffled order, so the position extra refers to
                // the same entry in arrayList_Tmp.
                Globles.arrayList_Tmp.clear();
                Globles.arrayList_Tmp.addAll(arrayList);
                Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                intent.putExtra("array", arrayList.get(position));
                intent.putExtra("position", position);
                getActivity().startActivity(intent);
            }
        });
    }

    String mVideoUrl = "https://api.statusvideo.example/videostatusallapi/hit_song_status_gdfjlkgdlfkgjrklj.php";
    Random s = new Random();
    /**
     * Splitting on commas gives the same ten labels in order; none contains a comma, so no label
     * is cut in two.
     */
    String[] sList = "Funny,Romantic Video Status,Breakup Video Status,Love,Sad Video,Latest Video,Happy Video,Moment Video,Cute Video,Girl Video".split(",");

    /**
     * Creates a new AdView with the admob_Banner unit id and adds it to rl_admob before loading,
     * so the slot is in the layout while the ad loads.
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
     * Fetches the JSON array, rebuilds arrayList and attaches a new adapter. Each call uses the
     * app's one Volley queue.
     */
    private void sendRequest() {
        StringRequest stringRequest = new StringRequest(mVideoUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The body must be a top-level JSON array, otherwise JSONException is
                            // thrown and the catch stops the spinner.
                            JSONArray jsonArray = new JSONArray(response);
                            // The list is emptied only after the body has parsed, so a parse
                            // failure leaves the old list with the old adapter.
                            if (arrayList.size() > 0) {
                                arrayList.clear();
                            }
                            try {
                                videoList = new String[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // getJSONObject throws for an element that is not an object,
                                    // which reaches the inner catch after the list was cleared and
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
                                        // For 16 entries, i = 0, 5, 10 and 15 become type 2 and
                                        // the remaining twelve stay type 1.
                                        model.setViewType(2);
                                        // At step i the list holds exactly i entries, so this
                                        // insert lands at the end, the same as add(model).
                                        arrayList.add(i, model);
                                    } else {
                                        arrayList.add(model);
                                    }
                                }
                                // Type-2 entries are shuffled too, so they do not stay at
                                // multiples of five; seeding from nanoTime gives a new order on
                                // each load.
                                Collections.shuffle(arrayList, new Random(System.nanoTime()));
                                // The spinner stops here, in the error listener or, on a
                                // JSONException, in the catch blocks.
                                swipeRefreshLayout.setRefreshing(false);
                                // Every successful load sets a new adapter, layout manager and
                                // animator; a span count of 1 keeps the grid to one column.
                                AdapterWithNative adapter = new AdapterWithNative(getActivity(), arrayList);
                                recylerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                                recylerview.setItemAnimator(new DefaultItemAnimator());
                                recylerview.setAdapter(adapter);

                            } catch (JSONException e) {
                                // Here the list holds only the entries parsed before the bad
                                // element, unshuffled; an adapter from an earlier load is asked to
                                // redraw, and on a first load there is none, so nothing is shown.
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
                // Network and HTTP errors only stop the spinner; arrayList and the adapter are
                // kept and no message is shown.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Adding to the queue sends the request; the listeners run once it finishes.
        RequestQueue requestQueue = Globles.getRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

}
