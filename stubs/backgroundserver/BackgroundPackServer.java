package backgroundserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * A small replacement for the server of the background pack (the real one is not reachable here).
 * GET /backgrounds/background.zip answers a zip with the folder background/ holding the pack's
 * 78 plain placeholder images, each one solid colour: c1..c12 and a1..a27 (the backgrounds) and
 * d1..d12 and b1..b27 (their thumbnails). Any other path answers 404. It listens on 127.0.0.1 only.
 *
 * Standalone: java -cp target/classes backgroundserver.BackgroundPackServer [port] (default
 * 8766, the app's default R.string.background_pack_url); or point the pref backgroundPackUrl
 * (DownloadImage.packUrlKey) at http://127.0.0.1:PORT/backgrounds/background.zip.
 */
public final class BackgroundPackServer {
    public static final String PATH = "/backgrounds/background.zip";

    private final HttpServer server;
    private final byte[] pack;

    public BackgroundPackServer(int port) throws IOException {
        pack = buildPack();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod()) || !PATH.equals(exchange.getRequestURI().getPath())) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/zip");
            exchange.sendResponseHeaders(200, pack.length);
            OutputStream body = exchange.getResponseBody();
            body.write(pack);
            body.close();
        } finally {
            exchange.close();
        }
    }

    private static byte[] buildPack() throws IOException {
        System.setProperty("java.awt.headless", "true");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("background/"));
        zip.closeEntry();
        int index = 0;
        for (String[] set : new String[][]{{"c", "d", "12"}, {"a", "b", "27"}}) {
            int count = Integer.parseInt(set[2]);
            for (int i = 1; i <= count; i++, index++) {
                Color colour = Color.getHSBColor(index / 39f, 0.6f, 0.9f);
                add(zip, "background/" + set[0] + i + ".jpg", image(colour, 96, 160));
                add(zip, "background/" + set[1] + i + ".jpg", image(colour, 48, 48));
            }
        }
        zip.close();
        return bytes.toByteArray();
    }

    private static void add(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }

    private static byte[] image(Color colour, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(colour);
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8766;
        BackgroundPackServer server = new BackgroundPackServer(port);
        server.start();
        System.out.println("Background pack on http://127.0.0.1:" + server.getPort() + PATH);
    }
}
