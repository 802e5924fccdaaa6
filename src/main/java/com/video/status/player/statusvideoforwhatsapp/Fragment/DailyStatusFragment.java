/*
 * Fetches a JSON array of video entries from mVideoUrl through Volley and shows them in a
 * single-column RecyclerView that can be pulled to refresh, with a banner when online. initView
 * adds the banner, routes the refresh gesture and a posted first load into sendRequest, and sets
 * the tap handler. sendRequest's response handler refills the static arrayList, shuffles it and
 * binds a fresh AdapterWithNative. Tapping an item copies that list into Globles.arrayList_Tmp and
 * starts VideoViewActivity with the item and its index.
 */
package com.video.status.player.statusvideoforwhatsapp.Fragment;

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

public class DailyStatusFragment extends PanoramaBaseFragment {
    RelativeLayout rl_admob;
    RecyclerView recylerview;
    private static final String ARG_POSITION = "position";
    public static ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
    public static String[] videoList;
    /**
     * Static and shared by all instances of this class; the same shuffled list feeds the adapter
     * and is indexed on tap.
     */
    public static ArrayList<ModelVideoList> arrayList = new ArrayList<>();

    private SwipeRefreshLayout swipeRefreshLayout;
    String mVideoUrl = "https://www.statusapi.example/videostatusallapi/daily_status_wqeqedsdefew.php";


    /**
     * Arguments survive the fragment being recreated by Android through the no-argument
     * constructor, so the index is passed in the Bundle.
     */
    public static DailyStatusFragment newInstance(int position) {
        Bundle args = new Bundle();
        DailyStatusFragment f = new DailyStatusFragment();
        args.putInt(ARG_POSITION, position);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initialize the view
        View view = inflater.inflate(R.layout.all_fragment, container, false);
        // initView finds children of the inflated view, so it runs before the view is returned.
        initView(view);
        return view;

    }



    Random s = new Random();


    private void initView(View view) {


        rl_admob = view.findViewById(R.id.rl_admob);
        // Checked once while the view is built, so an offline start leaves the banner area empty
        // for this view.
        if (Globles.isOnline(getActivity())) {
            bannerAds();
        }
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull has already shown the spinner, so when offline it is switched off here.
                if (Globles.isOnline(getActivity())) {
                    sendRequest();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), "Required Internet Connection..", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Runs once the view is laid out, so the first load shows the spinner; offline it shows a
        // toast and stops the spinner.
        swipeRefreshLayout.post(new Runnable() {
            // By the time this runs initView has finished, so recylerview is already set for the
            // response handler.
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

        ItemClickSupport.addTo(recylerview).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recylerview, int position, View v) {

                if (Globles.isOnline(getActivity())) {
                    FullScreenAdMob.fullScreenAd(getActivity());
                }
                // The full list goes into the global list so VideoViewActivity can use it with the
                // index sent below.
                Globles.arrayList_Tmp.clear();
                Globles.arrayList_Tmp.addAll(arrayList);

                Intent in = new Intent(getActivity(), VideoViewActivity.class);
                // putExtra with ModelVideoList compiles only if that type is Serializable or
                // Parcelable.
                in.putExtra("array", arrayList.get(position));
                in.putExtra("position", position);
                getActivity().startActivity(in);
            }
        });

    }

    /**
     * The banner is built, loaded and shown in rl_admob.
     */
    private void bannerAds() {
        AdView adView = new AdView(getActivity());
        adView.setAdUnitId(getResources().getString(R.string.admob_Banner));
        adView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        rl_admob.addView(adView);
        adView.loadAd(adRequest);
    }

    private void sendRequest() {

        // A GET request; Volley delivers both callbacks on the main thread, which is why views are
        // updated directly inside them.
        StringRequest req = new StringRequest(mVideoUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // Parsed before the list is emptied, so bad JSON leaves the old list in place.
                    JSONArray array = new JSONArray(response);
                    if (arrayList.size() > 0) {
                        arrayList.clear();
                    }

                    try {
                        videoList = new String[array.length()];
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);

                            final ModelVideoList item = new ModelVideoList();

                            // A missing key gives an empty string from optString, not an
                            // exception.
                            item.setId(jsonObject.optString("id"));
                            item.setVideoUrl(jsonObject.optString("url"));
                            item.setViewType(1);
                            item.setName(jsonObject.optString("title"));
                            item.setSize(jsonObject.optString("size"));
                            item.setThumbnail(jsonObject.optString("thum"));
                            // the first item and every fifth one get view type 2
                            if ((i == 0) || (i % 5 == 0)) {
                                item.setViewType(2);
                                // Items are added one per pass, so the list size equals i here and
                                // add(i, item) appends; at i = 10 the list holds indices 0 to 9
                                // and the item goes to 10.
                                arrayList.add(i, item);
                            } else {
                                arrayList.add(item);
                            }
                        }

                        // Seeded from nanoTime, so each load shows a different order and the
                        // type-2 items no longer sit at every fifth slot.
                        Collections.shuffle(arrayList, new Random(System.nanoTime()));
                        // On a JSONException this line is skipped and the catch stops the spinner.
                        swipeRefreshLayout.setRefreshing(false);

                        // Each successful load binds a new adapter; span count 1 gives one column.
                        AdapterWithNative mAdapter = new AdapterWithNative(getActivity(), arrayList);
                        recylerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                        recylerview.setItemAnimator(new DefaultItemAnimator());
                        recylerview.setAdapter(mAdapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        swipeRefreshLayout.setRefreshing(false);
                        // An element that is not a JSON object lands here after the list was
                        // cleared and part refilled, so the current adapter, if set, redraws what
                        // is left.
                        if (recylerview.getAdapter() != null) {
                            recylerview.getAdapter().notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The response was not a JSON array; arrayList was never touched.
                    swipeRefreshLayout.setRefreshing(false);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only stops the spinner; the previous list stays on screen.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Every request goes to the app's one queue.
        RequestQueue queue = Globles.getRequestQueue(getActivity());
        queue.add(req);
    }

}
