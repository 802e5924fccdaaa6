/*
 * Loads a list of Punjabi status videos from a remote JSON endpoint and shows it in a one-column
 * RecyclerView, with a banner ad above it and pull-to-refresh. On creation the view is wired up, a
 * load starts at once and the refresh spinner stays on until the request succeeds or fails. Each
 * response is parsed into ModelVideoList items held in a static list, and every fifth item is
 * marked with view type 2 before the list is shuffled and given to a new AdapterWithNative.
 * Tapping a row copies the whole list into Globles.arrayList_Tmp and opens VideoViewActivity with
 * the tapped item and its index.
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

public class PunjabiSongStatusFragment extends PanoramaBaseFragment {
    public static final String JSON_ARRAY = "posts";
    public static final String KEY_THUMBNAIL_IMAGE = "thumb_images";
    public static final String KEY_MESSAGE = "message";

    private SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recylerview;
    /**
     * Static, so every instance of this fragment shares the same list, and each successful
     * response replaces its contents.
     */
    public static ArrayList<ModelVideoList> arrayList = new ArrayList<>();
    public static ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
    ProgressDialog progressDialog;
    public static String[] videoList;
    RelativeLayout rl_admob, rl_back;
    private static final String ARG_POSITION = "position";
    int Select = 0;
    /**
     * The response body must be a top-level JSON array of objects, not an object wrapping one.
     */
    String mVideoUrl = "https://api.statusvideos.example/videostatusallapi/punjabi_status_dxgvfrdgxgfdgvv.php";
    Random s = new Random();
    /**
     * Ten titles, so the random draws below always fall in 0..9.
     */
    String[] sList = {"Romantic Pictures", "Romantic Definition Video Status", "Romantic Love Video Status", "Romantic Person",
            "Romantic Video", "Romantic Man Video", "Dictionary Romantic Video", "Romantic Boy Video", "Romantic Songs List Video",
            "Romantic Girl Video"};

    public PunjabiSongStatusFragment() {

    }


    /**
     * The position goes into the arguments bundle under "position", so it survives the fragment
     * being recreated.
     */
    public static PunjabiSongStatusFragment newInstance(int position) {
        PunjabiSongStatusFragment f = new PunjabiSongStatusFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.all_fragment, container, false);
        initView(v);
        return v;
    }

    //get string array item randomly
    public int produceNumber() {
        // nextInt's bound is exclusive, so the index is 0..sList.length-1, and it is also kept in
        // Select.
        Select = s.nextInt(sList.length);
        return Select;
    }

    public String pickItem() {
        // Makes its own draw, so the title it returns need not match the last index produced
        // above.
        String Title = sList[s.nextInt(sList.length)];
        return Title;
    }

    private void initView(View v) {
        rl_admob = v.findViewById(R.id.rl_admob);

        // The banner is only added once, here; coming online later does not add it.
        if (Globles.isOnline(getActivity())) {
            bannerAds();
        }
        swipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout);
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

        // Posting defers the first load until the view is attached, so the spinner shown by
        // setRefreshing(true) is visible during the first request.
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
                                }
        );

        recylerview = v.findViewById(R.id.recylerview);
        ItemClickSupport.addTo(recylerview).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (Globles.isOnline(getActivity())) {
                    FullScreenAdMob.fullScreenAd(getActivity());
                }
                // VideoViewActivity receives the full list through this shared global rather than
                // the Intent, so it is refilled before every launch.
                Globles.arrayList_Tmp.clear();
                Globles.arrayList_Tmp.addAll(arrayList);

                Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                // The adapter was built on this same shuffled list, so the tapped position points
                // to the item shown in that row.
                intent.putExtra("array", arrayList.get(position));
                intent.putExtra("position", position);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Builds a standard-size banner and adds it to rl_admob before loading, so the ad fills in
     * once the load completes.
     */
    private void bannerAds() {
        AdView mAdView = new AdView(getActivity());
        mAdView.setAdUnitId(getResources().getString(R.string.admob_Banner));
        mAdView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        rl_admob.addView(mAdView);
        mAdView.loadAd(adRequest);
    }

    private void sendRequest() {
        // The queue comes from Globles, so requests from every fragment share it and the callbacks
        // run on the main thread.
        RequestQueue stringRequest = Globles.getRequestQueue(getActivity());

        StringRequest request = new StringRequest(mVideoUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    // A body that is not a JSON array fails here, before the list is touched, and
                    // falls to the outer catch.
                    JSONArray array = new JSONArray(response);
                    // Cleared only after the body has parsed, so a malformed response keeps the
                    // previous list on screen.
                    if (arrayList.size() > 0) {
                        arrayList.clear();
                    }

                    try {
                        videoList = new String[array.length()];
                        // Missing fields become empty strings through optString rather than
                        // throwing.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            ModelVideoList video = new ModelVideoList();
                            video.setId(object.optString("id"));
                            video.setVideoUrl(object.optString("url"));
                            video.setViewType(1);
                            video.setName(object.optString("title"));
                            video.setSize(object.optString("size"));
                            video.setThumbnail(object.optString("thum"));
                            // Marks indices 0, 5, 10 and so on; with 12 items, entries 0, 5 and 10
                            // get view type 2 and the other nine keep type 1. The i == 0 test is
                            // already covered by 0 % 5 == 0.
                            if (i == 0 || (i % 5) == 0) {
                                video.setViewType(2);
                                // The list holds exactly i items at this point, so inserting at
                                // index i just appends, the same as the else branch.
                                arrayList.add(i, video);
                            } else {
                                arrayList.add(video);
                            }
                        }
                        // The shuffle runs after the view types are set, so the type-2 items end
                        // up at random positions rather than every fifth row.
                        Collections.shuffle(arrayList, new Random(System.nanoTime()));

                        swipeRefreshLayout.setRefreshing(false);
                        // A new adapter and layout manager are set on every successful load,
                        // replacing whatever the list showed before.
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
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        stringRequest.add(request);
    }
}
