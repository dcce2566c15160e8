package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * A small working replacement for the app's server (which can't be had), on loopback only.
 * GET /settings.json: the settings file of this folder (AdManager's setting names as keys).
 * GET /data.json: the wallpaper data, built from wallpapers/<category>/<image>: one category a
 * folder, "getallwall" lists every image; every URL points at this server.
 * GET /wallpapers/<category>/<image>: the image.
 * The folder is the system property "stubserver.dir" (default stubs/server, from the project).
 * Run: java server.StubServer <port> (0 picks a free port); tests call start(port).
 */
public final class StubServer {
    public static File folder = new File(System.getProperty("stubserver.dir", "stubs/server"));

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Stub server on http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/");
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
        byte[] body = null;
        String type = "application/json";
        if (path.equals("/settings.json")) {
            body = Files.readAllBytes(new File(folder, "settings.json").toPath());
        } else if (path.equals("/data.json")) {
            body = data("http://" + exchange.getRequestHeaders().getFirst("Host") + "/").getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/wallpapers/") && new File(folder, path).isFile()) {
            body = Files.readAllBytes(new File(folder, path).toPath());
            type = path.endsWith(".png") ? "image/png" : "image/jpeg";
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** {"getallwall":[{url,thumb_url}...],"categories":[{id,name,images:[{url,thumb_url}...]}...]} */
    private static String data(String base) {
        File[] categories = new File(folder, "wallpapers").listFiles(File::isDirectory);
        if (categories == null) {
            categories = new File[0];
        }
        Arrays.sort(categories);
        StringBuilder all = new StringBuilder();
        StringBuilder cats = new StringBuilder();
        for (int i = 0; i < categories.length; i++) {
            File[] images = categories[i].listFiles(File::isFile);
            Arrays.sort(images);
            StringBuilder list = new StringBuilder();
            for (File image : images) {
                String url = base + "wallpapers/" + encode(categories[i].getName()) + "/" + encode(image.getName());
                String item = "{\"url\":" + quote(url) + ",\"thumb_url\":" + quote(url) + "}";
                list.append(list.length() == 0 ? "" : ",").append(item);
                all.append(all.length() == 0 ? "" : ",").append(item);
            }
            cats.append(i == 0 ? "" : ",").append("{\"id\":").append(i + 1).append(",\"name\":")
                    .append(quote(categories[i].getName())).append(",\"images\":[").append(list).append("]}");
        }
        return "{\"getallwall\":[" + all + "],\"categories\":[" + cats + "]}";
    }

    private static String encode(String segment) {
        return URLEncoder.encode(segment, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
