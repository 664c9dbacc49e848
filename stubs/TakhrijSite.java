/*
 * Stand-in for the hadith website that the takhrij job calls (no machine here reaches the real
 * one). Plain Java, the JDK alone:   java stubs/TakhrijSite.java [port]   (port 18080 by default)
 *
 * The app is not changed for it: the JVM's own proxy settings (http.proxyHost=127.0.0.1,
 * http.proxyPort=port, set for the tests and the start command in pom.xml) send every HTTP
 * request of the app here, whatever host it names. It answers, computed from the request:
 *   Page.aspx?pageid=192&...&PID=n     the takhrij list of hadith n: links of class smallpagelink
 *   Page.aspx?...&PID=n&TID=k          the page of entry k of that list, holding its takhrij
 *   Loader.aspx?pageid=261             a page that sets a sessionid cookie
 *   anything else                      an empty page, so that the app's connection check succeeds
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TakhrijSite {

    /** The style of the element that holds a takhrij, as the app looks it up. */
    static final String TAKHRIJ_STYLE =
            "font-size:18px;font-family: Arabic Transparent;text-align:justify;;text-kashida:0%";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", TakhrijSite::answer);
        server.start();
        System.out.println("takhrij site stand-in listening on 127.0.0.1:" + port);
    }

    static void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Map<String, String> query = query(uri.getRawQuery());
        String page = uri.getPath() == null ? "" : uri.getPath().substring(uri.getPath().lastIndexOf('/') + 1);
        String body = "<html><body></body></html>";
        if (page.equals("Page.aspx") && "192".equals(query.get("pageid"))) {
            body = list(Integer.parseInt(query.get("PID")));
        } else if (page.equals("Page.aspx") && query.containsKey("TID")) {
            body = takhrij(Integer.parseInt(query.get("PID")), Integer.parseInt(query.get("TID")));
        } else if (page.equals("Loader.aspx")) {
            exchange.getResponseHeaders().add("Set-Cookie", "sessionid=" + UUID.randomUUID() + "; path=/");
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Two entries for an even hadith id, three for an odd one. */
    static String list(int hadith) {
        StringBuilder html = new StringBuilder("<html><body><h1>تخريج الحديث رقم " + hadith + "</h1>");
        for (int entry = 1; entry <= 2 + hadith % 2; entry++) {
            html.append("<div><a class=\"smallpagelink\" href=\"/Page.aspx?pageid=193&amp;PID=")
                    .append(hadith).append("&amp;TID=").append(entry).append("\">")
                    .append("<b>المصدر ").append(entry).append("</b>")
                    .append("<span>الحديث ").append(hadith).append("</span>")
                    .append("<i>الجزء ").append(entry).append("</i> </a></div>");
        }
        return html.append("</body></html>").toString();
    }

    static String takhrij(int hadith, int entry) {
        return "<html><body><h1>صفحة التخريج</h1><div style=\"" + TAKHRIJ_STYLE + "\">تخريج الحديث "
                + hadith + " من المصدر " + entry + "، الجزء " + entry + ".</div>"
                + "<div>روابط الصفحة</div></body></html>";
    }

    static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(pair.substring(0, equals),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }
}
