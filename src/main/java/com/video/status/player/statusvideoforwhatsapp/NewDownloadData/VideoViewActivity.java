/*
 * Shows one video received in the intent extra "array", plays it from a local file or by streaming
 * its URL, and offers download, share and like/dislike actions plus a three-column grid of related
 * videos that can swap the shown video in place. onCreate binds the views and click handlers and
 * derives downloadImageFileName, and setDownloadImage then sets issaved from whether that file
 * exists. Both playback handlers branch on issaved. A share or download tap that finds no local
 * file starts a ManagerDW download and records the share target in imageAction. The callback
 * registered by videoUpdatemanager then drives the progress views and, on completion, runs that
 * pending share. Ads start two seconds after creation through a message to messageHandler, and
 * like, view, share and download events are sent to a server with per-video counts cached in
 * Preferance.
 */
package com.video.status.player.statusvideoforwhatsapp.NewDownloadData;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.thin.downloadmanager.DownloadStatusListener;
import com.video.status.player.statusvideoforwhatsapp.Adapter.VideoCategorySubAdapter;
import com.video.status.player.statusvideoforwhatsapp.Glob.Database;
import com.video.status.player.statusvideoforwhatsapp.Glob.Globles;
import com.video.status.player.statusvideoforwhatsapp.Glob.Helper;
import com.video.status.player.statusvideoforwhatsapp.Glob.ImageStorage;
import com.video.status.player.statusvideoforwhatsapp.Glob.Preferance;
import com.video.status.player.statusvideoforwhatsapp.Glob.RequestHandlerNew;
import com.video.status.player.statusvideoforwhatsapp.Glob.RequestHandlerUpdate;
import com.video.status.player.statusvideoforwhatsapp.Glob.RequestListenerNew;
import com.video.status.player.statusvideoforwhatsapp.Glob.RequestListenerUpdate;
import com.video.status.player.statusvideoforwhatsapp.Glob.SharingImage;
import com.video.status.player.statusvideoforwhatsapp.ItemClickSupport.ItemClickSupport;
import com.video.status.player.statusvideoforwhatsapp.Model.ModelVideoList;
import com.video.status.player.statusvideoforwhatsapp.NumberProgress.NumberProgressBar;
import com.video.status.player.statusvideoforwhatsapp.R;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DownloadStatusListener but leaves its three callbacks empty; progress for this screen
 * arrives through the ManagerDW callback set in videoUpdatemanager instead.
 */
public class VideoViewActivity extends AppCompatActivity implements DownloadStatusListener {

    /**
     * Google interstitial created anew by ShowINterstialGoogle and read by showInterstitial; it is
     * null until that method has run.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    ImageView imageViewThumbDetails;
    ImageView imgPlayIco;
    VideoView video_view;
    TextView txtVideoTitleDetails;
    ImageView imgWhtasandroidAction;
    ImageView imgInstragramAction;
    ImageView imgFacebookAction;
    ImageView imgMessengerAction;
    ImageView imgHikeAction;
    ImageView imgShareAction;
    ImageView imgCancelDownload;
    /**
     * Row of share and download actions; it is hidden while layoutProgress is shown for a running
     * download and shown again when the download completes or is cancelled.
     */
    RelativeLayout RRsharedownload;
    NumberProgressBar progressBarDownloadNumber;
    ImageView imgDownloadVideoDetails;
    /**
     * Player container that onConfigurationChanged resizes, to the width divided by 1.78 in
     * portrait and to the whole window in landscape.
     */
    private View layoutHeaderContainer;
    SharingImage sharingImage;
    /**
     * Local file name of the shown video: its name plus the extension of the URL's last segment,
     * e.g. name My_Clip and a URL ending in /v/abc.mp4 give My_Clip.mp4. Every local path on this
     * screen puts it under Status/VidStatus on external storage.
     */
    private String downloadImageFileName = "";
    private RecyclerView recyclerViewRelated;
    private LinearLayoutManager mLayoutManager;
    private RelatedVideoListAdapter relatedVideoListAdapter;
    Database database;
    ImageView imgShareWhatsandroid;
    ImageView imgdownloadview;
    ImageView imgdislike, imglike;
    TextView txtdisliketext, txtliketext;
    LinearLayout LLdislike, LLlike;
    /**
     * Shown with the numeric progress bar while a download for the shown video runs, in place of
     * RRsharedownload.
     */
    LinearLayout layoutProgress;
    ModelVideoList modelVideoList;
    /**
     * Tag set by a share button just before it starts a download; onDownloadComplete matches it to
     * pick the share method. It keeps its value after that share has run.
     */
    private String imageAction = "";
    private String imagePath = "";
    /**
     * True when the shown video's file exists locally. setDownloadImage and the grid tap set it,
     * and both playback handlers read it to choose the local file over the stream URL.
     */
    boolean issaved = false;
    private String str_video_name;
    private ArrayList<ModelVideoList> modelVideoListList = new ArrayList<>();
    int downloadId1;

    private SharedPreferences sharedPreferences;
    private int theme;
    /**
     * Last orientation band the sensor listener acted on: 0, the initial value and the non-upright
     * band, or Configuration.ORIENTATION_PORTRAIT.
     */
    private int savedOrientation;
    private OrientationEventListener orientationEventListener;

    /**
     * Static, so one list is shared by every instance of this screen and outlives each of them; it
     * goes to the related-grid adapter together with Globles.arrayList_Tmp.
     */
    public static ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();

    /**
     * Related grid adapter; videoCategoryLoad creates it and the grid tap calls
     * notifyDataSetChanged on it after shuffling the shared list.
     */
    VideoCategorySubAdapter mAdapter;


    /**
     * Facebook interstitial that FbFullAd replaces on every grid tap.
     */
    private InterstitialAd interstitialAd;
    AdView mAdViewBottom;
    InterstitialAd interstitialAdFB;

    /**
     * Picks which ad network serves the interstitial and which serves the banner. It starts at 0
     * and onCreate adds 1 before the delayed message, so within one instance the handler sees 1
     * and takes the odd branch.
     */
    private int FBGoogleAds;

