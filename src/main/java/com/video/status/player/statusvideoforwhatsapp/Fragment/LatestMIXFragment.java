/*
 * Loads one remote feed of video entries into a single-column list that refreshes on pull, with a
 * banner and a full-screen ad on tap. initView places the banner when online, wires
 * pull-to-refresh and an automatic first load to sendRequest, and opens VideoViewActivity for the
 * tapped entry. sendRequest parses the JSON array reply through Volley, refills the static
 * arrayList, shuffles it and sets a new AdapterWithNative. The tap handler indexes that same
 * static list, so tapped positions follow its latest shuffled order.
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

public class LatestMIXFragment extends PanoramaBaseFragment {



    public static final String KEY_MESSAGE = "message";
    private String json;
    private static final String ARG_POSITION = "position";
    private int position;
    ProgressDialog progressDialog;
    RelativeLayout rl_admob,rl_back;
    /**
     * Class-level, so all instances of this fragment share it and it survives view re-creation;
     * filled by sendRequest and read on each tap.
     */
    public static ArrayList<ModelVideoList> arrayList = new ArrayList<>();
    public static ArrayList<Bitmap> bitmapArrayList = new ArrayList<Bitmap>();
    RecyclerView recylerview;
    /**
     * Given a fresh length equal to the entry count of each reply that parses.
     */
    public static String[] videoList;
    public static final String JSON_ARRAY = "posts";
    public static final String KEY_THUMBNAIL_IMAGE = "thumb_images";
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Last value produceNumber drew, between 0 and sList.length - 1.
     */
    int Select = 0;

    /**
     * Passes the position through the arguments bundle, which survives the framework re-creating
     * the fragment.
     */
    public static LatestMIXFragment newInstance(int position){
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        LatestMIXFragment f = new LatestMIXFragment();
        f.setArguments(b);

        return f;
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_fragment, container, false);

        // Sets up listeners and the first load before the view goes back to the framework.
        initView(view);

        return view;
    }

    String mVideoUrl = "https://www.videostatus.example/videostatusallapi/latest_mix_status_cvbnmfjhgtfdv.php";
    Random s = new Random();
    /**
     * Ten labels, so the random draws below return indices 0 through 9.
     */
    String[] sList = new String[] {
            "Funny", "Romantic Video Status", "Breakup Video Status", "Love", "Sad Video",
            "Latest Video", "Happy Video", "Moment Video", "Cute Video", "Girl Video"
    };

    public int produceNumber() {
        // Assigns the drawn index to Select and returns it; drawing 7 leaves Select at 7.
        return Select = s.nextInt(sList.length);
    }

    public String pickItem() {
        // Uses a separate draw and does not update Select.
        return sList[s.nextInt(sList.length)];
    }

    private void initView(View view) {
        rl_admob = view.findViewById(R.id.rl_admob);
        // No banner is placed if the device is offline now; it is not retried later while this
        // view exists.
        if (Globles.isOnline(getActivity())) {
            bannerAds();
        }

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // A pull reloads the feed; offline, the spinner is switched off straight away and a toast
        // tells the user.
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
        // Runs after initView finishes, once recylerview is assigned, which the response handler
        // needs; the spinner is turned on here since no gesture did it.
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
                // The full-screen ad is requested only online; the video screen opens regardless.
                if (Globles.isOnline(getActivity())) {
                    FullScreenAdMob.fullScreenAd(getActivity());
                }
                // The whole list is copied into the shared temporary list for the next screen,
                // cleared first so an older tap's entries do not stay.
                Globles.arrayList_Tmp.clear();
                Globles.arrayList_Tmp.addAll(arrayList);
                Intent i = new Intent(getActivity(), VideoViewActivity.class);
                // putExtra accepts the single entry only as a Serializable or Parcelable; position
                // is its index in the shuffled list.
                i.putExtra("array", arrayList.get(position));
                i.putExtra("position", position);
                getActivity().startActivity(i);
            }
        });
    }

    private void bannerAds() {
        // Created in code with the banner unit id from string resources and the standard banner
        // size.
        AdView mAdView = new AdView(getActivity());
        mAdView.setAdUnitId(getResources().getString(R.string.admob_Banner));
        mAdView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Placed in the container before the ad is requested, so it can show once loaded.
        rl_admob.addView(mAdView);
        mAdView.loadAd(adRequest);
    }

    private void sendRequest() {
        // A StringRequest built from just a URL is a GET, and Volley calls both listeners on the
        // main thread, so view calls inside are allowed.
        StringRequest stringRequest = new StringRequest(mVideoUrl,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A body that is not a JSON array throws here; the outer catch keeps
                            // the previous rows and stops the spinner.
                            JSONArray dataArray = new JSONArray(response);
                            // Old rows are dropped before the loop, so a partial parse leaves only
                            // rows from this reply.
                            if(arrayList.size()>0)
                            {
                                arrayList.clear();
                            }

                            try {
                                videoList = new String[dataArray.length()];

                                // A non-object element makes getJSONObject throw, stopping the
                                // loop with a partial list and no new adapter; the catch shows
                                // that list on the old adapter and stops the spinner.
                                for (int i = 0; i < dataArray.length(); i++) {

                                    JSONObject dataobj = dataArray.getJSONObject(i);
                                    ModelVideoList video_list = new ModelVideoList();

                                    // optString returns a value rather than throwing for absent
                                    // keys, so incomplete objects still yield rows.
                                    video_list.setId(dataobj.optString("id"));
                                    video_list.setVideoUrl(dataobj.optString("url"));
                                    // Type 1 is the default; the branch below switches some rows
                                    // to 2.
                                    video_list.setViewType(1);
                                    video_list.setName(dataobj.optString("title"));
                                    video_list.setSize(dataobj.optString("size"));
                                    video_list.setThumbnail(dataobj.optString("thum"));
                                    // the first and every fifth entry is shown in the native ad layout
                                    if (i == 0 || i % 5 == 0) {
                                        video_list.setViewType(2);
                                        // The list holds exactly i rows when step i starts, so
                                        // add(i, ...) just appends; at i = 10 rows 0 to 9 exist
                                        // and the entry becomes row 10. A reply of 11 entries
                                        // gives type 2 to i = 0, 5 and 10, so 3 of the 11 rows.
                                        arrayList.add(i,video_list);
                                    }
                                    else {
                                        arrayList.add(video_list);
                                    }

                                }

                                // Seeded from the clock, so each load is ordered differently and
                                // the type-2 rows end up in random slots.
                                Collections.shuffle(arrayList, new Random(System.nanoTime()));
                                swipeRefreshLayout.setRefreshing(false);
                                // A new adapter and layout manager are set on every good load;
                                // span count 1 yields a single column.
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
                        // An error reply keeps the current list and adapter and only hides the
                        // spinner.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

        // Every fetch uses the app's one request queue.
        RequestQueue requestQueue = Globles.getRequestQueue(getActivity());
        requestQueue.add(stringRequest);

    }

}
