/* Stand-in for the PRDownloader download library (com.downloader; no registry serves it), written from HomeFragment's calls. */
package com.downloader.core;

/** The downloader's core: one instance, holding the executors. */
public class Core {
    private static Core instance;
    public final Object executorSupplier = new DefaultExecutorSupplier();

    public static synchronized Core getInstance() {
        if (instance == null) {
            instance = new Core();
        }
        return instance;
    }
}
