/* Stand-in for the download library that HomeFragment calls as c.d.* (no registry serves it), written from those calls. */
package c.d;

/** Listener slot of a request that this stand-in never calls. */
public interface b_2 {
}
