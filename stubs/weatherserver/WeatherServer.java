package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A small replacement for the OpenWeatherMap-style service the weather panels call (the real one
 * is not reachable here). It answers GET .../weather?q=City[,CC] (current conditions) and GET
 * .../forecast?q=City[,CC] (16 three-hourly entries from the current slot, so today and
 * tomorrow) for the cities of its data file (cities.csv), in the units asked with units=
 * (standard: K and m/s, metric: °C and m/s, imperial: °F and mph), and answers 404
 * {"cod":"404"} for any other city. It listens on 127.0.0.1 only.
 *
 * Standalone: java -cp target/classes weatherserver.WeatherServer [port] [data file]
 * (defaults 8765 and stubs/weatherserver/cities.csv), then point the app's weather_api_url
 * (or the pref weatherApiUrl) at http://127.0.0.1:PORT/data/2.5/.
 */
public final class WeatherServer {
    private static final long SLOT_SECONDS = 3 * 3600;
    private static final int FORECAST_ENTRIES = 16;

    private final Map<String, String[]> cities = new HashMap<>();
    private final HttpServer server;

    public WeatherServer(int port, File dataFile) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    String[] row = line.split(",");
                    cities.put(row[0].trim().toLowerCase(Locale.ROOT), row);
                }
            }
        } finally {
            reader.close();
        }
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
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        String city = query.containsKey("q") ? query.get("q").split(",")[0].trim().toLowerCase(Locale.ROOT) : "";
        String[] row = cities.get(city);
        int status;
        String body;
        if (row == null) {
            status = 404;
            body = "{\"cod\":\"404\",\"message\":\"city not found\"}";
        } else if (path.endsWith("/weather")) {
            status = 200;
            body = current(row, query.get("units"));
        } else if (path.endsWith("/forecast")) {
            status = 200;
            body = forecast(row, query.get("units"));
        } else {
            status = 404;
            body = "{\"cod\":\"404\",\"message\":\"unknown call\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return out;
    }

    private static String temperature(double kelvin, String units) {
        if ("metric".equals(units)) {
            return number(kelvin - 273.15);
        }
        if ("imperial".equals(units)) {
            return number((kelvin - 273.15) * 9 / 5 + 32);
        }
        return number(kelvin);
    }

    private static String speed(double metersPerSecond, String units) {
        return number("imperial".equals(units) ? metersPerSecond * 2.23693629 : metersPerSecond);
    }

    private static String number(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** main, weather, wind and rain of one entry; rainKey is "1h" or "3h". */
    private static String conditions(String[] row, String units, String rainKey) {
        StringBuilder json = new StringBuilder()
                .append("\"main\":{\"temp\":").append(temperature(Double.parseDouble(row[2]), units))
                .append(",\"pressure\":").append(row[4]).append(",\"humidity\":").append(row[3]).append("},")
                .append("\"weather\":[{\"id\":").append(row[7]).append(",\"description\":\"").append(row[8]).append("\"}],")
                .append("\"wind\":{\"speed\":").append(speed(Double.parseDouble(row[5]), units))
                .append(",\"deg\":").append(row[6]).append("}");
        if (Double.parseDouble(row[9]) > 0) {
            json.append(",\"rain\":{\"").append(rainKey).append("\":").append(row[9]).append("}");
        }
        return json.toString();
    }

    private static String current(String[] row, String units) {
        return "{" + conditions(row, units, "1h") + ",\"dt\":" + System.currentTimeMillis() / 1000
                + ",\"sys\":{\"country\":\"" + row[1] + "\"},\"name\":\"" + row[0] + "\",\"cod\":200}";
    }

    private static String forecast(String[] row, String units) {
        long slot = System.currentTimeMillis() / 1000 / SLOT_SECONDS * SLOT_SECONDS;
        StringBuilder json = new StringBuilder("{\"cod\":\"200\",\"cnt\":").append(FORECAST_ENTRIES).append(",\"list\":[");
        for (int i = 0; i < FORECAST_ENTRIES; i++) {
            if (i > 0) {
                json.append(',');
            }
            json.append("{\"dt\":").append(slot + i * SLOT_SECONDS).append(',').append(conditions(row, units, "3h")).append('}');
        }
        return json.append("],\"city\":{\"name\":\"").append(row[0]).append("\",\"country\":\"").append(row[1]).append("\"}}").toString();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File data = new File(args.length > 1 ? args[1] : "stubs/weatherserver/cities.csv");
        WeatherServer server = new WeatherServer(port, data);
        server.start();
        System.out.println("Weather replacement on http://127.0.0.1:" + server.getPort() + "/data/2.5/");
    }
}
