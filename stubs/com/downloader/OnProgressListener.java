/* Stand-in for the PRDownloader download library (com.downloader; no registry serves it), written from HomeFragment's calls. */
package com.downloader;

/** Progress listener. */
public interface OnProgressListener {
    void onProgress(Progress progress);
}
