/*
 * Shows a one-column list of anniversary status videos, fetched as a JSON array from a fixed URL,
 * with a banner ad and swipe-to-refresh. When the view is created, initView posts an initial load
 * and routes pulls to sendRequest. Each load, queued through the Volley queue from Globles, clears
 * and refills the static arrayList, shuffles it and attaches a fresh adapter. Tapping an item
 * copies the list into Globles.arrayList_Tmp and starts VideoViewActivity with that item and its
 * position. The static fields belong to this class, so all its instances share them, apart from
 * any other fragment's lists.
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

public class AnniversaryVideoStatusFragment extends PanoramaBaseFragment {
    private static final String ARG_POSITION = "position";

    public static String[] videoList;
    /**
     * Holds the current load for every instance of this class; the click handler indexes it by
     * position, so it must stay in the order the adapter shows.
     */
    public static ArrayList<ModelVideoList> arrayList = new ArrayList<>();
    public static ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();

    public static final String JSON_ARRAY = "posts";

    public static final String KEY_MESSAGE = "message";

    public static final String KEY_THUMBNAIL_IMAGE = "thumb_images";
    ProgressDialog progressDialog;
    RecyclerView recylerview;
    RelativeLayout rl_back, rl_admob;
    private SwipeRefreshLayout swipeRefreshLayout;

    int Select = 0;
    /**
     * Requested by sendRequest; the response must be a bare JSON array, or the outer catch only
     * stops the spinner.
     */
    String mVideoUrl = "https://www.videostatus.example/videostatusallapi/v_anniversary_status_asdwexss_dfverfvdf.php";
    Random s = new Random();
    /**
     * Ten titles, so random indices over this array fall in 0 to 9.
     */
    String sList[] = {"Funny", "Romantic Video Status", "Breakup Video Status", "Love", "Sad Video",
            "Latest Video", "Happy Video", "Moment Video", "Cute Video", "Girl Video"
    };

    /**
     * Stores the position in the arguments Bundle under "position", which survives the framework
     * recreating the fragment.
     */
    public static AnniversaryVideoStatusFragment newInstance(int position) {
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        AnniversaryVideoStatusFragment f = new AnniversaryVideoStatusFragment();
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container.
        View rootView = inflater.inflate(R.layout.all_fragment, container, false);
        initView(rootView);
        return rootView;
    }


    /**
     * Returns a uniform random index into sList, from 0 to 9, and also keeps it in Select.
     */
    public int produceNumber() {
        Select = s.nextInt(sList.length);

        return Select;

    }

    /**
     * Chooses a random title with a separate draw, so it does not touch Select.
     */
    public String pickItem() {
        String pick = sList[s.nextInt(sList.length)];
        return pick;

    }

    private void initView(View rootView) {

        rl_admob = rootView.findViewById(R.id.rl_admob);

        // Online is checked only once here, so a device that connects later gets no banner until
        // the view is recreated.
        if (Globles.isOnline(getActivity())) {

            bannerAds();

        }

        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        // When offline, the spinner a pull just started is turned off at once and a toast explains
        // why.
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
        // Queued on the view so the first load runs on the UI thread after attachment, showing the
        // spinner before the request goes out.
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


        // Assigned during initView, before any response can arrive on the main thread, so the
        // callbacks never see it unset.
        recylerview = rootView.findViewById(R.id.recylerview);


        ItemClickSupport.addTo(recylerview).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                        // The full-screen ad depends on being online; the navigation below does
                        // not.
                        if (Globles.isOnline(getActivity())) {

                            FullScreenAdMob.fullScreenAd(getActivity());

                        }

                        // Replaces the shared holder's contents with the current list, in display
                        // order, before the next activity starts.
                        Globles.arrayList_Tmp.clear();
                        Globles.arrayList_Tmp.addAll(arrayList);

                        Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                        // Putting a model object in an intent requires ModelVideoList to be
                        // Serializable or Parcelable.
                        intent.putExtra("array", arrayList.get(position));
                        intent.putExtra("position", position);
                        getActivity().startActivity(intent);


                    }
                }
        );


    }

    /**
     * Each call builds a new banner with the resource ad unit id and adds it to rl_admob before
     * loading, so it fills in place when the ad arrives.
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
     * Builds a GET request (the default for this StringRequest constructor) and queues it. The
     * spinner is switched off on every outcome.
     */
    private void sendRequest() {

        RequestQueue volleyQueue = Globles.getRequestQueue(getActivity());
        StringRequest strReq = new StringRequest(mVideoUrl,
                new Response.Listener<String>() {
                    /**
                     * Called when a response is received.
                     */
                    @Override
                    public void onResponse(String response) {
                        try {

                            // Parsed before the clear, so a malformed body keeps the old list and
                            // adapter and only stops the spinner.
                            JSONArray jsonArray = new JSONArray(response);
                            if (arrayList.size() > 0) {

                                arrayList.clear();
                            }


                            try {


                                videoList = new String[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // A non-object element throws here, sending control to the
                                    // inner catch with arrayList partly filled.
                                    JSONObject c = jsonArray.getJSONObject(i);
                                    ModelVideoList modelVideoList = new ModelVideoList();

                                    modelVideoList.setId(c.optString("id"));
                                    modelVideoList.setVideoUrl(c.optString("url"));
                                    modelVideoList.setViewType(1);
                                    modelVideoList.setName(c.optString("title"));
                                    modelVideoList.setSize(c.optString("size"));
                                    modelVideoList.setThumbnail(c.optString("thum"));


                                    // the first item and every fifth one use the second view type
                                    if (i == 0 || i % 5 == 0) {
                                        modelVideoList.setViewType(2);
                                        // Each earlier index was appended, so the list size equals
                                        // i and this inserts at the end. For example, with 7
                                        // entries only indices 0 and 5 become type 2.
                                        arrayList.add(i, modelVideoList);

                                    } else {
                                        arrayList.add(modelVideoList);
                                    }
                                }
                                // Seeded from System.nanoTime, so each load gives a new order and
                                // the type-2 items move off indices 0, 5, 10.
                                Collections.shuffle(arrayList, new Random(System.nanoTime()));
                                swipeRefreshLayout.setRefreshing(false);

                                // A new adapter is created for each successful load rather than
                                // updating the old one.
                                AdapterWithNative adapterWithNative = new AdapterWithNative(getActivity(), arrayList);
                                // A span count of 1 lays the items out in a single column.
                                recylerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));

                                recylerview.setItemAnimator(new DefaultItemAnimator());
                                recylerview.setAdapter(adapterWithNative);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                swipeRefreshLayout.setRefreshing(false);
                                // Tells an adapter from an earlier load, if any, that the data
                                // changed after the partial rebuild; on the first load none
                                // exists.
                                if (recylerview.getAdapter() != null) {
                                    recylerview.getAdapter().notifyDataSetChanged();
                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                },


                new Response.ErrorListener() {
                    /**
                     * Called when the request fails.
                     */
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failure leaves arrayList and the adapter holding the previous data; only
                        // the spinner stops.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                }
        );

        volleyQueue.add(strReq);


    }
}
