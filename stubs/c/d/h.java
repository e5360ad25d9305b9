/* Stand-in for the download library that HomeFragment calls as c.d.* (no registry serves it), written from those calls. */
package c.d;

/** Progress of a download. */
public class h {
}
