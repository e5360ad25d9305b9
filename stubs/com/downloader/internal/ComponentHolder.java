/* Stand-in for the PRDownloader download library (com.downloader; no registry serves it), written from HomeFragment's calls. */
package com.downloader.internal;

import android.content.Context;

import com.downloader.PRDownloaderConfig;

/** Holds the configuration that downloads run with. */
public class ComponentHolder {
    public static final ComponentHolder INSTANCE = new ComponentHolder();
    public PRDownloaderConfig config = new PRDownloaderConfig(new PRDownloaderConfig.Builder());

    public void init(Context context, PRDownloaderConfig config) {
        this.config = config;
    }
}
