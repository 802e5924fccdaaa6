/*
 * Runs video downloads through one shared ThinDownloadManager and reflects their progress in
 * notifications and in a single registered listener. getInstance lazily creates the instance
 * together with the static manager and retry policy, so it must run before callDownload, which
 * reads them. callDownload builds a request through the inner DownloadFile, queues it, and saves
 * the returned id under the video id. Each request's listener updates a notification keyed by the
 * video's numeric id and forwards progress and completion to downloadStatusIndicationInterface
 * when one is set.
 */
package com.video.status.player.statusvideoforwhatsapp.NewDownloadData;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;
import com.video.status.player.statusvideoforwhatsapp.Glob.ImageStorage;
import com.video.status.player.statusvideoforwhatsapp.Glob.Preferance;
import com.video.status.player.statusvideoforwhatsapp.Model.ModelVideoList;
import com.video.status.player.statusvideoforwhatsapp.R;

import java.io.File;
import java.io.IOException;

public class ManagerDW {

    private static volatile ManagerDW Instance = null;
    /**
     * Stays null until getInstance first runs. The cancel methods check for that; callDownload
     * does not.
     */
    public static ThinDownloadManager downloadManager ;

    public static RetryPolicy retryPolicy;
    public int downloadId1;

    /**
     * Double-checked locking on the volatile field; downloadManager and retryPolicy are set only
     * when the first instance is created, before it is published in Instance.
     */
    public static ManagerDW getInstance() {
        ManagerDW localInstance = Instance;
        if (localInstance == null) {
            synchronized (ManagerDW.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    localInstance = new ManagerDW();
                    downloadManager = new ThinDownloadManager(10);
                    retryPolicy=new DefaultRetryPolicy();
                    Instance = localInstance;
                }
            }
        }
        return localInstance;
    }

    /**
     * Holds one listener at a time: each set replaces the previous one. Null turns the callbacks
     * off, since both callbacks check for it.
     */
    public static DownloadStatusIndication downloadStatusIndicationInterface;

    public static void setDownloadStatusIndicationInterface(DownloadStatusIndication statusIndication) {
        downloadStatusIndicationInterface = statusIndication;
    }

    /**
     * The download id returned by add is stored under videoId, which later lets cancleSpecifiedFile
     * cancel by id.
     */
    public void callDownload(Context context, final String videoId  , String vid_url, String Video_name , final ModelVideoList videoList) {
        ImageStorage.createDir();
        // DownloadFile is an inner class, so it is created on this instance. A name rejected by
        // fileInDirectory throws IllegalArgumentException here uncaught, and then nothing is
        // queued or saved.
        Preferance.saveDownloadFileValue(context,videoId,ManagerDW.downloadManager.add(new ManagerDW.DownloadFile().DownloadFile(context,videoId,vid_url,Video_name,videoList)));
    }


    /**
     * Resolves fileName inside directory and refuses any name whose canonical path escapes it.
     * With directory /sdcard/Status/VidStatus and fileName "../x.mp4", the canonical target
     * /sdcard/Status/x.mp4 lacks the prefix /sdcard/Status/VidStatus/ and is rejected.
     */
    private static File fileInDirectory(File directory, String fileName) {
        File target = new File(directory, fileName);
        try {
            // Appending the separator keeps a sibling path such as VidStatus2/a.mp4 from passing
            // the prefix test.
            String base = directory.getCanonicalPath() + File.separator;
            if (!target.getCanonicalPath().startsWith(base)) {
                throw new IllegalArgumentException("Invalid file name: " + fileName);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Invalid file name: " + fileName, e);
        }
        return target;
    }

    void cancelAllDownloadProcess() {
        if (downloadManager != null) {
            downloadManager.cancelAll();
        }
    }
    public void cancleSpecifiedFile(int downloadId) {
        if (downloadManager != null) {
            downloadManager.cancel(downloadId);
        }
    }

    public class DownloadFile {
        /**
         * Builds the request but does not queue it; the caller hands it to downloadManager.add.
         * mBuilder is kept and reused for every progress update of this request.
         */
        public DownloadRequest DownloadFile(final Context context, final String videoId, String URL, final String fileName , final ModelVideoList video){
            final NotificationManager mNotifyManager =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setContentTitle(fileName)
                    .setContentText("Download in progress")
                    .setSmallIcon(R.drawable.image_roteate);
                File directory = new File(Environment.getExternalStorageDirectory().getPath() + "/Status/VidStatus/");
            Uri downloadUri = Uri.parse(URL);
            // The destination is given as a bare file path, parsed into a Uri with no scheme.
            Uri destinationUri = Uri.parse(fileInDirectory(directory, fileName).getPath());
            return new DownloadRequest(downloadUri)
                    .setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.LOW)
                    .setRetryPolicy(retryPolicy)
                    .setDownloadContext("Download1" + videoId)
                    .setDownloadListener(new DownloadStatusListener() {

                        @Override
                        public void onDownloadComplete(int id) {
                            if (downloadStatusIndicationInterface != null) {
                                // videoId is passed as both folderName and title.
                                downloadStatusIndicationInterface.onDownloadComplete(videoId, videoId);
                            }
                            long time = System.currentTimeMillis();
                            Intent notificationIntent = new Intent(context, VideoViewActivity.class);
                            // A distinct action and data per completion, plus the time as request
                            // code, keep each PendingIntent separate. FLAG_UPDATE_CURRENT then
                            // cannot overwrite the extras of an earlier download's notification.
                            // Casting the time to int keeps only its low 32 bits.
                            notificationIntent.setAction("myString" + time);
                            notificationIntent.setData(Uri.parse("mystring" + time));
                            notificationIntent.putExtra("array", video);
                            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // video.getId() must parse as an int, or NumberFormatException is
                            // thrown. The progress notification with that id is removed, and the
                            // completion notification is posted below under the same id.
                            mNotifyManager.cancel(Integer.parseInt(video.getId()));
                            PendingIntent contentIntent =
                                    PendingIntent.getActivity(context,
                                            (int) time,
                                            notificationIntent,
                                            PendingIntent.FLAG_UPDATE_CURRENT
                                    );
                            NotificationCompat.Builder builder =
                                    new NotificationCompat.Builder(context);
                            Notification notification = builder.setContentTitle(fileName + "")
                                   .setContentText("Download complete")
                                    .setSmallIcon(R.drawable.ic_notication)
                                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                                    .setContentIntent(contentIntent).setProgress(0, 0, false).setAutoCancel(true).build();

                            NotificationManager notificationManager =
                                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            notificationManager.notify(Integer.parseInt(video.getId()), notification);
                          }


                        @Override
                        public void onDownloadFailed(int id, int errorCode, String errorMessage) {
                            // On failure only the progress notification is removed; the listener
                            // gets no call.
                            mNotifyManager.cancel(Integer.parseInt(video.getId()));
                        }

                        @Override
                        public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {
                            if (downloadStatusIndicationInterface != null) {
                                downloadStatusIndicationInterface.onDownloadUpdate(videoId, videoId, progress);
                            }
                            // progress is treated as a percentage against a maximum of 100. Each
                            // call reposts the same notification id with the reused builder.
                            mBuilder.setProgress(100, progress, false);
                            mNotifyManager.notify(Integer.parseInt(video.getId()), mBuilder.build());
                        }
                    });

        }
    }

    /**
     * ManagerDW passes the video id as both string arguments of each callback.
     */
    public interface DownloadStatusIndication {
        void onDownloadComplete(String folderName, String title);
        void onDownloadUpdate(String folderName, String title, int progress);
    }
}
