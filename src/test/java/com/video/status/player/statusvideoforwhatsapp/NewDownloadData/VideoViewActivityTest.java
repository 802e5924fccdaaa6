/*
 * Drives VideoViewActivity under Robolectric on a portrait screen. Most tests reach the screen the
 * way a user does: they tap the first video of a MainActivity tab and replay the started intent,
 * whose "array" extra carries the item. openItem instead builds that intent by hand. The tests
 * cover the title and related grid, playback from the stream or the stored file, download with
 * cancel and notifications, and viewing and sharing the file through a content URI. They also
 * cover likes, rotation, refused permission and network, file name parsing and the download folder
 * check.
 */
package com.video.status.player.statusvideoforwhatsapp.NewDownloadData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.video.status.player.statusvideoforwhatsapp.Glob.Database;
import com.video.status.player.statusvideoforwhatsapp.Glob.Globles;
import com.video.status.player.statusvideoforwhatsapp.Glob.Preferance;
import com.video.status.player.statusvideoforwhatsapp.MainActivity;
import com.video.status.player.statusvideoforwhatsapp.Model.ModelVideoList;
import com.video.status.player.statusvideoforwhatsapp.R;
import com.video.status.player.statusvideoforwhatsapp.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The w360dp-h900dp qualifier starts the screen in portrait, which the rotation test relies on
 * before it switches to landscape.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class VideoViewActivityTest {
    /**
     * The prefix of the content URI that the view and share intents must carry; the video's name
     * plus .mp4 is appended, matching the Status/VidStatus path used by downloaded.
     */
    private static final String PROVIDER = "content://com.video.status.player.statusvideoforwhatsapp.provider/external/Status/VidStatus/";

    private Application app;
    /**
     * The intent and item of the last opened video, kept so a test can rebuild the screen for the
     * same video.
     */
    private Intent opened;
    private ModelVideoList item;

    @Before
    public void setUp() throws Exception {
        TestSupport.startApp();
        app = RuntimeEnvironment.getApplication();
        // Robolectric keeps this between tests
        shadowOf(app).checkActivities(false);
    }

    /** Taps the first video of a tab, as a user does, and keeps the intent that asks for this screen. */
    private Intent tapVideoOfTab(int tab) throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TestSupport.tapFirstVideoRow(TestSupport.tabList(main, tab));
        // The started intent is taken, not launched; the caller builds the screen from it.
        opened = shadowOf(main).getNextStartedActivity();
        item = (ModelVideoList) opened.getSerializableExtra("array");
        return opened;
    }

    private VideoViewActivity open(int tab) throws Exception {
        return Robolectric.buildActivity(VideoViewActivity.class, tapVideoOfTab(tab)).setup().get();
    }

    private static File downloaded(ModelVideoList video) {
        // Where a finished download of the video is expected: Status/VidStatus/<name>.mp4 on
        // external storage.
        return new File(Environment.getExternalStorageDirectory(), "Status/VidStatus/" + video.getName() + ".mp4");
    }

    /** Leaves the video on storage as an earlier download would have. */
    private static void alreadyDownloaded(ModelVideoList video) throws Exception {
        // Files.copy without options fails when the target already exists, so this can be called
        // only once for a video while its file is present.
        downloaded(video).getParentFile().mkdirs();
        Files.copy(new File("stubs/media/video.mp4").toPath(), downloaded(video).toPath());
    }

    private static int shown(VideoViewActivity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    private static String text(VideoViewActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void click(VideoViewActivity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private Intent nextStarted(VideoViewActivity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    private static PorterDuffColorFilter tint(Context context, int colour) {
        // The colour filter the like icons are expected to carry: the colour resource applied in
        // MULTIPLY mode.
        return new PorterDuffColorFilter(context.getResources().getColor(colour), PorterDuff.Mode.MULTIPLY);
    }

    /** A row tap hands the list on and opens this screen with the item, its grid and stored likes. */
    @Test
    public void rowTapOpensVideoWithTitleGridAndStoredLikeState() throws Exception {
        Intent intent = tapVideoOfTab(0);
        assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
        // The whole tab list, eight items, is handed on through Globles.arrayList_Tmp for the
        // related grid.
        assertEquals(8, Globles.arrayList_Tmp.size());
        // Stored before the screen is built, so its creation reads the liked state and the count
        // 7.
        Preferance.setLike(app, item.getId(), true);
        Preferance.setLastLike(app, item.getId(), "7");

        VideoViewActivity screen = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        // Underscores in the name are shown as spaces in the title.
        assertEquals(item.getName().replace("_", " "), text(screen, R.id.txtVideoTitleDetails));
        assertEquals(8, ((RecyclerView) screen.findViewById(R.id.recyclerViewRelated)).getAdapter().getItemCount());
        assertEquals("7", text(screen, R.id.txtliketext));
        // Black marks the chosen icon, and dark the other one.
        assertEquals(tint(app, R.color.black), ((ImageView) screen.findViewById(R.id.imglike)).getColorFilter());
        assertEquals(tint(app, R.color.dark), ((ImageView) screen.findViewById(R.id.imgdislike)).getColorFilter());
    }

    /** Play, completion, the thumbnail's play and a playback error. */
    @Test
    public void playShowsVideoUntilCompletionAndAnErrorClosesTheScreen() throws Exception {
        VideoViewActivity screen = open(0);
        VideoView video = screen.findViewById(R.id.video_view);
        click(screen, R.id.imgPlayIco);
        assertEquals(item.getVideoUrl(), shadowOf(video).getVideoURIString());
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, shown(screen, R.id.imageViewThumbDetails));

        // Completion brings the thumbnail back and hides the player as INVISIBLE, not GONE.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, shown(screen, R.id.imageViewThumbDetails));
        assertEquals(View.INVISIBLE, video.getVisibility());

        // Once the file is stored, a new screen plays it from its path, here started by tapping
        // the thumbnail.
        alreadyDownloaded(item);
        screen = Robolectric.buildActivity(VideoViewActivity.class, opened).setup().get();
        video = screen.findViewById(R.id.video_view);
        click(screen, R.id.imageViewThumbDetails);
        assertEquals(downloaded(item).getPath(), shadowOf(video).getVideoURIString());
        assertEquals(View.VISIBLE, video.getVisibility());

        // A playback error, here what 1 and extra 0, shows a toast and finishes the screen.
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertEquals("Failed to play video", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /** A download from a tab other than Daily Status, with its notifications. */
    @Test
    public void downloadSavesFileNotifiesAndShowsViewButton() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tab 2 is the third tab, so the download is checked outside Daily Status, which is tab 0.
        final VideoViewActivity screen = open(2);
        click(screen, R.id.imgDownloadVideoDetails);
        // The progress layout shows at once; the view button is waited for as the sign that the
        // download completed.
        assertEquals(View.VISIBLE, shown(screen, R.id.layoutProgress));
        TestSupport.waitFor(() -> shown(screen, R.id.imgdownloadview) == View.VISIBLE);

        // The stored file must be as long as stubs/media/video.mp4, and the download button and
        // the progress must hide.
        assertEquals(new File("stubs/media/video.mp4").length(), downloaded(item).length());
        assertEquals(View.GONE, shown(screen, R.id.imgDownloadVideoDetails));
        assertEquals(View.GONE, shown(screen, R.id.layoutProgress));
        // The notification id is the video id parsed as an int, so the id must be numeric here;
        // the notification's tap intent reopens this screen with the same item.
        Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(Integer.parseInt(item.getId()));
        assertEquals("Download complete", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent reopen = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(VideoViewActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals(item.getId(), ((ModelVideoList) reopen.getSerializableExtra("array")).getId());
    }

    /** Cancel stops a running download; after a finished one it deletes the file, and play streams again. */
    @Test
    public void cancelStopsDownloadDeletesFileAndPlayStreamsAgain() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final VideoViewActivity screen = open(0);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        click(screen, R.id.imgDownloadVideoDetails);
        // Cancel right after the start: after a pause and a drain there is no file and no
        // notification, and the share and download row is back.
        click(screen, R.id.imgCancelDownload);
        Thread.sleep(1000);
        TestSupport.waitFor(() -> shown(screen, R.id.layoutProgress) == View.GONE);
        assertFalse(downloaded(item).exists());
        assertNull(shadowOf(notifications).getNotification(Integer.parseInt(item.getId())));
        assertEquals(View.VISIBLE, shown(screen, R.id.RRsharedownload));

        click(screen, R.id.imgDownloadVideoDetails);
        TestSupport.waitFor(() -> shown(screen, R.id.imgdownloadview) == View.VISIBLE);
        // Cancel after a finished download deletes the file and clears the notification within 300
        // ms of main-looper time, and the download button returns.
        click(screen, R.id.imgCancelDownload);
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(downloaded(item).exists());
        assertNull(shadowOf(notifications).getNotification(Integer.parseInt(item.getId())));
        assertEquals(View.VISIBLE, shown(screen, R.id.imgDownloadVideoDetails));

        // With the file gone, play falls back to streaming and the screen stays open.
        click(screen, R.id.imgPlayIco);
        VideoView video = screen.findViewById(R.id.video_view);
        assertEquals(item.getVideoUrl(), shadowOf(video).getVideoURIString());
        assertFalse(screen.isFinishing());
    }

    /** The view button opens the downloaded file; with no viewer, a toast. */
    @Test
    public void viewOpensDownloadedFileOrToastsWithoutViewer() throws Exception {
        tapVideoOfTab(0);
        alreadyDownloaded(item);
        VideoViewActivity screen = Robolectric.buildActivity(VideoViewActivity.class, opened).setup().get();
        // The view intent is ACTION_VIEW on the content URI, typed video/mp4, with only the read
        // grant flag set.
        click(screen, R.id.imgdownloadview);
        Intent view = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(PROVIDER + item.getName() + ".mp4"), view.getData());
        assertEquals("video/mp4", view.getType());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags());

        // With activity checks on and nothing registered, the view intent cannot resolve, which
        // must give the no-viewer toast.
        shadowOf(app).checkActivities(true);
        click(screen, R.id.imgdownloadview);
        assertEquals("No any suitable app found to play video", ShadowToast.getTextOfLatestToast());
    }

    /** A share downloads first when needed, then goes to its app; a missing app gets a toast. */
    @Test
    public void shareDownloadsThenSharesToEachTarget() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final VideoViewActivity screen = open(0);
        // Sharing a video that is not downloaded shows a toast, downloads it and only then sends.
        // The first started intent is a SEND to that button's package, with the content URI as its
        // stream.
        click(screen, R.id.imgWhtasandroidAction);
        assertEquals("Please Wait...", ShadowToast.getTextOfLatestToast());
        final Intent[] shared = new Intent[1];
        TestSupport.waitFor(() -> (shared[0] = nextStarted(screen)) != null);
        Uri file = Uri.parse(PROVIDER + item.getName() + ".mp4");
        assertEquals(Intent.ACTION_SEND, shared[0].getAction());
        assertEquals("com.whatsapp", shared[0].getPackage());
        assertEquals("video/mp4", shared[0].getType());
        assertEquals(file, shared[0].getParcelableExtra(Intent.EXTRA_STREAM));

        // Buttons and expected packages pair by index; the last button sets no package, so any app
        // that accepts the share can take it.
        int[] buttons = {R.id.imgShareWhatsandroid, R.id.imgInstragramAction, R.id.imgMessengerAction, R.id.imgHikeAction, R.id.imgShareAction};
        String[] packages = {"com.whatsapp", "com.instagram.android", "com.facebook.orca", "com.bsb.hike", null};
        for (int i = 0; i < buttons.length; i++) {
            click(screen, buttons[i]);
            Intent share = nextStarted(screen);
            assertEquals(packages[i], share.getPackage());
            assertEquals(file, share.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // Registers an activity that accepts SEND of video/mp4 under the package the next button
        // targets; that button is then expected to wrap its intent in a chooser.
        ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.katana.ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("video/mp4");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(facebook);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(facebook, filter);
        click(screen, R.id.imgFacebookAction);
        Intent chooser = nextStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("com.facebook.katana", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());

        // With activity checks on, a package that nothing provides gives the not-installed toast.
        shadowOf(app).checkActivities(true);
        click(screen, R.id.imgHikeAction);
        assertEquals("Hike Messanger have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    /** Like and dislike exclude each other, show the server's counts and keep them; a count of 0 is not shown. */
    @Test
    public void likeThenDislikeSendsDeltasAndKeepsCounts() throws Exception {
        final VideoViewActivity screen = open(5);
        click(screen, R.id.LLlike);
        // A like is confirmed once the count reads 1 and the like icon turns black.
        TestSupport.waitFor(() -> text(screen, R.id.txtliketext).equals("1"));
        assertEquals(tint(app, R.color.black), ((ImageView) screen.findViewById(R.id.imglike)).getColorFilter());

        // A dislike on a liked video clears the like: the like count drops to 0, the stored flag
        // turns false and the two tints swap.
        click(screen, R.id.LLdislike);
        TestSupport.waitFor(() -> text(screen, R.id.txtdisliketext).equals("1"));
        assertEquals("0", text(screen, R.id.txtliketext));
        assertFalse(Preferance.getLike(app, item.getId()));
        assertEquals(tint(app, R.color.dark), ((ImageView) screen.findViewById(R.id.imglike)).getColorFilter());
        assertEquals(tint(app, R.color.black), ((ImageView) screen.findViewById(R.id.imgdislike)).getColorFilter());

        // A rebuilt screen shows the stored dislike count, and a stored like count of 0 leaves
        // that text empty.
        VideoViewActivity again = Robolectric.buildActivity(VideoViewActivity.class, opened).setup().get();
        assertEquals("1", text(again, R.id.txtdisliketext));
        assertEquals("", text(again, R.id.txtliketext));
        assertEquals(tint(app, R.color.black), ((ImageView) again.findViewById(R.id.imgdislike)).getColorFilter());
    }

    /** A grid tap makes that video the screen's own: title, file, favourite, playback and likes. */
    @Test
    public void relatedTapPlaysThatVideoAndActsOnIt() throws Exception {
        final VideoViewActivity screen = open(0);
        final RecyclerView grid = screen.findViewById(R.id.recyclerViewRelated);
        // Waits until the grid has laid out at least three rows.
        TestSupport.waitFor(() -> grid.getChildCount() > 2);
        ModelVideoList saved = Globles.arrayList_Tmp.get(1);
        // The grid's second video is stored first, so tapping it must show the view button.
        alreadyDownloaded(saved);
        grid.getChildAt(1).performClick();
        // A grid tap changes the title, and the storage and favourite checks now apply to the
        // tapped video.
        assertEquals(saved.getName(), text(screen, R.id.txtVideoTitleDetails));
        assertEquals(View.VISIBLE, shown(screen, R.id.imgdownloadview));
        assertTrue(new Database(app).checkFavourite(saved.getId()));

        // Finds the first grid position whose id is neither the saved video's nor the opened
        // one's; with eight entries and at most two of them excluded, the loop ends within three
        // steps.
        ModelVideoList next = null;
        int position = 0;
        while (next == null) {
            String id = Globles.arrayList_Tmp.get(position).getId();
            if (!id.equals(saved.getId()) && !id.equals(item.getId())) {
                next = Globles.arrayList_Tmp.get(position);
            } else {
                position++;
            }
        }
        // Drains the main looper so that work posted by the first tap finishes before the second
        // tap.
        shadowOf(screen.getMainLooper()).idle();
        grid.getChildAt(position).performClick();
        VideoView video = screen.findViewById(R.id.video_view);
        assertEquals(next.getName(), text(screen, R.id.txtVideoTitleDetails));
        // A video that is not downloaded starts streaming at once, with its download button shown
        // and no favourite set.
        assertEquals(next.getVideoUrl(), shadowOf(video).getVideoURIString());
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.VISIBLE, shown(screen, R.id.imgDownloadVideoDetails));
        assertFalse(new Database(app).checkFavourite(next.getId()));

        click(screen, R.id.imgPlayIco);
        assertEquals(next.getVideoUrl(), shadowOf(video).getVideoURIString());
        // The like now goes to the tapped video, not to the one the screen was opened with.
        click(screen, R.id.LLlike);
        assertTrue(Preferance.getLike(app, next.getId()));
        assertFalse(Preferance.getLike(app, item.getId()));
    }

    /**
     * Landscape hides the action bar and fills the screen with the player; portrait restores
     * both. The orientation sensor is listened to until the screen is destroyed.
     */
    @Test
    public void rotationHidesAndRestoresTheActionBar() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The screen can register its orientation listener only if an accelerometer exists; after
        // setup there is exactly one listener.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<VideoViewActivity> controller = Robolectric.buildActivity(VideoViewActivity.class, tapVideoOfTab(0)).setup();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        VideoViewActivity screen = controller.get();
        View header = screen.findViewById(R.id.layoutHeaderContainer);

        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertFalse(screen.getSupportActionBar().isShowing());
        // -1 is MATCH_PARENT, so in landscape the header fills the screen both ways and the action
        // bar is hidden.
        assertEquals(-1, header.getLayoutParams().height);
        assertEquals(-1, header.getLayoutParams().width);

        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertTrue(screen.getSupportActionBar().isShowing());
        // In portrait the header height is the width divided by 1.78 and cast down: a 720-pixel
        // width gives 404.
        assertEquals((int) (screen.getResources().getDisplayMetrics().widthPixels / 1.78), header.getLayoutParams().height);

        // Destroying the screen must unregister the listener.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    /** A hand-made item of the stand-in server, for the rules below. */
    private VideoViewActivity openItem() {
        // Builds an item and its intent directly, without a tab, for tests that need a fixed id
        // and name.
        item = new ModelVideoList();
        item.setId("1001");
        item.setName("Rule_Case_Status");
        item.setVideoUrl("http://mediahost.example/media/1001.mp4");
        item.setThumbnail("http://mediahost.example/media/1001.png");
        opened = new Intent(app, VideoViewActivity.class).putExtra("array", item);
        return Robolectric.buildActivity(VideoViewActivity.class, opened).setup().get();
    }

    /** Storage refused: asked for, a toast, nothing downloaded. Offline: "No Network Present". */
    @Test
    public void downloadNeedsPermissionAndNetwork() throws Exception {
        VideoViewActivity screen = openItem();
        click(screen, R.id.imgDownloadVideoDetails);
        // Without the storage grant, the download asks for it with request code 3; the denial is
        // then delivered by hand.
        assertEquals(3, shadowOf(screen).getLastRequestedPermission().requestCode);
        screen.onRequestPermissionsResult(3, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("We Need Permission to this action", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, shown(screen, R.id.layoutProgress));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granted but offline. showedToast looks at every toast that was shown, not only the
        // latest one.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(screen, R.id.imgDownloadVideoDetails);
        assertTrue(ShadowToast.showedToast("No Network Present"));
        assertEquals(View.GONE, shown(screen, R.id.layoutProgress));
        // The pause and the drain leave time for a download that was started anyway to write its
        // file.
        Thread.sleep(300);
        shadowOf(screen.getMainLooper()).idle();
        assertFalse(downloaded(item).exists());
    }

    /** getfilename: the text after the last '/', the whole of a slash-less name, nothing for 4 characters or fewer. */
    @Test
    public void fileNameOfUrl() {
        VideoViewActivity screen = openItem();
        assertEquals("b.mp4", screen.getfilename("http://host/a/b.mp4"));
        assertEquals("clip.mp4", screen.getfilename("clip.mp4"));
        assertEquals("", screen.getfilename("a.mp"));
    }

    /** ManagerDW refuses a file name that leaves the download folder. */
    @Test
    public void downloadRefusesNameOutsideFolder() {
        openItem();
        try {
            // outer.new builds the inner DownloadFile class on the singleton; its method of the
            // same name must throw IllegalArgumentException with the rejected file name in its
            // message.
            ManagerDW.getInstance().new DownloadFile().DownloadFile(app, item.getId(), item.getVideoUrl(), "../escape.mp4", item);
            fail("a name outside the folder was taken");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("../escape.mp4"));
        }
    }
}
