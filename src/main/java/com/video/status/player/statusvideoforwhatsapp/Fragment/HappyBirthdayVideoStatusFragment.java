/*
 * Shows a single-column list of videos fetched as a JSON array from a fixed endpoint, with a
 * banner and a tap-time full-screen ad shown only when Globles.isOnline is true. initView sets up
 * pull-to-refresh, posts the first load and the tap handler. sendRequest's listeners rebuild the
 * static arrayList, flag some entries as native ad slots, shuffle them and attach a new
 * AdapterWithNative. A tap hands the list to Globles.arrayList_Tmp and starts VideoViewActivity
 * with the chosen entry and its index. produceNumber and pickItem draw random labels from sList.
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

public class HappyBirthdayVideoStatusFragment extends PanoramaBaseFragment {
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
     * One static list per class, shared by all its instances and kept across view re-creation;
     * sendRequest refills it and taps read from it by position.
     */
    public static ArrayList<ModelVideoList> arrayList = new ArrayList<>();
    public static ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();

    /**
     * The position is kept in the arguments Bundle under ARG_POSITION, so it is restored when the
     * framework re-creates the fragment.
     */
    public static HappyBirthdayVideoStatusFragment newInstance(int position) {
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        HappyBirthdayVideoStatusFragment f = new HappyBirthdayVideoStatusFragment();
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
    /**
     * Holds the last index drawn by produceNumber; pickItem does not update it.
     */
    int Select = 0;

    /**
     * nextInt(sList.length) gives an index from 0 to length - 1, here 0 to 9 for the ten labels. s
     * and sList are declared further down, but as instance field initializers they are set during
     * construction, before any method can run.
     */
    public int produceNumber() {
        Select = s.nextInt(sList.length);
        return Select;
    }

    /**
     * Draws its own index, separately from Select, and returns that label; repeated calls can
     * return the same label.
     */
    public String pickItem() {
        return sList[s.nextInt(sList.length)];
    }

    private void initView(final View view) {
        rl_admob = view.findViewById(R.id.rl_admob);
        // The banner is made only here, once per view, so a view created while offline keeps an
        // empty rl_admob.
        if (Globles.isOnline(getActivity())) {
            bannerAds();
        }
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // The swipe gesture has already started the spinner, so the offline branch has to stop it
        // again.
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
        // Posting delays the first load until the view's queue runs it, after onCreateView
        // returns; the spinner is turned on by hand because no gesture started it. Each new view
        // sends a new request.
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
        // The position given here indexes arrayList directly, the same list the current adapter
        // was built from.
        ItemClickSupport.addTo(recylerview).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (Globles.isOnline(getActivity())) {
                    FullScreenAdMob.fullScreenAd(getActivity());
                }
                // Copying the whole list in its shuffled order keeps the position extra pointing
                // at the same entry inside arrayList_Tmp.
                Globles.arrayList_Tmp.clear();
                Globles.arrayList_Tmp.addAll(arrayList);
                Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                intent.putExtra("array", arrayList.get(position));
                intent.putExtra("position", position);
                getActivity().startActivity(intent);
            }
        });
    }

    String mVideoUrl = "https://api.statusvideo.example/videostatusallapi/v_happy_birthday_status_dfkvkjfdbvkjd.php";
    Random s = new Random();

    /**
     * Ten labels; this length bounds the draws in produceNumber and pickItem.
     */
    String[] sList = {"Funny", "Romantic Video Status", "Breakup Video Status",
            "Love", "Sad Video", "Latest Video", "Happy Video",
            "Moment Video", "Cute Video", "Girl Video"};


    /**
     * Builds a new AdView with the admob_Banner unit id and puts it into rl_admob before loadAd,
     * so the slot is laid out while the ad loads.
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
     * Downloads the JSON array and replaces the list and adapter on success. Every call uses the
     * app's one RequestQueue.
     */
    private void sendRequest() {

        StringRequest stringRequest = new StringRequest(mVideoUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Anything other than a top-level JSON array throws here and goes to
                            // the outer catch with the list untouched.
                            JSONArray jsonArray = new JSONArray(response);
                            // Clearing happens after parsing, so a malformed body leaves the
                            // earlier list on screen.
                            if (arrayList.size() > 0) {
                                arrayList.clear();
                            }
                            try {
                                videoList = new String[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // An element that is not an object makes getJSONObject throw;
                                    // the inner catch is then reached after the list was cleared
                                    // and partly rebuilt.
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
                                        // With 11 entries, i = 0, 5 and 10 become type 2, and the
                                        // other eight stay type 1.
                                        model.setViewType(2);
                                        // Before step i the list already holds exactly i entries,
                                        // so inserting at i is the same as appending.
                                        arrayList.add(i, model);
                                    } else {
                                        arrayList.add(model);
                                    }
                                }
                                // The type-2 entries are shuffled along with the rest, so they end
                                // up at random indexes; the nanoTime seed gives a different order
                                // on each load.
                                Collections.shuffle(arrayList, new Random(System.nanoTime()));
                                swipeRefreshLayout.setRefreshing(false);
                                // A new adapter, layout manager and animator are set on each
                                // successful load; a span count of 1 gives one column.
                                AdapterWithNative adapter = new AdapterWithNative(getActivity(), arrayList);
                                recylerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                                recylerview.setItemAnimator(new DefaultItemAnimator());
                                recylerview.setAdapter(adapter);

                            } catch (JSONException e) {
                                // The list now holds, unshuffled, only the entries read before the
                                // failing element; an earlier adapter is asked to redraw, while on
                                // a first load there is no adapter, so nothing is shown.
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
                // Failures from Volley only stop the spinner; the old list and adapter remain and
                // the user sees no message.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Adding the request to the queue sends it; the listeners above run when it completes.
        RequestQueue requestQueue = Globles.getRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

}
