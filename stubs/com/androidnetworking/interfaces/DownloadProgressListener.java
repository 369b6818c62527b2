// Stands in for Android-Networking's DownloadProgressListener; totalBytes is -1 when the server gives
// no length.
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
