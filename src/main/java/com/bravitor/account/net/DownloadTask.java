/*
 * Downloads a file on a new background thread into the app's external download directory. It
 * reports progress, success, failure or an already-present file to the listener through the main
 * looper. Data is written first to a .part file, which takes the final name only after the whole
 * body has been read, so an interrupted download never occupies the final name.
 */
package com.bravitor.account.net;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bravitor.account.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载安装包到 getExternalFilesDir("download")，结果在主线程回调
 */
public class DownloadTask {
    private final Context context;
    private final DownloadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadTask(Context context, DownloadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void execute(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url);
            }
        }).start();
    }

    private void download(String url) {
        HttpURLConnection conn = null;
        try {
            File dir = context.getExternalFilesDir("download");
            // The file name is the URL's last path segment, or update.apk when there is none; for
            // example, a path ending in /game.apk is saved as game.apk.
            String name = Uri.parse(url).getLastPathSegment();
            final File file = new File(dir, name == null ? "update.apk" : name);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode());
            }
            // The skip check compares sizes only: an existing file whose length equals
            // Content-Length goes to onCanceled without the body being read. When the length is
            // unknown (-1), no file can match, so the download goes ahead.
            long total = conn.getContentLength();
            if (file.exists() && file.length() == total) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCanceled(Uri.fromFile(file));
                    }
                });
                return;
            }
            File part = new File(dir, file.getName() + ".part");
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(part);
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // Progress is posted only when the whole percent changes, so a known length gives
                // at most 101 posts whatever its size. With an unknown length the percent stays 0
                // and is posted once.
                final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(percent);
                        }
                    });
                }
            }
            out.close();
            in.close();
            if (!part.renameTo(file)) {
                throw new java.io.IOException("rename failed");
            }
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(Uri.fromFile(file));
                }
            });
        } catch (Exception e) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed();
                }
            });
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
