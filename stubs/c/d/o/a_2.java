/* Stand-in for the download library that HomeFragment calls as c.d.* (no registry serves it), written from those calls. */
package c.d.o;

/** One download request: URL, folder, file name, id, sequence number, status and listeners. */
public class a_2 {
    public final String b;
    public final String c_4;
    public final String d;
    public int e;
    public c.d.d_2 k;
    public c.d.b_2 l;
    public c.d.e m;
    public c.d.c_2 n;
    public int o;
    public c.d.i q;

    public a_2(d_2 builder) {
        b = builder.a;
        c_4 = builder.b;
        d = builder.c;
    }
}