    /**
     * The platform calls this instead of recreating the activity only for the changes the manifest
     * lists in configChanges. Portrait shows the action bar, leaves fullscreen and sets the header
     * height; landscape hides the bar, enters fullscreen and lets the header fill the window.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getSupportActionBar().show();

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // FORCE_NOT_FULLSCREEN is set only after FULLSCREEN is cleared, and the landscape
            // branch clears it before setting FULLSCREEN, so at most one of the two flags is on at
            // a time.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            DisplayMetrics display = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(display);
            LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) layoutHeaderContainer.getLayoutParams();
            // Keeps roughly a 16:9 header, e.g. a 1080 px wide display gives 1080 / 1.78 = 606.7,
            // cast to 606 px.
            headerParams.height = (int) (display.widthPixels / 1.78);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getSupportActionBar().hide();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) layoutHeaderContainer.getLayoutParams();
            // Both dimensions become MATCH_PARENT, so the player fills the window while the action
            // bar is hidden.
            headerParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            headerParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Builds a 50 dp Facebook banner from the fb_Banner string and adds it to banner_container
     * before it loads. Its listener callbacks are all empty, so a failed load leaves the added
     * view without an ad and logs nothing.
     */
    public void showBannerFB() {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getApplicationContext(), "" + getResources().getString(R.string.fb_Banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {


            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Request an ad
        adView.loadAd();
    }


    /**
     * Loads the layout's bottom Google banner. It is made visible only in onAdLoaded, so on
     * failure it keeps the visibility the layout gives it and only the error code is logged.
     */
    private void ShowBannerGoogle() {
        //Google
        mAdViewBottom = findViewById(R.id.mAdViewBottom);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdViewBottom.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.e("GO", "--Google banner  onAdLoaded " + "Bottom");
                mAdViewBottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.e("GO", "--Google banner  onAdFailedToLoad" + errorCode);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.e("GO", "--Google banner  onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.e("GO", "--Google banner  onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
                Log.e("GO", "--Google banner  onAdClosed");
            }
        });
        mAdViewBottom.loadAd(adRequest);
    }

