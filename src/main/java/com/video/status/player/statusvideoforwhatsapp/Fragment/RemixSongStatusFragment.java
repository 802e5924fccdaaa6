/*
 * Shows a one-column list of videos fetched from a fixed endpoint, with a banner ad and an
 * interstitial shown on tap. When the view is built, initView sets up a swipe-to-refresh control
 * and posts a first load; that load and each later pull call sendRequest, but only if the device
 * is online. sendRequest parses the reply into the static arrayList, shuffles it and installs a
 * new adapter. A tap copies that list into Globles.arrayList_Tmp and opens VideoViewActivity at
 * the tapped index.
 */
package com.video.status.player.statusvideoforwhatsapp.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
 * The static fields are shared by every instance of this fragment and outlive its views, so a new
 * instance shows nothing until its own request answers, while the list still holds the last load.
 */
public class RemixSongStatusFragment extends PanoramaBaseFragment {

    private static final String ARG_POSITION = "position";
    private int position;
    RecyclerView recylerview;
    ProgressDialog progressDialog;
    private String json;
    /**
     * Holds the rows in the order they are shown. The adapter, the click handler and the shared
     * temp list all read from it, so positions refer to its order after the shuffle.
     */
    public static ArrayList<ModelVideoList> arrayList = new ArrayList<ModelVideoList>();
    public static int postion;
    public static String str_video_name_save;
    public static String str_video;
    RelativeLayout rl_admob, rl_back;
    private SwipeRefreshLayout swipeRefreshLayout;
    public static final String JSON_ARRAY = "posts";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_THUMBNAIL_IMAGE = "thumb_images";
    public static ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
    public static String[] videoList;
    /**
     * Holds the last index drawn by produceNumber; it is 0 until the first call.
     */
    int Select = 0;
    /**
     * The endpoint is expected to answer with a top-level JSON array of objects carrying the
     * fields id, url, title, size and thum.
     */
    String mVideoUrl = "https://api.videostatus.example/ftpmarcury/videostatusallapi/remix_rthgyfdgrtedf.php";
    /**
     * One generator is shared by produceNumber and pickItem.
     */
    Random s = new Random();
    /**
     * There are ten titles. The seventh starts with a line break, so pickItem can return a string
     * that begins with one.
     */
    String[] sList = {"French Jackass",
            "Radar Robot Video Status",
            "Candle Blowout Fail Video Status",
            "Dope Zebra Video Status",
            "Sad Video",
            "Ninja Baby Video",
            "\n" +
                    "Little Superstar Video",
            "Moment Video",
            "funny Video",
            "Girl Funny Video"};

    /**
     * The position goes into the arguments Bundle under "position" rather than into a constructor,
     * so it is kept when the framework re-creates the fragment.
     */
    public static RemixSongStatusFragment newInstance(int position) {
        RemixSongStatusFragment f = new RemixSongStatusFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must contain rl_admob, swipe_refresh_layout and recylerview, which initView
        // looks up. attachToRoot is false because the fragment manager attaches the view itself.
        View v = inflater.inflate(R.layout.all_fragment, container, false);
        initView(v);

        return v;
    }

    /**
     * Draws a uniform index from 0 to 9, because sList has ten entries, then keeps it in Select
     * and returns it.
     */
    public int produceNumber() {
        Select = s.nextInt(sList.length);
        return Select;
    }

    /**
     * Makes its own draw, so the title it returns has no link to the last produceNumber result.
     */
    public String pickItem() {
        return sList[s.nextInt(sList.length)];
    }

    private void initView(View v) {
        rl_admob = v.findViewById(R.id.rl_admob);
        // Checked once, when the view is built. If the device is offline at that moment, no banner
        // is added for the life of this view.
        if (Globles.isOnline(getActivity())) {
            bannerAds();
        }

        swipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout);

