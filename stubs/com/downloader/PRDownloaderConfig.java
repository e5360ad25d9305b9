/* Stand-in for the PRDownloader download library (com.downloader; no registry serves it), written from HomeFragment's calls. */
package com.downloader;

/** Download configuration: read and connect timeouts in milliseconds, taken from its builder. */
public class PRDownloaderConfig {
    public final int readTimeout;
    public final int connectTimeout;

    public PRDownloaderConfig(Builder builder) {
        readTimeout = builder.readTimeout;
        connectTimeout = builder.connectTimeout;
    }

    public static class Builder {
        public int readTimeout = 20000;
        public int connectTimeout = 20000;
    }
}
