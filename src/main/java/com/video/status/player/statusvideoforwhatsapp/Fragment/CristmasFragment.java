/*
 * Downloads a JSON array of video entries from mVideoUrl with Volley and lists them in a
 * one-column RecyclerView under pull-to-refresh, with a banner ad when online. onCreateView hands
 * the inflated layout to initView, which adds the banner, sends both the refresh gesture and a
 * posted first load to sendRequest, and installs the tap handler. The response handler rebuilds
 * the static arrayList, shuffles it and attaches a new AdapterWithNative. A tap reads that same
 * list by index, copies it into Globles.arrayList_Tmp and opens VideoViewActivity.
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

public class CristmasFragment extends PanoramaBaseFragment {

   RelativeLayout rl_admob;
   RecyclerView recylerview;
   private static final String ARG_POSITION = "position";
   private int position;
   public static ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
   public static String[] videoList;
   public static final String JSON_ARRAY = "posts";
   public static final String KEY_MESSAGE = "message";
   public static final String KEY_THUMBNAIL_IMAGE = "thumb_images";
   /**
    * Static, so one list is shared by every instance of this class; the response handler refills
    * it and the tap handler indexes it, so both work on the shuffled order.
    */
   public static ArrayList<ModelVideoList> arrayList = new ArrayList<>();
   private String json;
   RelativeLayout rl_back;
   private SwipeRefreshLayout swipeRefreshLayout;
   ProgressDialog progressDialog;
   String mVideoUrl = "https://www.statusapi.example/videostatusallapi/v_christmas_status_dfvhbjkdbvnkjdfhgvd.php";

   /**
    * The index goes into the arguments Bundle rather than a constructor, because Android recreates
    * fragments with the no-argument constructor and restores only the arguments.
    */
   public static CristmasFragment newInstance(int position) {
      Bundle args = new Bundle();
      args.putInt(ARG_POSITION, position);
      CristmasFragment f = new CristmasFragment();
      f.setArguments(args);
      return f;
   }

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // initialize the view
      View view = inflater.inflate(R.layout.all_fragment, container, false);
      initView(view);
      return view;
   }

   Random s = new Random();
   int Select = 0;
   String[] sList = {"Funny", "Romantic Video Status", "Breakup Video Status", "Love", "Sad Video", "Latest Video", "Happy Video", "Moment Video", "Cute Video", "Girl Video"};

   /**
    * Draws an index from 0 to 9 (sList has ten labels) and keeps it in Select as well as returning
    * it.
    */
   public int produceNumber() {
      Select = s.nextInt(sList.length);
      return Select;
   }

   public String pickItem() {
      return sList[s.nextInt(sList.length)];
   }

   private void initView(View view) {


      rl_admob = view.findViewById(R.id.rl_admob);
      // The banner is added only if the device is online while the view is built; connecting later
      // adds none until the view is built again.
      if (Globles.isOnline(getActivity())){
         bannerAds();
      }
      swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
      swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public void onRefresh() {
            // The pull gesture has already started the spinner, so the offline branch has to stop
            // it.
            if (Globles.isOnline(getActivity())) {
               sendRequest();
            } else {
               swipeRefreshLayout.setRefreshing(false);
               Toast.makeText(getActivity(), "Required Internet Connection..", Toast.LENGTH_SHORT).show();
            }

         }
      });
      // Posted, so it runs after initView has returned and recylerview is assigned; the spinner is
      // turned on by hand because no gesture started it.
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
         public void onItemClicked(RecyclerView recylerview, int position, View v) {

            if (Globles.isOnline(getActivity())) {
               FullScreenAdMob.fullScreenAd(getActivity());
            }
            // The whole current list is copied into the global list so the next screen gets it
            // along with the index passed below.
            Globles.arrayList_Tmp.clear();
            Globles.arrayList_Tmp.addAll(arrayList);

            Intent in = new Intent(getActivity(), VideoViewActivity.class);
            // ModelVideoList must be Serializable or Parcelable for this putExtra overload to
            // compile.
            in.putExtra("array", arrayList.get(position));
            in.putExtra("position", position);
            getActivity().startActivity(in);
         }
      });


   }

   private void bannerAds() {
      // The AdView is shown in rl_admob, below the list.
      AdView adView = new AdView(getActivity());
      adView.setAdUnitId(getResources().getString(R.string.admob_Banner));
      adView.setAdSize(AdSize.BANNER);
      AdRequest adRequest = new AdRequest.Builder().build();
      rl_admob.addView(adView);
      adView.loadAd(adRequest);
   }

   private void sendRequest() {

      // This constructor sends a GET, and Volley calls both listeners on the main thread, so views
      // are touched directly.
      StringRequest req = new StringRequest(mVideoUrl, new Response.Listener<String>() {
         @Override
         public void onResponse(String response) {

            try {
               // Parsed before the list is cleared, so a response that fails to parse leaves
               // the list as it was.
               JSONArray array = new JSONArray(response);
               if (arrayList.size() > 0) {
                  arrayList.clear();
               }

               try {
                  videoList = new String[array.length()];
                  for (int i = 0; i < array.length(); i++) {
                     JSONObject jsonObject = array.getJSONObject(i);
                     final ModelVideoList item = new ModelVideoList();
                     // optString returns an empty string for a missing key, so an entry lacking a
                     // field still yields an item instead of throwing.
                     item.setId(jsonObject.optString("id"));
                     item.setVideoUrl(jsonObject.optString("url"));
                     item.setViewType(1);
                     item.setName(jsonObject.optString("title"));
                     item.setSize(jsonObject.optString("size"));
                     item.setThumbnail(jsonObject.optString("thum"));
                     // the first item and every fifth one get view type 2
                     if ((i == 0) || (i % 5 == 0)) {
                        item.setViewType(2);
                        // Each pass adds exactly one item, so at step i the list already holds i
                        // items and add(i, item) lands at the end, just as add(item) would; at i =
                        // 5 the list has indices 0 to 4 and the item goes to 5.
                        arrayList.add(i, item);
                     } else {
                        arrayList.add(item);
                     }
                  }
                  // A nanoTime seed gives a new order on each load and scatters the type-2 items
                  // away from 0, 5, 10 and so on.
                  Collections.shuffle(arrayList, new Random(System.nanoTime()));

                  // If parsing throws, the catch blocks stop the spinner instead.
                  swipeRefreshLayout.setRefreshing(false);

                  // A new adapter is attached on each successful load; a span count of 1 makes the
                  // grid a single column.
                  AdapterWithNative mAdapter = new AdapterWithNative(getActivity(), arrayList);
                  recylerview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                  recylerview.setItemAnimator(new DefaultItemAnimator());
                  recylerview.setAdapter(mAdapter);
               } catch (JSONException e) {
                  e.printStackTrace();
                  swipeRefreshLayout.setRefreshing(false);
                  // Reached when an element is not a JSON object; the list was already cleared and
                  // holds only the items before it, so any adapter already set is told to redraw.
                  if (recylerview.getAdapter() != null) {
                     recylerview.getAdapter().notifyDataSetChanged();
                  }
               }
            } catch (JSONException e) {
               e.printStackTrace();
               // The body was not a JSON array and the list was never cleared, so only the spinner
               // stops.
               swipeRefreshLayout.setRefreshing(false);
            }

         }
      }, new Response.ErrorListener() {
         @Override
         public void onErrorResponse(VolleyError error) {
            // On a network or HTTP failure the list and adapter stay as they were.
            swipeRefreshLayout.setRefreshing(false);
         }
      });

      // Pull-to-refresh and the first load share the app's one request queue.
      RequestQueue queue = Globles.getRequestQueue(getActivity());
      queue.add(req);
   }

}
