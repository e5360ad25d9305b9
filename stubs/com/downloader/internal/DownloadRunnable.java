/* Stand-in for the PRDownloader download library (com.downloader; no registry serves it), written from HomeFragment's calls. */
package com.downloader.internal;

import android.os.Handler;
import android.os.Looper;

import com.downloader.PRDownloaderConfig;
import com.downloader.request.DownloadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs one request: fetches its URL over HTTP into its folder (created when missing) under its file
 * name, takes it off the queue, then tells its completion callback on the main thread.
 */
public class DownloadRunnable implements Runnable {
    public final DownloadRequest request;

    public DownloadRunnable(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        PRDownloaderConfig config = ComponentHolder.INSTANCE.config;
        File dir = new File(request.dirPath);
        dir.mkdirs();
        File target = new File(dir, request.fileName);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(config.connectTimeout);
            connection.setReadTimeout(config.readTimeout);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            target.delete();
            return;
        } finally {
            DownloadRequestQueue.getInstance().currentRequestMap.remove(request.downloadId);
        }
        if (request.onDownloadListener != null) {
            new Handler(Looper.getMainLooper()).post(request.onDownloadListener::onDownloadComplete);
        }
    }
}
