/* Stand-in for the download library that HomeFragment calls as c.d.* (no registry serves it), written from those calls. */
package c.d;

/** Completion callback: told on the main thread once the file is fully written. */
public interface c_2 {
    void a();
}
