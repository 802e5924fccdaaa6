/*
 * Fetches one remote feed of video entries and lists them in one column with pull-to-refresh, a
 * banner ad and a full-screen ad on tap. initView adds the banner when online, hooks both the pull
 * gesture and an automatic first load to sendRequest, and starts VideoViewActivity for the tapped
 * row. sendRequest turns the JSON array reply into rows in the static arrayList, shuffles them and
 * sets a new AdapterWithNative. Taps read the same static list, so positions match its most recent
 * shuffled order.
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

public class LoveMixFragment extends PanoramaBaseFragment {



    public static final String KEY_MESSAGE = "message";
    private String json;
    private static final String ARG_POSITION = "position";
    ProgressDialog progressDialog;
    RelativeLayout rl_admob,rl_back;
    /**
     * One list for every instance of this fragment, kept across view re-creation; sendRequest
     * rewrites it and the tap handler reads from it.
     */
    public static ArrayList<ModelVideoList> arrayList = new ArrayList<>();
    public static ArrayList<Bitmap> bitmapArrayList = new ArrayList<Bitmap>();
    RecyclerView recylerview;
    /**
     * Reallocated with one slot per entry whenever a reply parses as an array.
     */
    public static String[] videoList;
    public static final String JSON_ARRAY = "posts";
    public static final String KEY_THUMBNAIL_IMAGE = "thumb_images";

    private SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Stores the most recent produceNumber result, from 0 to sList.length - 1.
     */
    int Select = 0;

    /**
     * The position rides in the arguments bundle, which is kept when the framework re-creates the
     * fragment.
     */
    public static LoveMixFragment newInstance(int position){
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        LoveMixFragment loveMixFragment = new LoveMixFragment();
        loveMixFragment.setArguments(b);
        return loveMixFragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_fragment, container, false);

        // Called before returning the view so refresh, first load and taps are all wired up.
        initView(view);

        return view;
    }




    String mVideoUrl = "https://www.videostatus.example/videostatusallapi/love_mix_cvdfgvregrfdgvdf.php";
    Random s = new Random();
    /**
     * Ten labels, so both random helpers below pick an index from 0 to 9.
     */
    String[] sList = new String[] {
            "Funny", "Romantic Video Status", "Breakup Video Status", "Love", "Sad Video",
            "Latest Video", "Happy Video", "Moment Video", "Cute Video", "Girl Video"
    };

    public int produceNumber() {
        // The drawn index is both stored in Select and returned; a draw of 0 sets Select to 0.
        return Select = s.nextInt(sList.length);
    }

    public String pickItem() {
        // An independent draw that leaves Select untouched.
        return sList[s.nextInt(sList.length)];
    }

    private void initView(View view) {
        rl_admob = view.findViewById(R.id.rl_admob);
        // The banner is added only if online at this point and is not added later for this view.
        if (Globles.isOnline(getActivity())) {
            bannerAds();
        }

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // Pulling reloads the feed; offline, the spinner the gesture started is stopped and a
        // toast is shown.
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


        // Deferred until initView has returned and recylerview is set, which the reply handler
        // needs; it starts the spinner itself since no pull did.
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


                // The interstitial is requested only online; the video screen opens in both cases.
                if (Globles.isOnline(getActivity())) {
                    FullScreenAdMob.fullScreenAd(getActivity());
                }

                // The temporary list is emptied and refilled with the current rows so the next
                // screen sees this list and not a previous one.
                Globles.arrayList_Tmp.clear();
                Globles.arrayList_Tmp.addAll(arrayList);

                Intent i = new Intent(getActivity(), VideoViewActivity.class);
                // The one entry is passed as an extra, which putExtra allows only for Serializable
                // or Parcelable types; position indexes the shuffled list.
                i.putExtra("array", arrayList.get(position));
                i.putExtra("position", position);
                getActivity().startActivity(i);

            }
        });

    }



    private void bannerAds() {
        // Constructed in code using the banner unit id from resources and the standard banner
        // size.
        AdView mAdView = new AdView(getActivity());
        mAdView.setAdUnitId(getResources().getString(R.string.admob_Banner));
        mAdView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Attached to the container first, then loaded, so the ad can show in place once it
        // arrives.
        rl_admob.addView(mAdView);
        mAdView.loadAd(adRequest);
    }


    private void sendRequest() {

        // Built with only a URL, the request is a GET; Volley delivers both callbacks on the main
        // thread, so the views can be updated inside them.
        StringRequest stringRequest = new StringRequest(mVideoUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            // Throws when the reply is not a JSON array; the outer catch then
                            // only stops the spinner.
                            JSONArray dataArray = new JSONArray(response);
                            // Clearing before the loop means a reply that breaks partway leaves
                            // just the rows parsed from it.
                            if(arrayList.size()>0)
                            {
                                arrayList.clear();
                            }


                            try {
                                videoList = new String[dataArray.length()];

                                // A non-object element throws from getJSONObject and the inner
                                // catch ends parsing early, without a new adapter, showing the
                                // rows parsed so far on the old one and stopping the spinner.
                                for (int i = 0; i < dataArray.length(); i++) {

                                    JSONObject dataobj = dataArray.getJSONObject(i);
                                    ModelVideoList video_list = new ModelVideoList();

                                    // optString gives a value instead of throwing when a key is
                                    // absent, so sparse objects still make rows.
                                    video_list.setId(dataobj.optString("id"));
                                    video_list.setVideoUrl(dataobj.optString("url"));
                                    // Rows default to type 1; the next branch moves some to type
                                    // 2.
                                    video_list.setViewType(1);
                                    video_list.setName(dataobj.optString("title"));
                                    video_list.setSize(dataobj.optString("size"));

                                    video_list.setThumbnail(dataobj.optString("thum"));

                                    // the first and every fifth entry is shown in the native ad layout
                                    if (i == 0 || i % 5 == 0) {
                                        video_list.setViewType(2);
                                        // At step i the list already holds i rows, so inserting at
                                        // i appends; at i = 5 the entry follows rows 0 to 4. For 7
                                        // entries, i = 0 and 5 take type 2, giving 2 ad-layout
                                        // rows and 5 normal ones.
                                        arrayList.add(i,video_list);
                                    }
                                    else {
                                        arrayList.add(video_list);
                                    }
                                }

                                // The clock-seeded shuffle changes the order on every load and
                                // scatters the type-2 rows.
                                Collections.shuffle(arrayList, new Random(System.nanoTime()));
                                swipeRefreshLayout.setRefreshing(false);
                                // Each good load installs a new adapter and layout manager; span
                                // count 1 makes a single column.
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
                        // On an error reply the current rows and adapter are kept; the spinner is
                        // simply stopped.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

        // Each fetch goes to the app's one request queue.
        RequestQueue requestQueue = Globles.getRequestQueue(getActivity());
        requestQueue.add(stringRequest);

    }




}
