// Stands in for Android-Networking's ANRequest: an HTTP GET saved to a file on a worker thread, the
// folder made when missing. Progress, completion and errors (an HTTP status of 400 or more, a failed
// read or write, a cancel before the result is told) are told on the main thread, in that order.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ANRequest {

    /** Requests started and whose result is not yet told, for cancel by tag. */
    private static final List<ANRequest> RUNNING = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final DownloadBuilder builder;
    private DownloadProgressListener progressListener;
    private volatile boolean cancelled;
    private volatile int percentDone;

    private ANRequest(DownloadBuilder builder) {
        this.builder = builder;
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public void startDownload(final DownloadListener listener) {
        synchronized (RUNNING) {
            RUNNING.add(this);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                ANError error = null;
                try {
                    download();
                } catch (IOException e) {
                    error = new ANError(e);
                }
                final ANError failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (RUNNING) {
                            RUNNING.remove(ANRequest.this);
                        }
                        ANError result = cancelled ? new ANError("requestCancelledError") : failure;
                        if (result == null) {
                            listener.onDownloadComplete();
                        } else {
                            listener.onError(result);
                        }
                    }
                });
            }
        }, "ANRequest " + builder.url).start();
    }

    private void download() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
        try {
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + builder.url);
            }
            final long totalBytes = connection.getContentLength();
            File dir = new File(builder.dirPath);
            dir.mkdirs();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(dir, builder.fileName))) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while (!cancelled && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (totalBytes > 0) {
                        percentDone = (int) (done * 100 / totalBytes);
                    }
                    final long bytesDownloaded = done;
                    final DownloadProgressListener listener = progressListener;
                    if (listener != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(bytesDownloaded, totalBytes);
                            }
                        });
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Stops the running requests with this tag. A request whose threshold is above 0 is only stopped
     * while it has done less than that percentage.
     */
    public static void cancel(Object tag) {
        synchronized (RUNNING) {
            for (ANRequest request : RUNNING) {
                int threshold = request.builder.percentageThresholdForCancelling;
                if (tag.equals(request.builder.tag) && (threshold == 0 || request.percentDone < threshold)) {
                    request.cancelled = true;
                }
            }
        }
    }

    public static class DownloadBuilder {

        private final String url;
        private final String dirPath;
        private final String fileName;
        private Object tag;
        private int percentageThresholdForCancelling;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * The priority is dropped here, whereas the library's executor takes waiting requests of
         * higher priority first.
         */
        public DownloadBuilder setPriority(Priority priority) {
            return this;
        }

        public DownloadBuilder setPercentageThresholdForCancelling(int percentageThresholdForCancelling) {
            this.percentageThresholdForCancelling = percentageThresholdForCancelling;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
