/* Stand-in for the download library that HomeFragment calls as c.d.* (no registry serves it), written from those calls. */
package c.d.o;

/** Builds a download request from a URL, a folder and a file name. */
public class d_2 {
    public final String a;
    public final String b;
    public final String c;

    public d_2(String url, String dirPath, String fileName) {
        a = url;
        b = dirPath;
        c = fileName;
    }
}
