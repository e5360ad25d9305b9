/* Stand-in for the download library that HomeFragment calls as c.d.* (no registry serves it), written from those calls. */
package c.d.n;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs one request: fetches its URL over HTTP into its folder (created when missing) under its file
 * name, takes it off the queue, then tells its completion callback on the main thread.
 */
public class c_2 implements Runnable {
    public final c.d.o.a_2 request;

    public c_2(c.d.o.a_2 request) {
        this.request = request;
    }

    @Override
    public void run() {
        c.d.f config = a_2.f.b;
        File dir = new File(request.c_4);
        dir.mkdirs();
        File target = new File(dir, request.d);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.b).openConnection();
            connection.setConnectTimeout(config.a);
            connection.setReadTimeout(config.b);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            target.delete();
            return;
        } finally {
            b_2.a().a.remove(request.o);
        }
        if (request.n != null) {
            new Handler(Looper.getMainLooper()).post(request.n::a);
        }
    }
}
