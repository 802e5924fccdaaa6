/* Stand-in for ThinDownloadManager (not served): real HTTP(S) downloads, called members only. */
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Downloads each request to its destination file on a pool of the given size; progress and the
 * outcome reach the request's listener on the main thread. Ids count from 1.
 */
public class ThinDownloadManager {
    public static final int ERROR_DOWNLOAD_FAILED = 1;

    private final ExecutorService pool;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Future<?>> running = new ConcurrentHashMap<>();
    private int lastId;

    public ThinDownloadManager(int threadPoolSize) {
        pool = Executors.newFixedThreadPool(threadPoolSize);
    }

    public synchronized int add(final DownloadRequest request) {
        final int id = ++lastId;
        FutureTask<Void> task = new FutureTask<>(() -> download(id, request), null);
        running.put(id, task);
        pool.execute(task);
        return id;
    }

    /** Stops the transfer and removes its partial file; the listener hears nothing more. */
    public void cancel(int id) {
        Future<?> future = running.remove(id);
        if (future != null) {
            future.cancel(true);
        }
    }

    public void cancelAll() {
        for (Integer id : running.keySet()) {
            cancel(id);
        }
    }

    private void download(final int id, final DownloadRequest request) {
        File destination = new File(request.destinationUri.getPath());
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            final long total = connection.getContentLengthLong();
            long done = 0;
            int lastProgress = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (!running.containsKey(id)) {
                        throw new InterruptedException();
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        final long downloaded = done;
                        post(id, false, destination, () -> request.listener.onProgress(id, total, downloaded, progress));
                    }
                }
            }
            if (!running.containsKey(id)) {
                throw new InterruptedException();
            }
            post(id, true, destination, () -> request.listener.onDownloadComplete(id));
        } catch (InterruptedException e) {
            destination.delete();
        } catch (final IOException e) {
            destination.delete();
            post(id, true, destination, () -> request.listener.onDownloadFailed(id, ERROR_DOWNLOAD_FAILED, e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Runs the callback on the main thread unless the download was cancelled by then; one cancelled
     * before its last callback leaves no file, even when its last bytes had landed.
     */
    private void post(final int id, final boolean last, final File destination, final Runnable callback) {
        mainHandler.post(() -> {
            if ((last ? running.remove(id) : running.get(id)) != null) {
                callback.run();
            } else if (last) {
                destination.delete();
            }
        });
    }
}
