/* Stand-in for the PRDownloader download library (com.downloader; no registry serves it), written from HomeFragment's calls. */
package com.downloader.request;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Status;

/** One download request: URL, folder, file name, id, sequence number, status and listeners. */
public class DownloadRequest {
    public final String url;
    public final String dirPath;
    public final String fileName;
    public int sequenceNumber;
    public OnProgressListener onProgressListener;
    public OnCancelListener onCancelListener;
    public OnStartOrResumeListener onStartOrResumeListener;
    public OnDownloadListener onDownloadListener;
    public int downloadId;
    public Status status;

    public DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }
}
