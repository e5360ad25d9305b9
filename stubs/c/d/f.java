/* Stand-in for the download library that HomeFragment calls as c.d.* (no registry serves it), written from those calls. */
package c.d;

/** Download configuration: connect and read timeouts in milliseconds, taken from its builder. */
public class f {
    public final int a;
    public final int b;

    public f(b_2 builder, Object unused) {
        a = builder.a;
        b = builder.b;
    }

    public static class b_2 {
        public int a = 20000;
        public int b = 20000;
    }
}
