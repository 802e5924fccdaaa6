package com.video.status.player.statusvideoforwhatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * What the tests share: the content server stand-in (started once for the JVM, stopping with
 * it), the device's part of starting the app, and waiting for network answers.
 */
public final class TestSupport {

    /** Starts the content server if it is not running, and creates Picasso's provider as a device does. */
    public static synchronized void startApp() throws Exception {
        // Both ports 80 and 443 must accept; a server started by an earlier test class in this JVM
        // is reused.
        if (!listening()) {
            final Process server = new ProcessBuilder(
                    System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                    "-cp", "target/classes", "contentserver.ContentServer", "--until-stdin-closes",
                    "stubs", "target/content-server.p12")
                    .redirectErrorStream(true)
                    .redirectOutput(new File("target/content-server.log"))
                    .start();
            // The server lives as long as this JVM; the hook destroys it at exit.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            // Waits at most about 60 s (600 × 100 ms) and never throws; if the server never
            // listens, later network calls fail instead.
            for (int i = 0; i < 600 && !listening(); i++) {
                Thread.sleep(100);
            }
        }
        // One external storage for the whole run, as a device has (FileProvider keeps its root),
        // emptied of what an earlier test downloaded.
        File storage = new File("target/external-storage").getAbsoluteFile();
        deleteTree(storage);
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        Robolectric.setupContentProvider(PicassoProvider.class,
                "com.video.status.player.statusvideoforwhatsapp.com.squareup.picasso");
    }

    /**
     * Deletes depth-first because File.delete fails on a non-empty directory; a missing path gives
     * null children, and a failed delete is ignored.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /**
     * True only if both ports accept within 500 ms each; any failure on either port gives false.
     */
    private static boolean listening() {
        for (int port : new int[]{80, 443}) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", port), 500);
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    /** Lets background threads answer and runs what they post to the main thread, until done. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 300 rounds, each 50 ms of looper time plus 50 ms of real sleep (about 15 s in
        // all), then AssertionError.
        for (int i = 0; i < 300; i++) {
            // With Robolectric's paused main looper, what background threads post runs only when
            // idled here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.call()) {
                return;
            }
            // Real sleep gives network threads time to answer before the next check.
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Shows a tab of the launcher and waits for its feed's list. */
    public static RecyclerView tabList(final MainActivity activity, final int tab) throws Exception {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // false skips the scroll animation, so the page is created without waiting for one.
        pager.setCurrentItem(tab, false);
        final RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            Fragment fragment = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
            list[0] = fragment == null || fragment.getView() == null ? null
                    : (RecyclerView) fragment.getView().findViewById(R.id.recylerview);
            // Needs an adapter and at least one laid-out row, so an empty feed ends in a timeout.
            return list[0] != null && list[0].getAdapter() != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    /** Taps the first video row (view type 1), as a user would. */
    public static void tapFirstVideoRow(final RecyclerView list) throws Exception {
        // Only rows laid out on screen are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (list.getAdapter().getItemViewType(list.getChildAdapterPosition(row)) == 1) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no video row on screen");
    }
}
