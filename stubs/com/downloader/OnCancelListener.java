/* Stand-in for the PRDownloader download library (com.downloader; no registry serves it), written from HomeFragment's calls. */
package com.downloader;

/** Listener slot of a request that this stand-in never calls. */
public interface OnCancelListener {
}
