/* Stand-in for the download library that HomeFragment calls as c.d.* (no registry serves it), written from those calls. */
package c.d;

/** Progress listener. */
public interface d_2 {
    void a(h progress);
}
