/* Stand-in for the download library that HomeFragment calls as c.d.* (no registry serves it), written from those calls. */
package c.d.n;

import android.content.Context;

/** Holds the configuration that downloads run with. */
public class a_2 {
    public static final a_2 f = new a_2();
    public c.d.f b = new c.d.f(new c.d.f.b_2(), null);

    public void a(Context context, c.d.f config) {
        b = config;
    }
}