    /**
     * Creates a new Google interstitial on each call for the admob_Interstitial unit and shows it
     * through showInterstitial as soon as it loads; a failed load is only logged.
     */
    private void ShowINterstialGoogle() {
        // Prepare the Interstitial Ad

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

        // Insert the Ad Unit ID
        mInterstitialAd.setAdUnitId(this.getString(R.string.admob_Interstitial));

        // Request for Ads
        AdRequest adRequestI = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequestI);
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown the moment it loads, without waiting for any user action.
                showInterstitial();
            }

            @Override
            public void onAdClosed() {
                Log.e("go", "Google Full onAdClosed");
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("go", "Google Full onAdLeftApplication");
            }

            @Override
            public void onAdOpened() {
                Log.e("go", "Google Full onAdOpened::::::L");
            }

            @Override
            public void onAdClicked() {
                Log.e("go", "Google Full onAdClicked::::::L");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.e("go", "Google Full Fail :" + i);
            }
        });
    }

    /**
     * Shows the Google interstitial only once it has loaded; an unloaded or failed ad is skipped
     * without a message. It dereferences mInterstitialAd, so it must not run before
     * ShowINterstialGoogle.
     */
    public void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    //   ADS Below...........................................................................................
    private void ShowInterStialFB() {
        // Facebook interstitial for the fb_Interstial string, kept in interstitialAdFB; the
        // listener shows it from onAdLoaded and logs errors with the SDK's message.
        interstitialAdFB = new InterstitialAd(this, getString(R.string.fb_Interstial));

        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("fb", "FB FULL onInterstitialDisplayed");

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("fb", "FB FULL onInterstitialDismissed");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("fb", "FB FULL Error: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("fb", "FB FULL onAdLoaded");

                interstitialAdFB.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("fb", "FB FULL  onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("fb", "FB FULL  onLoggingImpression");
            }
        });

        interstitialAdFB.loadAd();
    }

    /**
     * The field initializer runs on the main thread while the activity is constructed, so
     * handleMessage runs there and may touch views and start ad loads. Its only message is the
     * empty one the timer thread sends in onCreate.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // An even value pairs a Google interstitial with a Facebook banner, and an odd value
            // pairs a Facebook interstitial with a Google banner.
            if (FBGoogleAds % 2 == 0) {
                ShowINterstialGoogle();
                showBannerFB();


            } else {
                ShowInterStialFB();
                ShowBannerGoogle();


            }

        }
    };

    /**
     * Builds the screen around the ModelVideoList from the intent. Almost all setup sits in one
     * try block, so an exception partway through, such as a missing extra, stops the remaining
     * views from being wired but still reaches videoUpdatemanager and videoCategoryLoad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // theme() runs before setContentView, so whatever theme it applies is in place when the
        // layout inflates.
        theme();
        setContentView(R.layout.activity_video_view);

        // The increment runs before the timer starts, so the handler always sees the new value.
        FBGoogleAds++;
        // Waits two seconds off the main thread and then posts to messageHandler to start the ads.
        // The message is sent from finally, so an interrupted sleep still sends it, just sooner.
        Thread timerThread = new Thread() {
            public void run() {
                try {
                    sleep(2000);
                } catch (InterruptedException e) {
                } finally {
                    messageHandler.sendEmptyMessage(0);
                }
            }
        };
        timerThread.start();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        LLdislike = findViewById(R.id.LLdislike);
        LLlike = findViewById(R.id.LLlike);

        txtdisliketext = findViewById(R.id.txtdisliketext);
        txtliketext = findViewById(R.id.txtliketext);

        imgdislike = findViewById(R.id.imgdislike);
        imglike = findViewById(R.id.imglike);

        try {
            ActionBar ab = getSupportActionBar();
            ab.setTitle("");
            ab.setDisplayHomeAsUpEnabled(true);
            // The toolbar's up arrow closes this screen directly.
            toolbar.setNavigationOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }));

            database = new Database(this);

            // Everything below dereferences this object, so a missing or wrong extra throws into
            // the outer catch.
            modelVideoList = (ModelVideoList) getIntent().getSerializableExtra("array");
            setLikeAndDislikeDefaultState();
            try {
                // The extension runs from the last dot of the URL's last segment. A segment with
                // no dot makes substring(-1) throw, and the catch leaves downloadImageFileName
                // empty.
                String videoFileName = getfilename(modelVideoList.getVideoUrl());
                System.out.println("mExomediVideoView................." + videoFileName);
                String ext = videoFileName.substring(videoFileName.lastIndexOf("."));
                downloadImageFileName = modelVideoList.getName() + ext;
            } catch (Exception e) {

            }
            System.out.println("mExomediVideoView................." + downloadImageFileName);
            sharingImage = new SharingImage(this);

            recyclerViewRelated = findViewById(R.id.recyclerViewRelated);
            recyclerViewRelated.setHasFixedSize(true);
            // This linear manager is replaced by a three-column grid manager in videoCategoryLoad.
            mLayoutManager = new LinearLayoutManager(this);
            recyclerViewRelated.setLayoutManager(mLayoutManager);

            layoutProgress = findViewById(R.id.layoutProgress);
            RRsharedownload = findViewById(R.id.RRsharedownload);
            // The action row starts visible; onDownloadUpdate hides it if a download for this
            // video reports progress.
            RRsharedownload.setVisibility(View.VISIBLE);

            progressBarDownloadNumber = findViewById(R.id.progressBarDownloadNumber);
            imgCancelDownload = findViewById(R.id.imgCancelDownload);

            // Colouring the status bar needs API 21; older versions keep the theme's bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getResources().getColor(R.color.black));
            }

            layoutHeaderContainer = findViewById(R.id.layoutHeaderContainer);
            imageViewThumbDetails = findViewById(R.id.imageViewThumbDetails);
            imgDownloadVideoDetails = findViewById(R.id.imgDownloadVideoDetails);
            imgdownloadview = findViewById(R.id.imgdownloadview);
            imgShareWhatsandroid = findViewById(R.id.imgShareWhatsandroid);
            // This runs once here, before the click handlers exist, and again after they are set
            // up. Both calls read the same downloadImageFileName.
            setDownloadImage(imgDownloadVideoDetails, imgdownloadview);
            imgPlayIco = findViewById(R.id.imgPlayIco);
            video_view = findViewById(R.id.video_view);
            txtVideoTitleDetails = findViewById(R.id.txtVideoTitleDetails);
            // Underscores become spaces for display only; the file name keeps them.
            txtVideoTitleDetails.setText(modelVideoList.getName().replace("_", " "));
            imgWhtasandroidAction = findViewById(R.id.imgWhtasandroidAction);
            imgInstragramAction = findViewById(R.id.imgInstragramAction);
            imgFacebookAction = findViewById(R.id.imgFacebookAction);
            imgMessengerAction = findViewById(R.id.imgMessengerAction);
            imgHikeAction = findViewById(R.id.imgHikeAction);
            imgShareAction = findViewById(R.id.imgShareAction);

//// delete file.................................................................................................................................


            imgCancelDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The local copy is deleted first, so setDownloadImage then shows the download
                    // button again and clears issaved.
                    File file = new File(Environment.getExternalStorageDirectory(), "Status/VidStatus/" + downloadImageFileName);
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    setDownloadImage(imgDownloadVideoDetails, imgdownloadview);
                    // The stored value is the download id ManagerDW uses for this video. When it
                    // is 0 the download is not cancelled and only the file deletion happens.
                    int downloadFileValue = Preferance.getDownloadFileValue(VideoViewActivity.this, modelVideoList.getId());

                    if (downloadFileValue != 0) {
                        ManagerDW.getInstance().cancleSpecifiedFile(downloadFileValue);
                        NotificationManager notificationManager = (NotificationManager) getSystemService(
                                Context.NOTIFICATION_SERVICE);
                        // The notification id is the video id parsed as an int, so the id string
                        // must be numeric at this point.
                        notificationManager.cancel(Integer.parseInt(modelVideoList.getId()));
                        // After 200 ms the progress row is hidden and the three buttons are
                        // enabled again, undoing what a running download set.
                        Handler mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                layoutProgress.setVisibility(View.GONE);
                                RRsharedownload.setVisibility(View.VISIBLE);
                                imgShareWhatsandroid.setEnabled(true);
                                imgDownloadVideoDetails.setEnabled(true);
                                imgdownloadview.setEnabled(true);
                            }
                        }, 200L);


                    }
                }
            });

            // Spaces in the thumbnail URL are encoded as %20 before loading, and the placeholder
            // also serves as the error image.
            Picasso.get().load(modelVideoList.getThumbnail().replace(" ", "%20"))
                    .placeholder(R.drawable.bg_default_album_art_empity)
                    .error(R.drawable.bg_default_album_art_empity)
                    .into(imageViewThumbDetails);

            // Both branches reset the player, hide the thumbnail and icon, set the source and call
            // start from onPrepared, so playback begins only once the source is ready.
            imgPlayIco.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the play icon and the thumbnail start playback. Only the thumbnail
                    // branch that streams also reports a view to the server.
                    if (issaved) {
                        if (video_view.isPlaying()) {
                            video_view.pause();
                        }

                        // The reset and the visibility changes sit in a try block here. The
                        // matching thumbnail handler runs them without one.
                        try {
                            video_view.reset();
                            imageViewThumbDetails.setVisibility(View.GONE);
                            imgPlayIco.setVisibility(View.GONE);
                            video_view.setVisibility(View.VISIBLE);
                        } catch (Exception e) {

                        }
                        System.out.println("mExomediVideoView....................d.." + downloadImageFileName);
                        // Local path with spaces encoded, e.g. Status/VidStatus/My Clip.mp4
                        // becomes Status/VidStatus/My%20Clip.mp4 before parsing.
                        video_view.setVideoURI(Uri.parse(new File(Environment.getExternalStorageDirectory(), "Status/VidStatus/" + downloadImageFileName).toString().replace(" ", "%20")));
                        video_view.setMeasureBasedOnAspectRatioEnabled(true);
                        video_view.setScaleType(ScaleType.FIT_CENTER);
                        video_view.setOnPreparedListener(new OnPreparedListener() {
                            @Override
                            public void onPrepared() {
                                video_view.start();
                            }
                        });
                    } else {
                        if (video_view.isPlaying()) {
                            video_view.pause();
                        }
                        System.out.println("mExomediVideoView.....................m." + modelVideoList.getId());
                        video_view.reset();
                        imageViewThumbDetails.setVisibility(View.GONE);
                        imgPlayIco.setVisibility(View.GONE);
                        video_view.setVisibility(View.VISIBLE);
                        // Streams from the remote URL exactly as given, with no encoding of
                        // spaces.
                        video_view.setVideoURI(Uri.parse(modelVideoList.getVideoUrl()));
                        video_view.setMeasureBasedOnAspectRatioEnabled(true);
                        video_view.setScaleType(ScaleType.FIT_CENTER);
                        video_view.setOnPreparedListener(new OnPreparedListener() {
                            @Override
                            public void onPrepared() {
                                video_view.start();
                            }
                        });

                    }
                }
            });
            // On a playback error the user sees a toast and onBackPressed runs, which normally
            // finishes the screen; the views are then reset to the thumbnail state.
            video_view.setOnErrorListener(new OnErrorListener() {
                @Override
                public boolean onError(Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Failed to play video", Toast.LENGTH_SHORT).show();
                    onBackPressed();

                    imageViewThumbDetails.setVisibility(View.VISIBLE);
                    imgPlayIco.setVisibility(View.VISIBLE);
                    video_view.setVisibility(View.INVISIBLE);

                    return false;
                }
            });

            // When a video ends, the thumbnail and play icon return and the player hides, so the
            // next tap goes through the click handlers again.
            video_view.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion() {
                    imageViewThumbDetails.setVisibility(View.VISIBLE);
                    imgPlayIco.setVisibility(View.VISIBLE);
                    video_view.setVisibility(View.INVISIBLE);
                }
            });

            // The sensor angle runs from 0 to 359 degrees. Each crossing between the upright band
            // and the rest requests SCREEN_ORIENTATION_USER once, e.g. angle 10 with
            // savedOrientation 0 sets it to portrait, then angle 90 sets it back to 0.
            orientationEventListener = new OrientationEventListener(getApplicationContext()) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // A device lying flat reports ORIENTATION_UNKNOWN, which is -1; that is under
                    // 45, so it counts as portrait.
                    boolean portrait = isPortrait(orientation);
                    if (!portrait && savedOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        savedOrientation = 0;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    } else if (portrait && savedOrientation == 0) {
                        savedOrientation = Configuration.ORIENTATION_PORTRAIT;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    }
                }
            };

            // The listener is enabled only when the device can report orientation, and onDestroy
            // disables it.
            if (orientationEventListener.canDetectOrientation()) {
                orientationEventListener.enable();
            }

            findViewById(R.id.imageViewThumbDetails).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (issaved) {
                        if (video_view.isPlaying()) {
                            video_view.pause();
                        }

                        video_view.reset();
                        imageViewThumbDetails.setVisibility(View.GONE);
                        imgPlayIco.setVisibility(View.GONE);
                        video_view.setVisibility(View.VISIBLE);
                        video_view.setVideoURI(Uri.parse(new File(Environment.getExternalStorageDirectory(), "Status/VidStatus/" + downloadImageFileName).toString().replace(" ", "%20")));
                        video_view.setMeasureBasedOnAspectRatioEnabled(true);
                        video_view.setScaleType(ScaleType.FIT_CENTER);
                        video_view.setOnPreparedListener(new OnPreparedListener() {
                            @Override
                            public void onPrepared() {
                                video_view.start();
                            }
                        });
                    } else {
                        if (video_view.isPlaying()) {
                            video_view.pause();
                        }
                        // The view is reported before the player resets. serverRequestVideoView
                        // only logs the reply and sends nothing when no network is available.
                        serverRequestVideoView("http://mediahost.example/api/api.php?req=viewstatus&statustype=videostatus&id=" + modelVideoList.getId());

                        video_view.reset();
                        imageViewThumbDetails.setVisibility(View.GONE);
                        imgPlayIco.setVisibility(View.GONE);
                        video_view.setVisibility(View.VISIBLE);
                        video_view.setVideoURI(Uri.parse(modelVideoList.getVideoUrl()));
                        video_view.setMeasureBasedOnAspectRatioEnabled(true);
                        video_view.setScaleType(ScaleType.FIT_CENTER);
                        video_view.setOnPreparedListener(new OnPreparedListener() {
                            @Override
                            public void onPrepared() {
                                video_view.start();
                            }
                        });


                    }
                }
            });

            // Every share button follows one pattern: if storage permission is missing, request it
            // and stop; otherwise report a share, then share the local file if it exists, or start
            // a download and record the target in imageAction so that onDownloadComplete shares
            // it.
            imgShareWhatsandroid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 3 is used for every storage permission request on this screen.
                    // After a grant the user has to tap again, because onRequestPermissionsResult
                    // does not resume the action.
                    if (ContextCompat.checkSelfPermission(VideoViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(VideoViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                    } else {
                        sharingImage.inilizeOnShare(modelVideoList);
                        serverRequestVideoView("http://mediahost.example/api/api.php?req=sharestatus&statustype=videostatus&id=" + modelVideoList.getId());
                        if (ContextCompat.checkSelfPermission(VideoViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(VideoViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                        } else {
                            if (ImageStorage.checkifImageExistsInDownload(downloadImageFileName)) {
                                sharingImage.whatsappShare(ImageStorage.getDownloadedImage(downloadImageFileName));

                            } else {
                                // A share tap does not show layoutProgress itself; the progress
                                // row appears when onDownloadUpdate reports progress for this
                                // video.
                                Toast.makeText(VideoViewActivity.this, "Please Wait...", Toast.LENGTH_SHORT).show();
                                imageAction = "whatsapp";
                                ManagerDW.getInstance()
                                        .callDownload
                                                (VideoViewActivity.this, modelVideoList.getId(),
                                                        modelVideoList.getVideoUrl(), downloadImageFileName, modelVideoList);
                            }
                        }
                    }
                }
            });
            // Same flow, share method and imageAction tag as imgShareWhatsandroid, but the share
            // is reported before inilizeOnShare runs rather than after.
            imgWhtasandroidAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ContextCompat.checkSelfPermission(VideoViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(VideoViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                    } else {
                        serverRequestVideoView("http://mediahost.example/api/api.php?req=sharestatus&statustype=videostatus&id=" + modelVideoList.getId());
                        sharingImage.inilizeOnShare(modelVideoList);
                        if (ContextCompat.checkSelfPermission(VideoViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(VideoViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                        } else {
                            if (ImageStorage.checkifImageExistsInDownload(downloadImageFileName)) {
                                sharingImage.whatsappShare(ImageStorage.getDownloadedImage(downloadImageFileName));

                            } else {
                                Toast.makeText(VideoViewActivity.this, "Please Wait...", Toast.LENGTH_SHORT).show();
                                imageAction = "whatsapp";
                                ManagerDW.getInstance()
                                        .callDownload
                                                (VideoViewActivity.this, modelVideoList.getId(),
                                                        modelVideoList.getVideoUrl(), downloadImageFileName, modelVideoList);
                            }
                        }
                    }
                }
            });
            // Same flow for another share target. From this button on, the whole handler sits in a
            // try, so any exception ends the tap without a message.
            imgInstragramAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (ContextCompat.checkSelfPermission(VideoViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(VideoViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                        } else {
                            serverRequestVideoView("http://mediahost.example/api/api.php?req=sharestatus&statustype=videostatus&id=" + modelVideoList.getId());
                            sharingImage.inilizeOnShare(modelVideoList);
                            if (ContextCompat.checkSelfPermission(VideoViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(VideoViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                            } else {
                                if (ImageStorage.checkifImageExistsInDownload(downloadImageFileName)) {
                                    sharingImage.instagramShare(ImageStorage.getDownloadedImage(downloadImageFileName));

                                } else {
                                    Toast.makeText(VideoViewActivity.this, "Please Wait...", Toast.LENGTH_SHORT).show();
                                    // Tag that onDownloadComplete maps back to this button's share
                                    // method.
                                    imageAction = "instagram";
                                    ManagerDW.getInstance()
                                            .callDownload
                                                    (VideoViewActivity.this, modelVideoList.getId(),
                                                            modelVideoList.getVideoUrl(), downloadImageFileName, modelVideoList);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
            // Same flow again with its own share method and tag.
            imgFacebookAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (ContextCompat.checkSelfPermission(VideoViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(VideoViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                        } else {
                            serverRequestVideoView("http://mediahost.example/api/api.php?req=sharestatus&statustype=videostatus&id=" + modelVideoList.getId());
                            sharingImage.inilizeOnShare(modelVideoList);
                            if (ContextCompat.checkSelfPermission(VideoViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(VideoViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                            } else {
                                if (ImageStorage.checkifImageExistsInDownload(downloadImageFileName)) {
                                    sharingImage.facebookShare(ImageStorage.getDownloadedImage(downloadImageFileName));

                                } else {
                                    Toast.makeText(VideoViewActivity.this, "Please Wait...", Toast.LENGTH_SHORT).show();
                                    imageAction = "facebook";
                                    ManagerDW.getInstance()
                                            .callDownload
                                                    (VideoViewActivity.this, modelVideoList.getId(),
                                                            modelVideoList.getVideoUrl(), downloadImageFileName, modelVideoList);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
            // Same flow again with its own share method and tag.
            imgMessengerAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (ContextCompat.checkSelfPermission(VideoViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(VideoViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                        } else {
                            serverRequestVideoView("http://mediahost.example/api/api.php?req=sharestatus&statustype=videostatus&id=" + modelVideoList.getId());
                            sharingImage.inilizeOnShare(modelVideoList);
                            if (ContextCompat.checkSelfPermission(VideoViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(VideoViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                            } else {
                                if (ImageStorage.checkifImageExistsInDownload(downloadImageFileName)) {
                                    sharingImage.fbmessagnerShare(ImageStorage.getDownloadedImage(downloadImageFileName));

                                } else {
                                    Toast.makeText(VideoViewActivity.this, "Please Wait...", Toast.LENGTH_SHORT).show();
                                    // The tag is spelled messagner here and in onDownloadComplete;
                                    // the two spellings must stay identical or the pending share
                                    // never runs.
                                    imageAction = "messagner";
                                    ManagerDW.getInstance()
                                            .callDownload
                                                    (VideoViewActivity.this, modelVideoList.getId(),
                                                            modelVideoList.getVideoUrl(), downloadImageFileName, modelVideoList);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
            // Same flow again with its own share method and tag.
            imgHikeAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (ContextCompat.checkSelfPermission(VideoViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(VideoViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                        } else {
                            serverRequestVideoView("http://mediahost.example/api/api.php?req=sharestatus&statustype=videostatus&id=" + modelVideoList.getId());
                            sharingImage.inilizeOnShare(modelVideoList);
                            if (ContextCompat.checkSelfPermission(VideoViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(VideoViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                            } else {
                                if (ImageStorage.checkifImageExistsInDownload(downloadImageFileName)) {
                                    sharingImage.hikeShare(ImageStorage.getDownloadedImage(downloadImageFileName));

                                } else {
                                    Toast.makeText(VideoViewActivity.this, "Please Wait...", Toast.LENGTH_SHORT).show();
                                    imageAction = "hike";
                                    ManagerDW.getInstance()
                                            .callDownload
                                                    (VideoViewActivity.this, modelVideoList.getId(),
                                                            modelVideoList.getVideoUrl(), downloadImageFileName, modelVideoList);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
            // The general share button, with the same flow and the tag share.
            imgShareAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (ContextCompat.checkSelfPermission(VideoViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(VideoViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                        } else {
                            serverRequestVideoView("http://mediahost.example/api/api.php?req=sharestatus&statustype=videostatus&id=" + modelVideoList.getId());
                            sharingImage.inilizeOnShare(modelVideoList);
                            if (ContextCompat.checkSelfPermission(VideoViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(VideoViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                            } else {
                                if (ImageStorage.checkifImageExistsInDownload(downloadImageFileName)) {
                                    sharingImage.generalShare(ImageStorage.getDownloadedImage(downloadImageFileName));

                                } else {
                                    Toast.makeText(VideoViewActivity.this, "Please Wait...", Toast.LENGTH_SHORT).show();
                                    imageAction = "share";
                                    ManagerDW.getInstance()
                                            .callDownload
                                                    (VideoViewActivity.this, modelVideoList.getId(),
                                                            modelVideoList.getVideoUrl(), downloadImageFileName, modelVideoList);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
            // Starts a download only when the file is absent and a network is active. It then
            // switches to the progress row and disables the share shortcut and both file buttons
            // until the download completes or is cancelled.
            imgDownloadVideoDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ContextCompat.checkSelfPermission(VideoViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(VideoViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                    } else {
                        // The download event goes to the server on every permitted tap, including
                        // when the file already exists and no download starts.
                        serverRequestVideoView("http://mediahost.example/api/api.php?req=downlodsstatus&statustype=videostatus&id=" + modelVideoList.getId());

                        sharingImage.inilizeOnShare(modelVideoList);
                        if (!ImageStorage.checkifImageExistsInDownload(downloadImageFileName)) {
                            // isNetworkConnected only checks that some network is active, not that
                            // the server can be reached.
                            if (isNetworkConnected()) {
                                layoutProgress.setVisibility(View.VISIBLE);
                                RRsharedownload.setVisibility(View.GONE);
                                imgShareWhatsandroid.setEnabled(false);
                                imgDownloadVideoDetails.setEnabled(false);
                                imgdownloadview.setEnabled(false);
                                ManagerDW.getInstance().
                                        callDownload(VideoViewActivity.this,
                                                modelVideoList.getId(), modelVideoList.getVideoUrl(), downloadImageFileName, modelVideoList);

                            } else {
                                Toast.makeText(VideoViewActivity.this, "No Network Present", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // This toast shows on every permitted tap, including when the file already
                        // exists or no network is present.
                        Toast.makeText(VideoViewActivity.this, "Download Process", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            // Opens the local file in another app through a FileProvider content URI with read
            // access granted for that intent. The authority string must match the provider this
            // app declares.
            imgdownloadview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent();
                        // The leading slash is harmless, because File resolves it as a child of
                        // the storage root.
                        File path = new File(Environment.getExternalStorageDirectory(), "/Status/VidStatus/" + downloadImageFileName);
                        Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.video.status.player.statusvideoforwhatsapp.provider", new File(path.toString()));

                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(contentUri, "video/mp4");
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(VideoViewActivity.this, "No any suitable app found to play video", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                    }
                }
            });
            setDownloadImage(imgDownloadVideoDetails, imgdownloadview);

            //   -------------------------------- DisLike Process -------------------------------------------------------------
            LLdislike.setOnClickListener(new View.OnClickListener() {
                // Toggles the stored dislike. Undoing a dislike sends dislike=-1. A new dislike
                // sends dislike=1 and, if the video was liked, also clears the like and sends
                // like=-1, so one tap can move both counts.
                @Override
                public void onClick(View view) {
                    boolean dislike = Preferance.getdisLike(VideoViewActivity.this, modelVideoList.getId());

                    int likeDelta = 0;
                    int dislikeDelta = 0;
                    if (dislike) {
                        Preferance.setDisLike(VideoViewActivity.this, modelVideoList.getId(), false);
                        imgdislike.setColorFilter(ContextCompat.getColor(VideoViewActivity.this, R.color.dark), PorterDuff.Mode.MULTIPLY);
                        dislikeDelta = -1;
                    } else {
                        Preferance.setDisLike(VideoViewActivity.this, modelVideoList.getId(), true);
                        imgdislike.setColorFilter(ContextCompat.getColor(VideoViewActivity.this, R.color.black), PorterDuff.Mode.MULTIPLY);
                        dislikeDelta = 1;
                        if (Preferance.getLike(VideoViewActivity.this, modelVideoList.getId())) {
                            Preferance.setLike(VideoViewActivity.this, modelVideoList.getId(), false);
                            imglike.setColorFilter(ContextCompat.getColor(VideoViewActivity.this, R.color.dark), PorterDuff.Mode.MULTIPLY);
                            likeDelta = -1;
                        }
                    }
                    // Both deltas are always sent, 0 when unchanged, e.g. like=0&dislike=1 for a
                    // first dislike on a video that was not liked.
                    serverRequestLike("http://mediahost.example/api/api.php?req=statuslike&id=" + modelVideoList.getId() + "&like=" + likeDelta + "&dislike=" + dislikeDelta);
                }
            });

            //   -------------------------------- Like Process -------------------------------------------------------------
            LLlike.setOnClickListener(new View.OnClickListener() {
                // Mirror of the dislike handler: a tap on a liked video sends like=-1&dislike=0,
                // and liking a disliked video sends like=1&dislike=-1.
                @Override
                public void onClick(View view) {
                    boolean like = Preferance.getLike(VideoViewActivity.this, modelVideoList.getId());
                    int likeDelta = 0;
                    int dislikeDelta = 0;
                    if (like) {
                        Preferance.setLike(VideoViewActivity.this, modelVideoList.getId(), false);
                        imglike.setColorFilter(ContextCompat.getColor(VideoViewActivity.this, R.color.dark), PorterDuff.Mode.MULTIPLY);
                        likeDelta = -1;
                    } else {
                        Preferance.setLike(VideoViewActivity.this, modelVideoList.getId(), true);
                        imglike.setColorFilter(ContextCompat.getColor(VideoViewActivity.this, R.color.black), PorterDuff.Mode.MULTIPLY);
                        likeDelta = 1;

                        if (Preferance.getdisLike(VideoViewActivity.this, modelVideoList.getId())) {
                            Preferance.setDisLike(VideoViewActivity.this, modelVideoList.getId(), false);
                            imgdislike.setColorFilter(ContextCompat.getColor(VideoViewActivity.this, R.color.dark), PorterDuff.Mode.MULTIPLY);
                            dislikeDelta = -1;
                        }
                    }

                    // Icons and stored flags change at once, but the shown counts change only when
                    // the server replies in serverRequestLike.
                    serverRequestLike("http://mediahost.example/api/api.php?req=statuslike&id=" + modelVideoList.getId() + "&like=" + likeDelta + "&dislike=" + dislikeDelta);
                }
            });
        } catch (Exception ex) {
        }

        // These run outside the try, so the download callback and related grid are set up even if
        // part of the setup above threw.
        videoUpdatemanager();
        videoCategoryLoad();

    }

    /**
     * The related grid uses the shared global list and bitmap list, three columns wide. Tapping a
     * grid item makes it this screen's modelVideoList, and the title, thumbnail, file name,
     * download and like state and playback follow it.
     */
    private void videoCategoryLoad() {
        // The adapter is given the global list itself, so the shuffle in the tap handler reorders
        // the very list the grid shows.
        mAdapter = new VideoCategorySubAdapter(getApplicationContext(), Globles.arrayList_Tmp, bitmapArrayList);
        recyclerViewRelated.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        recyclerViewRelated.setItemAnimator(new DefaultItemAnimator());
        recyclerViewRelated.setAdapter(mAdapter);
        // A tap may show a Facebook interstitial when online, then swaps the shown video in place.
        ItemClickSupport.addTo(recyclerViewRelated).setOnItemClickListener((recyclerView, position, v) -> {

            if (Globles.isOnline(getApplicationContext())) {
                FbFullAd();
            }
            // The seed comes from nanoTime, so each tap produces a different order.
            long seed = System.nanoTime();
            // The tapped item is taken before the shuffle moves it.
            modelVideoList = Globles.arrayList_Tmp.get(position);
            str_video_name = modelVideoList.getName();
            txtVideoTitleDetails.setText("" + str_video_name);
            Collections.shuffle(Globles.arrayList_Tmp, new Random(seed));
            // The whole grid redraws in the shuffled order.
            mAdapter.notifyDataSetChanged();

            Picasso.get().load(modelVideoList.getThumbnail())
                    .placeholder(R.drawable.bg_default_album_art_empity)
                    .error(R.drawable.bg_default_album_art_empity)
                    .into(imageViewThumbDetails);

            // Same extension logic as onCreate; if it throws here, downloadImageFileName keeps the
            // previous video's name.
            try {
                String videoFileName = getfilename(modelVideoList.getVideoUrl());
                System.out.println("mExomediVideoView................." + videoFileName);
                String ext = videoFileName.substring(videoFileName.lastIndexOf("."));
                downloadImageFileName = modelVideoList.getName() + ext;
            } catch (Exception e) {

            }
            // setDownloadImage sets issaved, and the block below repeats its file check to decide
            // whether to play.
            setDownloadImage(imgDownloadVideoDetails, imgdownloadview);
            setLikeAndDislikeDefaultState();
            try {
                String fileName = getfilename(modelVideoList.getVideoUrl());
                if (!fileName.equals("")) {
                    // A video with a local file is not played here: the buttons switch, it is
                    // passed to database.addFavouriteStatus, and the handler returns.
                    if (ImageStorage.checkifImageExistsInDownload(downloadImageFileName)) {
                        imgdownloadview.setVisibility(View.VISIBLE);
                        imgDownloadVideoDetails.setVisibility(View.GONE);
                        issaved = true;
                        database.addFavouriteStatus(modelVideoList);
                        return;
                    } else {
                        imgdownloadview.setVisibility(View.GONE);
                        imgDownloadVideoDetails.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {

            }

            // Only videos without a local file reach this point. They stream from the URL, and
            // start is called straight after setVideoURI instead of from onPrepared.
            imgPlayIco.setVisibility(View.GONE);
            imageViewThumbDetails.setVisibility(View.GONE);
            video_view.setVisibility(View.VISIBLE);
            // Both branches set the same URI and call start; the first only pauses the current
            // video beforehand.
            if (video_view.isPlaying()) {
                video_view.pause();
                video_view.setVideoURI(Uri.parse(modelVideoList.getVideoUrl()));

                video_view.start();
            } else {
                video_view.setVideoURI(Uri.parse(modelVideoList.getVideoUrl()));

                video_view.start();

            }

        });
    }

    /**
     * Creates a new Facebook interstitial on every grid tap and shows it once it loads. Its other
     * callbacks are empty, so a failed load is silent.
     */
    private void FbFullAd() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_Interstial));
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad

                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        });
    }

    //Like and dislike functionlaity...............................................................................................
    void setLikeAndDislikeDefaultState() {
        // Icons are black when the stored flag is set and dark when it is not. The counts are the
        // last ones the server returned for this id, read from Preferance.
        boolean like = Preferance.getLike(VideoViewActivity.this, modelVideoList.getId());
        if (like)
            imglike.setColorFilter(ContextCompat.getColor(VideoViewActivity.this, R.color.black), PorterDuff.Mode.MULTIPLY);
        else
            imglike.setColorFilter(ContextCompat.getColor(VideoViewActivity.this, R.color.dark), PorterDuff.Mode.MULTIPLY);


        boolean dislike = Preferance.getdisLike(VideoViewActivity.this, modelVideoList.getId());
        if (dislike)
            imgdislike.setColorFilter(ContextCompat.getColor(VideoViewActivity.this, R.color.black), PorterDuff.Mode.MULTIPLY);
        else
            imgdislike.setColorFilter(ContextCompat.getColor(VideoViewActivity.this, R.color.dark), PorterDuff.Mode.MULTIPLY);


        // A stored count of "0" leaves the text view unchanged.
        if (!Preferance.getLastLike(VideoViewActivity.this, modelVideoList.getId()).equals("0")) {
            txtliketext.setText(Preferance.getLastLike(VideoViewActivity.this, modelVideoList.getId()));
        }
        if (!Preferance.getLastDisLike(VideoViewActivity.this, modelVideoList.getId()).equals("0")) {
            txtdisliketext.setText(Preferance.getLastDisLike(VideoViewActivity.this, modelVideoList.getId()));
        }

    }

    /**
     * Sends the like or dislike change and, when the reply parses, shows like_count and
     * dislike_count and stores them per video id for setLikeAndDislikeDefaultState. Without a
     * network nothing is sent, and the local flags keep their new values either way.
     */
    public void serverRequestLike(String str_url) {
        if (str_url != "") {
            new ProgressDialog(VideoViewActivity.this).setMessage("Please Wait...");
            if (Helper.getInstance().isNetworkAvailable(VideoViewActivity.this)) {
                RequestHandlerNew.getInstance().makeRequest(str_url, new RequestListenerNew() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        if (response.toString() != "") {

                            try {
                                // The sucess key is read first, so a reply without it throws
                                // JSONException and skips the count update.
                                response.getString("sucess");
                                String like_count = response.getString("like_count");
                                String unlikecount = response.getString("dislike_count");
                                txtliketext.setText(like_count);
                                txtdisliketext.setText(unlikecount);
                                Preferance.setLastDisLike(VideoViewActivity.this, modelVideoList.getId(), unlikecount);
                                Preferance.setLastLike(VideoViewActivity.this, modelVideoList.getId(), like_count);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                    }

                });


            }
        }


    }

    /**
     * Click listener that requests the opposite of the current orientation. Any value other than
     * portrait or landscape leaves the request unchanged.
     */
    class OrientationToggleListener implements View.OnClickListener {
        public void onClick(View view) {
            int orientation = VideoViewActivity.this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                VideoViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                VideoViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * The download callback is registered again each time this screen comes to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        videoUpdatemanager();

    }

    /**
     * Gives ManagerDW a callback bound to this activity's fields that filters events by video id,
     * so only events for the shown video change the progress views and buttons.
     */
    void videoUpdatemanager() {
        ManagerDW.getInstance()
                .
                setDownloadStatusIndicationInterface
                        (new ManagerDW.DownloadStatusIndication() {
                            @Override
                            public void onDownloadUpdate(String videoId, String status, int progress) {
                                // Each progress event shows the progress row and disables the
                                // buttons. This is how progress mode appears when a share button,
                                // which does not set it itself, starts the download.
                                if (videoId.equals(modelVideoList.getId())) {
                                    progressBarDownloadNumber.setMax(100);
                                    progressBarDownloadNumber.setProgress(progress);
                                    progressBarDownloadNumber.getProgress();
                                    layoutProgress.setVisibility(View.VISIBLE);
                                    RRsharedownload.setVisibility(View.GONE);
                                    imgShareWhatsandroid.setEnabled(false);
                                    imgDownloadVideoDetails.setEnabled(false);
                                    imgdownloadview.setEnabled(false);
                                }
                            }

                            @Override
                            public void onDownloadComplete(String videoId, String status) {
                                // The media scan runs for every completion, before the id check,
                                // on the path built from the shown video's file name.
                                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Status/VidStatus/" + downloadImageFileName);
                                new SingleMediaScanner(VideoViewActivity.this, file);
                                if (videoId.equals(modelVideoList.getId())) {
                                    setDownloadImage(imgDownloadVideoDetails, imgdownloadview);
                                    layoutProgress.setVisibility(View.GONE);
                                    RRsharedownload.setVisibility(View.VISIBLE);
                                    imgShareWhatsandroid.setEnabled(true);
                                    imgDownloadVideoDetails.setEnabled(true);
                                    imgdownloadview.setEnabled(true);
                                    final String ImagePath = downloadImageFileName;

                                    // The pending share runs only if the file really exists on
                                    // disk.
                                    if (file.exists()) {
                                        // run the share action that was waiting for this download
                                        if (imageAction.equals("share")) {
                                            sharingImage.generalShare(ImageStorage.getDownloadedImage(ImagePath));

                                        } else if (imageAction.equals("whatsapp")) {
                                            sharingImage.whatsappShare(ImageStorage.getDownloadedImage(ImagePath));

                                        } else if (imageAction.equals("hike")) {
                                            sharingImage.hikeShare(ImageStorage.getDownloadedImage(ImagePath));
                                        } else if (imageAction.equals("messagner")) {
                                            sharingImage.fbmessagnerShare(ImageStorage.getDownloadedImage(ImagePath));
                                        } else if (imageAction.equals("instagram")) {
                                            sharingImage.instagramShare(ImageStorage.getDownloadedImage(ImagePath));
                                        } else if (imageAction.equals("facebook")) {
                                            sharingImage.facebookShare(ImageStorage.getDownloadedImage(ImagePath));
                                        }

                                    }
                                }
                            }
                        });
    }

    ///////////////////////////////////////////////Permission Setting........................................//.
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 3 is handled. A denial or a cancelled dialog shows a toast, and a
        // grant does nothing further.
        switch (requestCode) {
            case 3: {
                // If request is cancelled, the result arrays are empty.
                if (!(grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(VideoViewActivity.this, "We Need Permission to this action", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
    }


    /**
     * getActiveNetworkInfo returns null when no network is active, so the result is true whenever
     * any network is up.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }


    /**
     * This swaps the two buttons by whether the file already exists in the download folder: the
     * view button shows when it does, the download button when it doesn't, and issaved follows.
     * When getfilename of the video URL is empty, the buttons are left as they were.
     */
    void setDownloadImage(ImageView downloadButton, ImageView viewButton) {
        // Any exception, such as a null modelVideoList, leaves the buttons and issaved unchanged.
        try {
            String fileName = getfilename(modelVideoList.getVideoUrl());
            if (!fileName.equals("")) {
                if (ImageStorage.checkifImageExistsInDownload(downloadImageFileName)) {
                    viewButton.setVisibility(View.VISIBLE);
                    downloadButton.setVisibility(View.GONE);
                    issaved = true;
                } else {
                    viewButton.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.VISIBLE);
                    issaved = false;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the text after the last '/', e.g. a/b/clip.mp4 gives clip.mp4. A path of four
     * characters or fewer gives "", and a path with no '/' comes back whole, because lastIndexOf
     * gives -1 and substring(0) follows. A null path throws from length(), outside the try.
     */
    String getfilename(String filePath) {
        String filename = "";
        if (filePath.length() > 4)
            try {
                int position = filePath.lastIndexOf('/');
                filename = filePath.substring(position + 1);
            } catch (Exception e) {
            }
        return filename;
    }

    /**
     * Logs the URL and sends it when a network is available. The reply is only logged and checked
     * for a sucess key, so view, share and download counts are reported without changing this
     * screen, and any exception is swallowed.
     */
    public void serverRequestVideoView(String str_url) {
        try {
            if (str_url != "") {
                Helper.getInstance().customeLog("REGISTER", str_url);
                if (Helper.getInstance().isNetworkAvailable(VideoViewActivity.this)) {
                    RequestHandlerUpdate.getInstance().makeRequest(str_url, new RequestListenerUpdate() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            Helper.getInstance().customeLog("Res ", "Data" + response.toString());
                            if (response.toString() != "") {

                                try {
                                    response.getString("sucess");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }


                        }


                    });


                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * The DownloadStatusListener callbacks are empty; the visible progress comes from the
     * ManagerDW callback instead.
     */
    @Override
    public void onDownloadComplete(int id) {

    }

    @Override
    public void onDownloadFailed(int id, int errorCode, String errorMessage) {

    }

    @Override
    public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener was enabled in onCreate; it would otherwise outlive this screen.
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
    }


    /**
     * Adapter with two row types: a null entry gives a progress row from screen_progress, and any
     * other entry gives a title and thumbnail row. The constructor casts its context to Activity
     * and inflates rows from it, so it must be given an Activity.
     */
    public class RelatedVideoListAdapter extends RecyclerView.Adapter<RelatedVideoListAdapter.MainViewHolder> {
        private ArrayList<ModelVideoList> modelVideoLists;
        Activity activity;
        private final int VIEW_ITEM = 1;
        private final int VIEW_PROG = 0;
        private Context mContext;

        public RelatedVideoListAdapter(Context mContext, ArrayList<ModelVideoList> modelVideoLists) {
            this.activity = (Activity) mContext;
            this.modelVideoLists = modelVideoLists;
        }


        public class MainViewHolder extends RecyclerView.ViewHolder {

            public MainViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry marks a loading placeholder row.
            return modelVideoLists.get(position) != null ? VIEW_ITEM : VIEW_PROG;
        }


        @Override
        public void onBindViewHolder(MainViewHolder holder, final int position) {
            // Progress rows need no binding.
            if (holder.getItemViewType() == VIEW_ITEM) {
                final ModelVideoList video = modelVideoLists.get(position);
                final ItemViewHeader itemViewHeader = (ItemViewHeader) holder;
                itemViewHeader.txtVideoTitle.setText(video.getName().replace("_", " "));

                // Loads a smaller thumbnail by prefixing the file name with 200x200_, e.g.
                // a/b/thumb.jpg becomes a/b/200x200_thumb.jpg.
                String thumbUrl = video.getThumbnail().replace(" ", "%20");
                Picasso.get()
                        .load(getfilepath(thumbUrl) + "200x200_" + getfilename(thumbUrl))
                        .placeholder(R.drawable.bg_default_album_art_empity)
                        .error(R.drawable.bg_default_album_art_empity)
                        .into(itemViewHeader.imgThumbVideo);

                itemViewHeader.layoutItemClicked.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A row tap pauses the main player and shows a short toast; it does not
                        // change the shown video.
                        video_view.pause();
                        Toast.makeText(activity, "HI", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        }

        public class ProgressViewHolder extends MainViewHolder {
            public ProgressBar progressBar;

            public ProgressViewHolder(View v) {
                super(v);
                progressBar = v.findViewById(R.id.progressBar);
            }
        }

        public class ItemViewHeader extends MainViewHolder {
            public TextView txtVideoTitle;
            ImageView imgThumbVideo;
            LinearLayout layoutItemClicked;

            public ItemViewHeader(View v) {
                super(v);
                txtVideoTitle = v.findViewById(R.id.txtVideoTitle);
                imgThumbVideo = v.findViewById(R.id.imgThumbVideo);
                layoutItemClicked = v.findViewById(R.id.layoutItemClicked);
            }
        }

        @Override
        public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType only returns VIEW_ITEM or VIEW_PROG, so one of the two cases always
            // matches.
            MainViewHolder vh = null;
            View view;
            switch (viewType) {
                case VIEW_PROG: {
                    view = LayoutInflater.from(activity).inflate(R.layout.screen_progress, parent, false);
                    vh = new ProgressViewHolder(view);
                    break;
                }
                case VIEW_ITEM: {
                    view = LayoutInflater.from(activity).inflate(R.layout.list_item_grid_video, parent, false);
                    vh = new ItemViewHeader(view);
                    break;
                }
            }
            return vh;
        }

        @Override
        public int getItemCount() {
            return modelVideoLists.size();
        }

        /**
         * Unlike the outer getfilename there is no length check, and a path with no '/' comes back
         * whole.
         */
        String getfilename(String filePath) {
            String filename = "";
            try {
                int position = filePath.lastIndexOf('/');
                filename = filePath.substring(position + 1);
            } catch (Exception e) {
            }
            return filename;
        }

        /**
         * Keeps everything up to and including the last '/', e.g. a/b/c.jpg gives a/b/; a path
         * with no '/' gives an empty result.
         */
        String getfilepath(String filePath) {
            String filepath = "";
            try {
                int position = filePath.lastIndexOf('/');
                filepath = filePath.substring(0, position + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filepath;
        }

    }

    /**
     * Reads THEME from the private VALUES preferences with a default of 3, keeps it in the theme
     * field and passes it to ThemeDataChanged.settingTheme.
     */
    public void theme() {
        sharedPreferences = getSharedPreferences("VALUES", MODE_PRIVATE);
        theme = sharedPreferences.getInt("THEME", 3);
        ThemeDataChanged.settingTheme(this, theme);
    }

    /**
     * Upright means within 45 degrees of 0, e.g. 30 and 340 count as portrait, while 45 and 90 do
     * not.
     */
    private boolean isPortrait(int orientation) {
        return (orientation < 45 || orientation > 315);
    }
}
