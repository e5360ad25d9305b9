/* Stand-in for the PRDownloader download library (com.downloader; no registry serves it), written from HomeFragment's calls. */
package com.downloader;

/** Completion callback: told on the main thread once the file is fully written. */
public interface OnDownloadListener {
    void onDownloadComplete();
}
