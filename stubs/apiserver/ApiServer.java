/*
 * Stand-in for the app's API server (ApiConfig.BASE_URL): a small HTTP server on 127.0.0.1 over a
 * media folder. It answers the ApiInterface calls from that folder and serves the folder's files.
 *
 * The folder holds one sub-folder of .mp4 files per category, Icon/<category>.jpg and Icon/All.jpg
 * for the icons, and settings.json with the app settings (AddType, PlayVideo, ...).
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class ApiServer {
    private final File root;
    private final HttpServer server;

    /** Port 0 takes a free port. */
    public ApiServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL, ending in a slash: http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.equals("CarToonVideo")) {
                send(exchange, 200, "application/json", videoList().toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("UserList")) {
                send(exchange, 200, "application/json", userList().toString().getBytes(StandardCharsets.UTF_8));
            } else {
                File file = new File(root, path);
                if (file.isFile()) {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One item per .mp4 file of each category folder; Status 0 and a Message when there is none. */
    private JsonObject videoList() {
        JsonArray data = new JsonArray();
        File[] folders = root.listFiles(File::isDirectory);
        if (folders != null) {
            Arrays.sort(folders);
            for (File folder : folders) {
                File[] videos = folder.listFiles((dir, name) -> name.endsWith(".mp4"));
                if (videos == null) {
                    continue;
                }
                Arrays.sort(videos);
                for (File video : videos) {
                    JsonObject item = new JsonObject();
                    item.addProperty("ID", data.size() + 1);
                    item.addProperty("FolderName", folder.getName());
                    item.addProperty("URL", baseUrl() + encode(folder.getName()) + "/" + encode(video.getName()));
                    item.addProperty("IconURL", baseUrl() + "Icon/" + encode(folder.getName() + ".jpg"));
                    data.add(item);
                }
            }
        }
        JsonObject reply = new JsonObject();
        if (data.size() == 0) {
            reply.addProperty("Status", 0);
            reply.addProperty("Message", "No video found");
        } else {
            reply.addProperty("Status", 1);
            reply.addProperty("Message", "Success");
            reply.add("data", data);
        }
        return reply;
    }

    /** The settings file as the one user, with this server's base URL as OthrURL. */
    private JsonObject userList() throws IOException {
        JsonObject user;
        try (Reader reader = new FileReader(new File(root, "settings.json"))) {
            user = new Gson().fromJson(reader, JsonObject.class);
        }
        user.addProperty("OthrURL", baseUrl());
        JsonArray users = new JsonArray();
        users.add(user);
        JsonObject reply = new JsonObject();
        reply.add("user", users);
        return reply;
    }

    private static String encode(String segment) {
        try {
            return URLEncoder.encode(segment, "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }
}
