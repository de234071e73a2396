// Stand-in for the app's own server, which is not rebuilt here. It answers the two calls the app
// makes (GetServices.GetCurrentDate and GetServices.GetCoin) and serves placeholder logos.
// Start it with: java stubs/server/AppServer.java [port]   (default 8089, on 127.0.0.1)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

public class AppServer {
    /** The apps offered for coins: package, name, description, coins, logo colour. */
    static final Object[][] OFFERS = {
        {"com.example.wordhunt", "Word Hunt", "Find the hidden words.", 50, 0x2962FF},
        {"com.example.sudokudaily", "Sudoku Daily", "A new sudoku every day.", 40, 0xD50000},
        {"com.example.penaltykick", "Penalty Kick", "Score from the spot.", 30, 0x00C853},
        {"com.example.flagquiz", "Flag Quiz", "Name the country from its flag.", 20, 0xFFAB00},
    };

    static String base;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        base = "http://127.0.0.1:" + port + "/";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/date/", AppServer::date);
        server.createContext("/apps", AppServer::apps);
        server.createContext("/logo/", AppServer::logo);
        server.start();
        System.out.println("App server stand-in listening on " + base);
    }

    /** Today's Unix time in seconds, whatever the city in the path. */
    static void date(HttpExchange exchange) throws IOException {
        send(exchange, "application/json", ("{\"timestamp\": " + System.currentTimeMillis() / 1000 + "}").getBytes(StandardCharsets.UTF_8));
    }

    /** The offers less the asking app; with no package field, flag false. */
    static void apps(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String asking = null;
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2 && field[0].equals("package") && !field[1].isEmpty()) {
                asking = URLDecoder.decode(field[1], StandardCharsets.UTF_8);
            }
        }
        if (asking == null) {
            send(exchange, "application/json", "{\"flag\": false}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        List<String> data = new ArrayList<>();
        for (int i = 0; i < OFFERS.length; i++) {
            Object[] offer = OFFERS[i];
            if (!offer[0].equals(asking)) {
                data.add(String.format("{\"packageName\": \"%s\", \"name\": \"%s\", \"description\": \"%s\", \"coin\": %d, \"logo\": \"%slogo/%d.png\"}",
                        offer[0], offer[1], offer[2], offer[3], base, i));
            }
        }
        send(exchange, "application/json", ("{\"flag\": true, \"data\": [" + String.join(", ", data) + "]}").getBytes(StandardCharsets.UTF_8));
    }

    /** A solid square in the offer's colour. */
    static void logo(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/logo/".length()).replace(".png", "");
        int index;
        try {
            index = Integer.parseInt(name);
        } catch (NumberFormatException e) {
            index = -1;
        }
        if (index < 0 || index >= OFFERS.length) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color((Integer) OFFERS[index][4]));
        graphics.fillRect(0, 0, 48, 48);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, "image/png", png.toByteArray());
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