        // Offline, the spinner that the pull gesture started has to be stopped by hand, because no
        // request is sent to stop it.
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
        // Posted so it runs after the view is attached. It shows the spinner and starts the first
        // load, and sendRequest's callbacks hide the spinner again.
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
                    // The interstitial call comes before the list copy and the activity start, and
                    // it is skipped when offline.
                    FullScreenAdMob.fullScreenAd(getActivity());
                }
                // Refilled on every tap from the current arrayList, so the position put in the
                // intent points to the same row in this copy.
                Globles.arrayList_Tmp.clear();
                Globles.arrayList_Tmp.addAll(arrayList);

                Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                // This uses the Serializable or Parcelable overload of putExtra, so ModelVideoList
                // must implement one of them.
                intent.putExtra("array",arrayList.get(position));
                intent.putExtra("position", position);
                getActivity().startActivity(intent);
            }
        });

    }


    private void bannerAds() {

        // Built in code rather than in the layout. Each call adds one more AdView to rl_admob, and
        // initView calls it once per view.
        AdView mAdView = new AdView(getActivity());
        mAdView.setAdUnitId(getResources().getString(R.string.admob_Banner));

        mAdView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        rl_admob.addView(mAdView);
        mAdView.loadAd(adRequest);
    }

    /**
     * Each call uses the app's one RequestQueue. A pull-to-refresh while a load is still running
     * starts a second request, and each response clears and refills the same list.
     */
    private void sendRequest() {
        RequestQueue requestQueue = Globles.getRequestQueue(getActivity());

        // Given only a URL and two listeners, Volley sends a GET and delivers both callbacks on
        // the main thread, which is why they can touch the views directly.
        StringRequest stringRequest = new StringRequest(mVideoUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A response that is not a JSON array throws here, before the list is
                            // cleared. The list is then left as it was, and the catch stops the
                            // spinner.
                            JSONArray jsonArray = new JSONArray(response);
                            // arrayList is static and shared by every instance of this fragment,
                            // so old entries must go before the new response is added.
                            if(arrayList.size()>0){
                                arrayList.clear();
                            }
                            try {
                                JSONObject jsonObject;
                                videoList = new String[jsonArray.length()];
                                // Every pass adds exactly one row, so arrayList.size() equals i at
                                // the start of each pass.
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    // Throws if an element is not an object. Control then jumps to
                                    // the inner catch with the list cleared and holding only the
                                    // rows before that element.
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
                                        // Because size equals i here, add(i, ...) appends, just as
                                        // the else branch does. For example, with 12 rows, indexes
                                        // 0, 5 and 10 get type 2 before the shuffle.
                                        arrayList.add(i, modelVideoList);
                                    } else {
                                        arrayList.add(modelVideoList);
                                    }

                                }
                                // Seeded from the clock, so each load gives a new order and the
                                // type-2 rows end up at random places.
                                Collections.shuffle(arrayList, new Random(System.nanoTime()));

                                // The spinner is stopped here once parsing has succeeded; the
                                // catch blocks cover parse failures, the error listener network
                                // failures.
                                swipeRefreshLayout.setRefreshing(false);
                                // Each successful load gets a fresh adapter and layout manager. A
                                // span count of 1 gives a single column.
                                AdapterWithNative adapterLocalVideo = new AdapterWithNative(getActivity(), arrayList);
                                recylerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                                recylerview.setItemAnimator(new DefaultItemAnimator());
                                recylerview.setAdapter(adapterLocalVideo);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                swipeRefreshLayout.setRefreshing(false);
                                // No adapter exists if no load has succeeded yet. Otherwise the
                                // existing adapter is told to redraw, since the list has already
                                // been cleared and partly refilled.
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
                // Network and HTTP errors only stop the spinner. The list and adapter keep the
                // previous load, and no message is shown.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Adding the request to the queue starts it in the background, and sendRequest returns at
        // once.
        requestQueue.add(stringRequest);
    }
}
