/*
 * Shows one remote feed of video entries as a single-column, pull-to-refresh list with banner and
 * full-screen ads. When the view is built, initView adds a banner if the device is online, wires
 * both pull-to-refresh and a first automatic load to sendRequest, and opens VideoViewActivity for
 * a tapped row. sendRequest fetches a JSON array through Volley, rebuilds the static arrayList
 * from it, shuffles it and installs a fresh AdapterWithNative. The tap handler reads that same
 * list, so a row's position refers to its last shuffled order.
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

public class KrishnaStatusFragment extends PanoramaBaseFragment {



    public static final String KEY_MESSAGE = "message";
    private String json;
    private static final String ARG_POSITION = "position";
    private int position;
    ProgressDialog progressDialog;
    RelativeLayout rl_admob,rl_back;
    /**
     * Static, so one list serves every instance of this fragment and outlives its views;
     * sendRequest refills it and the tap handler indexes into it.
     */
    public static ArrayList<ModelVideoList> arrayList = new ArrayList<>();
    public static ArrayList<Bitmap> bitmapArrayList = new ArrayList<Bitmap>();
    RecyclerView recylerview;
    /**
     * Re-created with one slot per entry each time a reply parses as an array.
     */
    public static String[] videoList;
    public static final String JSON_ARRAY = "posts";
    public static final String KEY_THUMBNAIL_IMAGE = "thumb_images";
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the last index drawn by produceNumber, in the range 0 to sList.length - 1.
     */
    int Select = 0;

    /**
     * Keeps the position in the arguments bundle, which the framework restores when it re-creates
     * the fragment.
     */
    public static KrishnaStatusFragment newInstance(int position){
        KrishnaStatusFragment f = new KrishnaStatusFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);

        return f;
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_fragment, container, false);

        // Must run before the view is returned, so the refresh listener, the first load and the
        // tap handler are in place.
        initView(view);

        return view;
    }




    String mVideoUrl = "https://www.videostatus.example/videostatusallapi/v_krishna_status_skdbcvksjdbcvkjs.php";
    Random s = new Random();
    /**
     * Ten labels, so produceNumber and pickItem draw from indices 0 to 9.
     */
    String[] sList = new String[] {
            "Bad Pictures", "Bad Definition Video Status", "Bad Love Video Status", "Bad Person",
            "Bad Video", "Bad Man Video", "Dictionary Bad Video", "Bad Boy Video", "Bad Songs List Video", "Bad Girl Video"
    };

    public int produceNumber() {
        // Draws a fresh index and also stores it in Select; a draw of 3 sets Select to 3 and
        // returns 3.
        return Select = s.nextInt(sList.length);
    }

    public String pickItem() {
        // Draws its own index and leaves Select alone, so the result need not match the last
        // produceNumber value.
        return sList[s.nextInt(sList.length)];
    }

    private void initView(View view) {
        rl_admob = view.findViewById(R.id.rl_admob);
        // The banner is added only if the device is online right now; coming online later adds
        // none until the view is rebuilt.
        if (Globles.isOnline(getActivity())) {
            bannerAds();
        }

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // A manual pull reloads the whole feed; when offline, the spinner the gesture started is
        // turned off at once and a toast is shown.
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


        // Posted, so it runs after initView returns and recylerview has been found, which the
        // reply handler in sendRequest uses; it turns the spinner on itself because no swipe
        // started it.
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

        ItemClickSupport.addTo(recylerview).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {


                if (Globles.isOnline(getActivity())) {
                    // The interstitial is requested only when online; the detail screen opens
                    // either way.
                    FullScreenAdMob.fullScreenAd(getActivity());
                }

                // Copies the whole current list into the shared temporary list for the next
                // screen; clearing it first keeps entries from an earlier tap out.
                Globles.arrayList_Tmp.clear();
                Globles.arrayList_Tmp.addAll(arrayList);
                Intent i = new Intent(getActivity(), VideoViewActivity.class);
                // The tapped entry goes as one extra, so ModelVideoList has to be Serializable or
                // Parcelable for putExtra to take it; position is its index in the shuffled list.
                i.putExtra("array", arrayList.get(position));
                i.putExtra("position", position);
                getActivity().startActivity(i);

            }
        });

    }

    private void bannerAds() {
        // Built in code with the banner unit id from resources and the standard banner size.
        AdView mAdView = new AdView(getActivity());
        mAdView.setAdUnitId(getResources().getString(R.string.admob_Banner));
        mAdView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Added to the container before loadAd, so the ad has a place to appear when it arrives.
        rl_admob.addView(mAdView);
        mAdView.loadAd(adRequest);
    }

    private void sendRequest() {

        // Volley's url-only constructor sends a GET, and both listeners run on the main thread, so
        // they may touch the views directly.
        StringRequest stringRequest = new StringRequest(mVideoUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            // Throws if the body is not a JSON array, and the outer catch then
                            // leaves the old rows as they were and stops the spinner.
                            JSONArray dataArray = new JSONArray(response);
                            // Earlier rows go before the loop, so a reply that fails partway
                            // leaves only the rows parsed from it.
                            if(arrayList.size()>0)
                            {
                                arrayList.clear();
                            }


                            try {
                                videoList = new String[dataArray.length()];

                                // If an element is not an object, getJSONObject throws and the
                                // inner catch ends the loop with only the rows parsed so far,
                                // shows them on the adapter already set, if any, and stops the
                                // spinner.
                                for (int i = 0; i < dataArray.length(); i++) {

                                    JSONObject dataobj = dataArray.getJSONObject(i);
                                    ModelVideoList video_list = new ModelVideoList();

                                    // optString does not throw on a missing key, so an object
                                    // lacking a field still becomes a row.
                                    video_list.setId(dataobj.optString("id"));
                                    video_list.setVideoUrl(dataobj.optString("url"));
                                    // Each row starts as the normal view type; only some are
                                    // switched to 2 below.
                                    video_list.setViewType(1);
                                    video_list.setName(dataobj.optString("title"));
                                    video_list.setSize(dataobj.optString("size"));

                                    video_list.setThumbnail(dataobj.optString("thum"));
                                    // the first and every fifth entry is shown in the native ad layout
                                    if (i == 0 || i % 5 == 0) {
                                        video_list.setViewType(2);
                                        // Inserting at index i equals appending here, since before
                                        // step i the list holds exactly i rows; at i = 5 rows 0 to
                                        // 4 exist and the entry lands at 5. With 12 entries, i =
                                        // 0, 5 and 10 get type 2, giving 3 ad-layout rows and 9
                                        // normal ones.
                                        arrayList.add(i,video_list);
                                    }
                                    else {
                                        arrayList.add(video_list);
                                    }
                                }

                                // The time-based seed gives a new order on each load, so the
                                // type-2 rows no longer sit at every fifth slot.
                                Collections.shuffle(arrayList, new Random(System.nanoTime()));
                                swipeRefreshLayout.setRefreshing(false);
                                // Each successful load sets a new adapter and layout manager; a
                                // span count of 1 makes the grid one column.
                                AdapterWithNative adapter = new AdapterWithNative(getActivity(), arrayList);
                                recylerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                                recylerview.setItemAnimator(new DefaultItemAnimator());
                                recylerview.setAdapter(adapter);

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
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error, the list and adapter stay as they were;
                        // only the spinner stops.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

        // Every fetch goes to the app's one request queue.
        RequestQueue requestQueue = Globles.getRequestQueue(getActivity());
        requestQueue.add(stringRequest);

    }




}
