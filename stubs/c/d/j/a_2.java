/* Stand-in for the download library that HomeFragment calls as c.d.* (no registry serves it), written from those calls. */
package c.d.j;

/** The downloader's core: one instance, holding the executors. */
public class a_2 {
    private static a_2 instance;
    public final Object a = new b_2();

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }
}
