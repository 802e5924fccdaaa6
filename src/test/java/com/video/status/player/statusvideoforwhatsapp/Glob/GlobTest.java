/*
 * Checks the Glob helpers against the Robolectric application: the favourites database, the image
 * cache folder, the per-video preferences and the three request handlers. The handler test first
 * gives each handler a URL whose answer it passes on. It then gives each handler the other kind of
 * answer, a JSON object or a JSON array, and checks which answers reach the listener and in what
 * form.
 */
package com.video.status.player.statusvideoforwhatsapp.Glob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.video.status.player.statusvideoforwhatsapp.Model.ModelVideoList;
import com.video.status.player.statusvideoforwhatsapp.TestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlobTest {

    /**
     * Builds a video whose thumbnail and stream addresses are derived from its id, so items with
     * different ids never share them.
     */
    private static ModelVideoList video(String id, String name) {
        ModelVideoList video = new ModelVideoList();
        video.setId(id);
        video.setName(name);
        video.setThumbnail("http://mediahost.example/media/" + id + ".png");
        video.setVideoUrl("http://mediahost.example/media/" + id + ".mp4");
        return video;
    }

    /** Favourites are added, listed, checked and deleted; a second insert of an id is ignored. */
    @Test
    public void favouritesStore() {
        Database database = new Database(RuntimeEnvironment.getApplication());
        database.addFavouriteStatus(video("1001", "First_Status"));
        database.addFavouriteStatus(video("1002", "Second_Status"));
        // The same id 1001 again, under another name: the count stays 2 and the first name is
        // kept.
        database.addFavouriteStatus(video("1001", "Again_Status"));

        ArrayList<ModelVideoList> all = database.getAllFavouriteStatus();
        assertEquals(2, all.size());
        // The list follows insertion order, 1001 first and then 1002.
        assertEquals("First_Status", all.get(0).getName());
        assertEquals("http://mediahost.example/media/1002.mp4", all.get(1).getVideoUrl());
        assertTrue(database.checkFavourite("1001"));

        // Deleting by id removes only that entry.
        database.deleteFavouriteStatus("1001");
        assertFalse(database.checkFavourite("1001"));
        assertTrue(database.checkFavourite("1002"));
    }

    /** A cached image is looked for in the Status/image_catch folder of external storage. */
    @Test
    public void cachedImageIsLookedForInItsFolder() throws Exception {
        TestSupport.startApp();
        File folder = new File(Environment.getExternalStorageDirectory(), "Status/image_catch");
        // The leading slash of the name is not taken as a root: the result still sits inside the
        // cache folder.
        assertEquals(new File(folder, "clip"), ImageStorage.getImage("/clip"));
    }

    /** Like state, counts and download ids are kept per video id. */
    @Test
    public void preferencesAreKeptPerId() {
        Application app = RuntimeEnvironment.getApplication();
        Preferance.setLike(app, "1001", true);
        // Storing the last dislike count does not set the dislike flag, as the getdisLike check
        // shows.
        Preferance.setLastDisLike(app, "1001", "4");
        Preferance.saveDownloadFileValue(app, "1001", 3);
        assertTrue(Preferance.getLike(app, "1001"));
        assertFalse(Preferance.getLike(app, "1002"));
        assertFalse(Preferance.getdisLike(app, "1001"));
        assertEquals("4", Preferance.getLastDisLike(app, "1001"));
        // Unset ids read as false, "0" and 0.
        assertEquals("0", Preferance.getLastDisLike(app, "1002"));
        assertEquals(3, Preferance.getDownloadFileValue(app, "1001"));
        assertEquals(0, Preferance.getDownloadFileValue(app, "1002"));
    }

    /** A JSON object body reaches each handler's listener (a raw body for Update4); a JSON array does not. */
    @Test
    public void requestHandlersPassOnlyJsonObjects() throws Exception {
        TestSupport.startApp();
        final List<Object> heard = new ArrayList<>();
        String counter = "http://mediahost.example/api/api.php?req=viewstatus&statustype=videostatus&id=1001";
        String feed = "https://www.statusapi.example/videostatusallapi/daily_status_wqeqedsdefew.php";

        // The counter URL answers with a JSON object carrying "sucess", and the feed URL with a
        // JSON array; here each handler gets the URL whose answer it passes on.
        RequestHandlerNew.getInstance().makeRequest(counter, (status, headers, response) -> heard.add(response));
        RequestHandlerUpdate.getInstance().makeRequest(counter, (status, headers, response) -> heard.add(response));
        RequestHandlerUpdate4.getInstance().makeRequest(feed, (status, headers, response) -> heard.add(response));
        TestSupport.waitFor(() -> heard.size() == 3);
        for (Object answer : heard) {
            if (answer instanceof JSONObject) {
                assertEquals("1", ((JSONObject) answer).getString("sucess"));
            } else {
                // The raw-body handler passes the array text on unparsed, so it is compared as a
                // string.
                assertTrue(answer.toString().startsWith("[{\"id\":\""));
            }
        }

        // The URLs are swapped. The two object handlers now get an array and must stay silent,
        // while the raw handler still passes the object body on as a String, so exactly one more
        // answer arrives.
        RequestHandlerNew.getInstance().makeRequest(feed, (status, headers, response) -> heard.add(response));
        RequestHandlerUpdate.getInstance().makeRequest(feed, (status, headers, response) -> heard.add(response));
        RequestHandlerUpdate4.getInstance().makeRequest(counter, (status, headers, response) -> heard.add(response));
        TestSupport.waitFor(() -> heard.size() == 4);
        assertTrue(heard.get(3) instanceof String);
        // Ten pauses of 100 ms, each followed by a drain, give any late callback about a second to
        // arrive before the count is checked.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            TestSupport.waitFor(() -> true);
        }
        assertEquals(4, heard.size());
    }
}
