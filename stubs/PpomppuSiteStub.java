/*
 * Stand-in for the Ppomppu site (https://www.ppomppu.co.kr), which this machine cannot reach.
 * It serves board list pages, /zboard/zboard.php?id=BOARD[&category=N], rendered on each request
 * from a tab-separated data file (default stubs/ppomppu-articles.tsv), newest number first, in the
 * markup the processor's parser reads. A line appended to the file shows on the next request.
 * Run: java stubs/PpomppuSiteStub.java 9001 [data file], then start the processor with
 * --ppomppu.base-url=http://localhost:9001
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class PpomppuSiteStub {

    private static Path data;

    public static void main(String[] args) throws IOException {
        data = Path.of(args.length > 1 ? args[1] : "stubs/ppomppu-articles.tsv");
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.createContext("/zboard/zboard.php", PpomppuSiteStub::listPage);
        server.start();
        System.out.println("Ppomppu site stand-in on port " + args[0] + ", data " + data);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void listPage(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        // The real board pages its list through a page parameter, but this stub ignores page and
        // every parameter other than id and category, so each request returns all matching rows at
        // once.
        String board = query.get("id");
        String category = query.get("category");
        String rows = Files.readAllLines(data, StandardCharsets.UTF_8).stream()
                .filter(line -> !line.isBlank() && !line.startsWith("#"))
                .map(line -> line.split("\t"))
                .filter(f -> f[0].equals(board) && (category == null || f[1].equals(category)))
                .sorted(Comparator.comparingLong((String[] f) -> Long.parseLong(f[2])).reversed())
                .map(f -> "<tr class=\"baseList\">"
                        + "<td class=\"baseList-numb\">" + f[2] + "</td>"
                        + "<td class=\"baseList-title\"><a href=\"view.php?id=" + escape(board) + "&amp;no=" + f[2] + "\">"
                        + escape(f[3]) + "</a></td>"
                        + "<td class=\"baseList-rec\">" + f[4] + "</td>"
                        + "<td class=\"baseList-views\">" + f[5] + "</td>"
                        + "<td class=\"baseList-time\">" + f[6] + "</td></tr>\n")
                .collect(Collectors.joining());
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>뽐뿌게시판</title></head><body>\n"
                + "<table>\n"
                + "<tr class=\"baseList\"><td class=\"baseList-numb\">공지</td><td class=\"baseList-title\">"
                + "<a href=\"view.php?id=notice&amp;no=1\">게시판 이용 안내</a></td></tr>\n"
                + rows + "</table></body></html>";
        byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
