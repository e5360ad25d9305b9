/* Stand-in for the PRDownloader download library (com.downloader; no registry serves it), written from HomeFragment's calls. */
package com.downloader;

/** Status of a request. */
public enum Status {
    QUEUED
}
