/* Stand-in for the download library that HomeFragment calls as c.d.* (no registry serves it), written from those calls. */
package c.d.j;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Holds the executor that downloads run on. */
public class b_2 {
    public final ExecutorService a = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "download");
        thread.setDaemon(true);
        return thread;
    });
}
