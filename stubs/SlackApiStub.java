/*
 * Stand-in for Slack's Web API (https://slack.com/api), which this machine cannot reach.
 * It answers POST /chat.postMessage with a JSON body the way Slack documents it, and prints each
 * accepted message. Run: java stubs/SlackApiStub.java 9002, then start the sender with
 * --slack.api-url=http://localhost:9002
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SlackApiStub {

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.createContext("/chat.postMessage", SlackApiStub::postMessage);
        server.start();
        System.out.println("Slack Web API stand-in on port " + args[0]);
    }

    /** The raw JSON string value of a top-level field, escapes kept, or null when absent or empty. */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() && !m.group(1).isEmpty() ? m.group(1) : null;
    }

    private static void postMessage(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String channel = field(body, "channel");
        String text = field(body, "text");
        String username = field(body, "username");
        String icon = field(body, "icon_emoji");
        String reply;
        // Any non-blank bearer token passes here, whereas Slack answers invalid_auth for a token
        // it does not recognise.
        if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).isBlank()) {
            reply = "{\"ok\":false,\"error\":\"not_authed\"}";
        } else if (channel == null) {
            reply = "{\"ok\":false,\"error\":\"channel_not_found\"}";
        } else if (text == null) {
            reply = "{\"ok\":false,\"error\":\"no_text\"}";
        } else {
            long micros = System.currentTimeMillis() * 1000 + System.nanoTime() / 1000 % 1000;
            String ts = micros / 1_000_000 + "." + String.format("%06d", micros % 1_000_000);
            reply = "{\"ok\":true,\"channel\":\"" + channel + "\",\"ts\":\"" + ts + "\",\"message\":{"
                    + "\"type\":\"message\",\"subtype\":\"bot_message\",\"text\":\"" + text + "\","
                    + (username == null ? "" : "\"username\":\"" + username + "\",")
                    + (icon == null ? "" : "\"icons\":{\"emoji\":\"" + icon + "\"},")
                    + "\"ts\":\"" + ts + "\"}}";
            System.out.println("[" + channel + "] " + username + " " + icon + ": " + text.replace("\\n", "\n"));
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
