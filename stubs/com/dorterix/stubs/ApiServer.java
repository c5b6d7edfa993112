// Stand-in for the app's API server (not part of the app): answers getWallPaperOnly.php with
// {"success":1,"Images":[{"img_id","img_thumb","image"},...]} built from the image files of a folder
// ("success":0 when it has none), and serves those files. Loopback only.
// Run: java -cp target/classes com.dorterix.stubs.ApiServer FOLDER [PORT]
package com.dorterix.stubs;

import com.dorterix.utils.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

public class ApiServer implements HttpHandler
{

    private final File folder;

    public ApiServer(File folder)
    {
        this.folder = folder;
    }

    public static HttpServer start(File folder, int port) throws IOException
    {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new ApiServer(folder));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException
    {
        HttpServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException
    {
        String name = new File(exchange.getRequestURI().getPath()).getName();
        byte[] body;
        if (name.equals(Constants.GET_DAILY_STYLES))
        {
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            File[] files = folder.listFiles(File::isFile);
            Arrays.sort(files);
            StringBuilder images = new StringBuilder();
            for (int i = 0; i < files.length; i++)
            {
                String url = base + files[i].getName();
                images.append(i == 0 ? "" : ",").append("{\"img_id\":\"").append(files[i].getName())
                        .append("\",\"img_thumb\":\"").append(url).append("\",\"image\":\"").append(url).append("\"}");
            }
            body = ("{\"success\":" + (files.length > 0 ? 1 : 0) + ",\"Images\":[" + images + "]}").getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else
        {
            File file = new File(folder, name);
            if (!file.isFile())
            {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(file.toPath());
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(body);
        }
    }
}
