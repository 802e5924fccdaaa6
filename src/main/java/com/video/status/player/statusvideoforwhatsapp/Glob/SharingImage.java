/*
 * Turns a video list entry into a local .mp4 file and hands that file to other apps through share
 * intents. inilizeOnShare copies a cached file that has no extension to a sibling file with an
 * .mp4 suffix and returns that copy, or null. The share methods take such a file, wrap it in a
 * content URI from the app's FileProvider, and start an ACTION_SEND intent: open to any handler,
 * pinned to one package, or routed through a chooser. Every method uses the Context given to the
 * constructor. Errors end each share silently, though the pinned shares show a toast when no app
 * handles the intent.
 */
package com.video.status.player.statusvideoforwhatsapp.Glob;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.video.status.player.statusvideoforwhatsapp.Model.ModelVideoList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SharingImage {
    /**
     * Cached file last used as the copy source. It is set only when the existence check in
     * inilizeOnShare passes; otherwise it keeps an earlier call's value (or null), and that value
     * is what gets logged.
     */
    File source;
    String filenametext;
    Context context;
    public SharingImage(Context context) {
        this.context = context;
    }
    /**
     * Builds the cached name from the video URL: the text up to the last '.', with each space
     * turned into "%20". For "my clip.mp4" this gives "my%20clip", so the copy runs from
     * Status/VidStatus/image_catch/my%20clip to image_catch/my%20clip.mp4 under external storage.
     */
    public File inilizeOnShare(ModelVideoList videoList) {

        String videoName = videoList.getVideoUrl();
        // The URL must contain a '.'. With none, lastIndexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException, which this method does not catch.
        String withoutExtension = videoName.substring(0, videoName.lastIndexOf('.'));
        String imgpath = withoutExtension.replace(" ","%20");
        File destPath=null;
        if (ImageStorage.checkifImageExists(imgpath)) {
            source = new File(Environment.getExternalStorageDirectory(),"Status/VidStatus/image_catch/" + imgpath);
            destPath = new File(Environment.getExternalStorageDirectory(),"Status/VidStatus/image_catch/" + imgpath+".mp4");

            try {
                // fileCopy catches its own errors, so destPath is returned even when the copy did
                // not complete.
                fileCopy(source , destPath);
            }
            catch(IOException e){
                e.printStackTrace();
            }
        }

        Log.d("SOURCE",""+source);
        Log.d("despath",""+destPath);
        return destPath;
    }
    /**
     * The content URI comes from FileProvider, which needs the authority to match a provider
     * declared for the app and throws IllegalArgumentException for a file outside its configured
     * paths. That exception, and any other, including a null selectedFile, ends the call silently.
     */
    public void generalShare(File selectedFile) {
        try {
            Uri contentUri = FileProvider.getUriForFile(context, "com.video.status.player.statusvideoforwhatsapp.provider",new File(selectedFile.toString()));

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.setType("video/mp4");
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run when context is not an Activity.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(shareIntent);
        }
        catch (Exception e){

        }
    }
    /**
     * Uses the same content URI as generalShare, but the intent is pinned to one package and
     * grants the receiver read access to the URI.
     */
    public void whatsappShare(File selectedFile) {

        try {
            Uri contentUri =  FileProvider.getUriForFile(context, "com.video.status.player.statusvideoforwhatsapp.provider",new File(selectedFile.toString()));

            Intent whatsapp = new Intent(Intent.ACTION_SEND);
            whatsapp.setPackage("com.whatsapp");
            whatsapp.setType("video/mp4");
            // setFlags replaces all flags, so this intent carries only the read grant.
            whatsapp.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            whatsapp.putExtra(Intent.EXTRA_STREAM, contentUri);

            try {
                context.startActivity(whatsapp);

            }
            catch (ActivityNotFoundException ex) {
                // ActivityNotFoundException means no activity in the pinned package handles the
                // intent, and it gets a toast; other errors fall to the silent outer catch.
                Toast.makeText(context,"Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e){

        }
    }
    /**
     * Same steps as whatsappShare, with another target package and message.
     */
    public void hikeShare(File selectedFile) {
        try {
            Uri contentUri = FileProvider.getUriForFile(context, "com.video.status.player.statusvideoforwhatsapp.provider", new File(selectedFile.toString()));

            Intent whatsapp = new Intent(Intent.ACTION_SEND);
            whatsapp.setType("video/mp4");
            whatsapp.setPackage("com.bsb.hike");
            whatsapp.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            whatsapp.putExtra(Intent.EXTRA_STREAM, contentUri);
            try {
                context.startActivity(whatsapp);

            } catch (ActivityNotFoundException ex) {
                Toast.makeText(context, "Hike Messanger have not been installed.", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e){

        }
    }
    public void instagramShare(File selectedFile) {
        try {
            Uri contentUri = FileProvider.getUriForFile(context, "com.video.status.player.statusvideoforwhatsapp.provider", new File(selectedFile.toString()));

            Intent whatsapp = new Intent(Intent.ACTION_SEND);
            whatsapp.setType("video/mp4");
            whatsapp.setPackage("com.instagram.android");
            whatsapp.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            whatsapp.putExtra(Intent.EXTRA_STREAM, contentUri);
            try {
                context.startActivity(whatsapp);

            } catch (ActivityNotFoundException ex) {
                Toast.makeText(context, "Instagram have not been installed.", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e){

        }
    }
    public void fbmessagnerShare(File selectedFile) {
        try {
            Uri contentUri =  FileProvider.getUriForFile(context, "com.video.status.player.statusvideoforwhatsapp.provider",new File(selectedFile.toString()));

            Intent whatsapp = new Intent();
            whatsapp.setAction(Intent.ACTION_SEND);
            whatsapp.setType("video/mp4");
            whatsapp.putExtra(Intent.EXTRA_STREAM, contentUri);
            whatsapp.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            whatsapp.setPackage("com.facebook.orca");
            try {
                context.startActivity(whatsapp);

            }
            catch (ActivityNotFoundException ex) {
                Toast.makeText(context,"Please Install Facebook Messenger", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e){

        }
    }
    /**
     * Asks PackageManager for every activity that accepts ACTION_SEND of video/mp4. Those whose
     * package or activity name contains the matched package string are offered in a chooser. With
     * no handlers at all, nothing happens.
     */
    public void facebookShare(File selectedFile) {
        try {
            Uri contentUri = FileProvider.getUriForFile(context, "com.video.status.player.statusvideoforwhatsapp.provider",new File(selectedFile.toString()));

            // Collection for EXTRA_INITIAL_INTENTS
            List<Intent> shareIntents = new ArrayList<Intent>();
            Intent facebookIntent = new Intent(Intent.ACTION_SEND);
            facebookIntent.setType("video/mp4");
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> activityList = pm.queryIntentActivities(facebookIntent, 0);
            if (!activityList.isEmpty()) {
                for (final ResolveInfo app : activityList) {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("video/*");
                    if (app.activityInfo.packageName.toLowerCase().contains("com.facebook.katana") || app.activityInfo.name.toLowerCase().contains("com.facebook.katana")) {

                        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                        intent.setPackage(app.activityInfo.packageName);
                        shareIntents.add(intent);
                    }
                }

                // The first match becomes the chooser's main intent and the rest go into
                // EXTRA_INITIAL_INTENTS. If handlers exist but none matched, remove(0) throws
                // IndexOutOfBoundsException and the outer catch ends the call.
                Intent chooserIntent = Intent.createChooser(shareIntents.remove(0), "Share Image");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntents.toArray(new Parcelable[]{}));
                context.startActivity(chooserIntent);
            }
        }
        catch (Exception e){

        }
    }
    /**
     * Copies source to des in 1 KB chunks; any failure inside is swallowed, so the declared
     * IOException is never actually thrown from here. Both streams are closed either way.
     */
    public void fileCopy(File source,File des) throws IOException {
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(des)) {

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream and never 0 for a non-empty buffer, so the > 0 test
            // stops exactly at the end.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
        catch (Exception e){

        }
    }
}
