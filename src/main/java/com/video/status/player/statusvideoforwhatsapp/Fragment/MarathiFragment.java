/*
 * Fetches a list of status videos from a fixed endpoint and shows it as one column in a
 * RecyclerView, with a banner ad and pull-to-refresh. onCreateView calls initView, which wires the
 * banner, the refresh listener, a first load posted to the SwipeRefreshLayout, and the item click
 * handler. Each load goes through sendRequest; its Volley callback rebuilds the static arrayList,
 * shuffles it and sets a new AdapterWithNative. A click indexes that static list, copies it into
 * Globles.arrayList_Tmp and starts VideoViewActivity. produceNumber and pickItem pick random
 * entries from the sList labels.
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

public class MarathiFragment extends PanoramaBaseFragment {

    private static final String ARG_POSITION = "position";
    /**
     * Shared by every instance of this class because it is static; sendRequest rebuilds it in
     * place and the click handler reads it by position.
     */
    public static ArrayList<ModelVideoList> arrayList = new ArrayList<>();
    public static String[] videoList;
    public static ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
    ProgressDialog progressDialog;
    int Select = 0;
    /**
     * Ten labels that produceNumber and pickItem draw from at random.
     */
    String[] sList = {"Funny", "Romantic Video Status", "Breakup Video Status", "Love", "Sad Video", "Latest Video", "Happy Video",
            "Moment Video", "Cute Video", "Girl Video"};
    /**
     * The response must be a top-level JSON array whose objects carry id, url, title, size and
     * thum.
     */
    String mVideoUrl = "https://www.videostatus.example/ftpmarcury/videostatusallapi/marathi_status_vnbghnbnythnbg.php";
    private int position;
    public static final String JSON_ARRAY = "posts";
    public static final String KEY_THUMBNAIL_IMAGE = "thumb_images";
    public static final String KEY_MESSAGE = "message";
    private String json;
    RecyclerView recylerview;
    private SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout rl_admob;
    RelativeLayout rl_back;
    Random random = new Random();

    /**
     * The position is stored in the arguments, which survive when the framework recreates the
     * fragment.
     */
    public static MarathiFragment newInstance(int position) {
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        MarathiFragment f = new MarathiFragment();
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

    /**
     * Draws an index from 0 to sList.length - 1 (here 0 to 9), stores it in Select and returns it;
     * Select keeps that value until the next call.
     */
    public int produceNumber() {
        Select = random.nextInt(sList.length);
        return Select;
    }

    /**
     * Draws a fresh index instead of reading Select, so the label need not match produceNumber's
     * last result, and Select is left unchanged.
     */
    public String pickItem() {
        return sList[random.nextInt(sList.length)];
    }

    private void initView(View view) {

        rl_admob = view.findViewById(R.id.rl_admob);
        // The banner is only requested when online. The AdView it builds is added to rl_admob.
        if (Globles.isOnline(getActivity())) {
            bannerAds();
        }

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // The swipe gesture has already started the spinner, so when offline it must be stopped
        // here or it keeps spinning.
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


        // Posting makes setRefreshing(true) take effect after layout. When offline, the spinner is
        // stopped and the toast shows.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Unlike a swipe, this programmatic load must switch the spinner on itself;
                // success, both catches and the error listener all switch it off.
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
        // The position from ItemClickSupport is used as-is to index the static arrayList, so it
        // assumes the adapter shows that list in the same order.
        ItemClickSupport.addTo(recylerview).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (Globles.isOnline(getActivity())) {
                    FullScreenAdMob.fullScreenAd(getActivity());
                }
                // Cleared first so that arrayList_Tmp holds only this list's items, not leftovers
                // from an earlier click or another category.
                Globles.arrayList_Tmp.clear();
                Globles.arrayList_Tmp.addAll(arrayList);
                Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                // position is the clicked item's index in arrayList, e.g. 2 for arrayList.get(2),
                // the list just copied into arrayList_Tmp.
                intent.putExtra("array", arrayList.get(position));
                intent.putExtra("position", position);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Uses the admob_Banner string resource as the unit id and attaches the view to rl_admob
     * before loadAd is called.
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
     * Each call sends one GET through the app's one Volley queue. Success rebuilds the list and
     * adapter, and an error only stops the spinner.
     */
    private void sendRequest() {

        // Both listeners run on the main thread under Volley's default delivery, so they can
        // change views directly.
        RequestQueue queue = Globles.getRequestQueue(getActivity());
        StringRequest stringRequest = new StringRequest(mVideoUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The list is cleared after parsing. Because of that, a response that
                            // is not a JSON array leaves the list as it was, and the catch stops
                            // the spinner.
                            JSONArray jsonArray = new JSONArray(response);
                            if (arrayList.size() > 0) {
                                arrayList.clear();
                            }

                            try {
                                videoList = new String[jsonArray.length()];
                                // Example: 7 objects give view type 2 at indices 0 and 5 and view
                                // type 1 at the other five.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    ModelVideoList video = new ModelVideoList();
                                    video.setId(jsonObject.optString("id"));
                                    video.setVideoUrl(jsonObject.optString("url"));
                                    video.setViewType(1);
                                    video.setName(jsonObject.optString("title"));
                                    video.setSize(jsonObject.optString("size"));
                                    video.setThumbnail(jsonObject.optString("thum"));

                                    // the first and every fifth item use view type 2
                                    if (i == 0 || i % 5 == 0) {
                                        video.setViewType(2);
                                        // Inserting at i is the same as appending: the loop starts
                                        // on an empty list and adds one item per pass, so at i =
                                        // 10 the list already has ten items.
                                        arrayList.add(i, video);
                                    } else {
                                        arrayList.add(video);
                                    }
                                }

                                // Shuffling after the types are assigned scatters the type-2 items
                                // instead of keeping them five apart; the nanoTime seed changes
                                // the order on every load.
                                Collections.shuffle(arrayList, new Random(System.nanoTime()));

                                swipeRefreshLayout.setRefreshing(false);

                                // A new adapter and layout manager are installed on each
                                // successful load instead of notifying the old adapter; span count
                                // 1 gives a single column.
                                AdapterWithNative staticItems = new AdapterWithNative(getActivity(), arrayList);
                                recylerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                                recylerview.setItemAnimator(new DefaultItemAnimator());
                                recylerview.setAdapter(staticItems);

                            } catch (JSONException ex) {
                                // A non-object element ends the loop here: items before it remain
                                // in arrayList in server order, no new adapter is set, and only an
                                // adapter from a previous load is notified.
                                ex.printStackTrace();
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
                // No toast is shown and arrayList is untouched, so whatever was loaded before
                // remains visible.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Added to the queue, so the call returns before any response; nothing cancels earlier
        // requests, so several quick pulls each rebuild the list in turn.
        queue.add(stringRequest);
    }
}
