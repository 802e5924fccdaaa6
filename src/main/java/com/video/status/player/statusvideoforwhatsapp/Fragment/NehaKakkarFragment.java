/*
 * Lists one category of status videos fetched as a JSON array from a fixed endpoint, with a banner
 * ad, pull-to-refresh and a tap that opens VideoViewActivity. initView sets up the refresh gesture
 * and posts a first load, and both call sendRequest. Its handler refills the static arrayList,
 * tags every fifth entry, shuffles the list and sets a fresh AdapterWithNative on the
 * RecyclerView. The class also holds ten fixed labels with two random pickers that share the
 * Random s. Because arrayList is static, every instance of this class shares one list.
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

public class NehaKakkarFragment extends PanoramaBaseFragment {


    public static ArrayList<Bitmap> bitmapArrayList = new ArrayList<Bitmap>();
    /**
     * Shared by all instances of this class and kept after the view is destroyed; sendRequest
     * replaces its contents, and the click handler reads it by row index.
     */
    public static ArrayList<ModelVideoList> arrayList = new ArrayList<ModelVideoList>();
    RelativeLayout rl_back;
    RelativeLayout rl_admob;
    public static String[] videoList;
    private String json;
    ProgressDialog progressDialog;
    public static final String JSON_ARRAY = "posts";
    public static final String KEY_THUMBNAIL_IMAGE = "thumb_images";
    public static final String KEY_MESSAGE = "message";

    RecyclerView recylerview;
    private SwipeRefreshLayout swipeRefreshLayout;
 /**
  * Holds the last index drawn by produceNumber; it starts at 0 before any call.
  */
 int Select = 0 ;
    String mVideoUrl = "https://api.statusfeed.example/ftpmarcury/videostatusallapi/v_neha_status_kbvdkfjbvd.php";

    private static final String ARG_POSITION = "position";

    private int position;
    Random s = new Random();

    /**
     * Saves the position in the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static NehaKakkarFragment newInstance(int position) {
        NehaKakkarFragment fragment = new NehaKakkarFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_fragment, container, false);

        initView(view);

        return view;
    }


    
    /**
     * Ten fixed labels; both pickers index them with s.nextInt(sList.length), so only indexes 0 to
     * 9 are drawn.
     */
    String []sList = {"Romantic Pictures","Romantic Definition Video Status","Romantic Love Video Status","Romantic Person","Romantic Video","Romantic Man Video","Dictionary Romantic Video","Romantic Boy Video","Romantic Songs List Video","Romantic Girl Video"} ;
    /**
     * Draws a random index in [0, sList.length), stores it in Select and returns it; with ten
     * labels the result is 0 to 9.
     */
    public int produceNumber(){
        Select = s.nextInt(sList.length);
        return Select ;

        
    }


    /**
     * Draws its own number, so the label it returns need not match produceNumber's last result,
     * and Select is left unchanged.
     */
    public  String pickItem(){
        return sList[s.nextInt(sList.length)] ;
    }




    private void initView(View view) {

        rl_admob = view.findViewById(R.id.rl_admob);
        // The banner is added only when online at view creation; refreshing later does not add
        // one.
        if (Globles.isOnline(getActivity())) {
            bannerAds();
        }


        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);

        // A pull when offline stops the spinner at once and shows a toast, since no request is
        // sent to end it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Globles.isOnline(getActivity())) {
                    sendRequest();
                }else{
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(),"Required Internet Connection..",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs after layout so the spinner can be shown for the first load; initView has finished
        // and recylerview is set before any response arrives.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                if (Globles.isOnline(getActivity())) {
                    sendRequest();
                }else{
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(),"Required Internet Connection..",Toast.LENGTH_SHORT).show();
                }
            }
        });


        recylerview = view.findViewById(R.id.recylerview);

        // The position indexes arrayList directly, which holds because the adapter is built over
        // that same list; the interstitial is skipped when offline, but the player still opens.
        ItemClickSupport.addTo(recylerview).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (Globles.isOnline(getActivity())) {
                    FullScreenAdMob.fullScreenAd(getActivity());
                }
                // The player receives the full list through Globles and the tapped item through
                // the extras; clearing first drops entries left by an earlier tap.
                Globles.arrayList_Tmp.clear();
                Globles.arrayList_Tmp.addAll(arrayList);
                Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                intent.putExtra("array", arrayList.get(position));
                intent.putExtra("position", position);
                getActivity().startActivity(intent);
            }
        });

    }


    /**
     * Creates the banner in code, sized BANNER, puts it into rl_admob and then starts the ad load.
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
     * Fetches the whole list on every call; there is no paging, and each call uses the app's one
     * Volley queue.
     */
    private void sendRequest() {
        StringRequest strReq = new StringRequest(mVideoUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Cleared once the body has parsed, so the new response replaces the old list
                    // instead of adding to it, and a body that is not an array leaves it as it was.
                    JSONArray jsonArray = new JSONArray(response);
                    if (arrayList.size() > 0) {
                        arrayList.clear();
                    }
                    // If an element is not a JSON object, getJSONObject throws; the items read
                    // before it stay in arrayList, and any adapter already set is asked to redraw.
                    try {
                        videoList = new String[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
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
                                // One item is added per pass, so the list has exactly i items here
                                // and add(i, ...) appends; for 11 entries, indexes 0, 5 and 10
                                // become type 2.
                                arrayList.add(i, modelVideoList);
                            } else {
                                arrayList.add(modelVideoList);
                            }

                        }
                        // The shuffle runs after tagging, so type-2 rows land anywhere in the
                        // list; seeding with nanoTime changes the order on every refresh.
                        Collections.shuffle(arrayList, new Random(System.nanoTime()));
                        swipeRefreshLayout.setRefreshing(false);
                        // A new adapter and layout manager replace the old ones on each successful
                        // load.
                        AdapterWithNative adapter_with_native = new AdapterWithNative(getActivity(), arrayList);
                        recylerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                        recylerview.setItemAnimator(new DefaultItemAnimator());
                        recylerview.setAdapter(adapter_with_native);


                    } catch (JSONException e) {
                        e.printStackTrace();
                        swipeRefreshLayout.setRefreshing(false);
                        if (recylerview.getAdapter() != null) {
                            recylerview.getAdapter().notifyDataSetChanged();
                        }
                    }

                } catch (JSONException e) {
                    // The body is not a JSON array; the list and the rows on screen are left
                    // unchanged.
                    e.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any request failure just stops the spinner, leaving the earlier list on screen
                // with no message.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Adding request to request queue
        RequestQueue requestQueue = Globles.getRequestQueue(getActivity());
        requestQueue.add(strReq);
    }

}
