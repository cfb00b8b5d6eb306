// A stand-in for the Nest API and OAuth servers, which can't be reached from here: it answers the
// three calls that NestApi and NestOauthApi make, on 127.0.0.1, and keeps its tokens in memory.
// java -cp "$(cat target/classpath.txt)" stubs/NestStub.java PORT CLIENT_ID CLIENT_SECRET TREE_JSON CODE...

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Answers three HTTP calls in one catch-all handler: a POST that swaps a one-use code from the
 * command line for a random token, a GET of the root that returns a copy of the JSON tree read
 * from the given file with that token added under metadata, and a DELETE that removes a token from
 * the shared set, after which the GET answers 401.
 */
public class NestStub {
    static final String TOKENS_PATH = "/oauth2/access_tokens/";
    // The server's one thread answers every call, so plain sets do.
    static final Set<String> codes = new HashSet<>();
    static final Set<String> tokens = new HashSet<>();

    public static void main(String[] args) throws IOException {
        JsonObject tree = JsonParser.parseString(Files.readString(Path.of(args[3])))
                .getAsJsonObject();
        codes.addAll(Arrays.asList(args).subList(4, args.length));
        HttpServer server = HttpServer.create(
                new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = new HashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length < 2 ? "" : URLDecoder.decode(parts[1],
                        StandardCharsets.UTF_8));
            }
            if (method.equals("POST") && path.equals("/oauth2/access_token")) {
                if (args[1].equals(query.get("client_id"))
                        && args[2].equals(query.get("client_secret"))
                        && "authorization_code".equals(query.get("grant_type"))
                        && codes.remove(query.get("code"))) {
                    String token = "c." + new BigInteger(160, new SecureRandom()).toString(32);
                    tokens.add(token);
                    JsonObject answer = new JsonObject();
                    answer.addProperty("access_token", token);
                    answer.addProperty("expires_in", 10L * 365 * 24 * 3600);
                    send(exchange, 200, answer.toString());
                } else {
                    error(exchange, 400, "unknown client or grant type, or a used or unknown code");
                }
            } else if (method.equals("GET") && path.equals("/")) {
                if (tokens.contains(query.get("auth"))) {
                    JsonObject answer = tree.deepCopy();
                    JsonObject metadata = new JsonObject();
                    metadata.addProperty("access_token", query.get("auth"));
                    answer.add("metadata", metadata);
                    send(exchange, 200, answer.toString());
                } else {
                    error(exchange, 401, "unauthorized: the token is unknown or revoked");
                }
            } else if (method.equals("DELETE") && path.startsWith(TOKENS_PATH)
                    && tokens.remove(path.substring(TOKENS_PATH.length()))) {
                send(exchange, 200, "");
            } else {
                error(exchange, 404, "no such token or call: " + method + " " + path);
            }
        });
        server.start();
        System.out.println("Nest stand-in listening on http://127.0.0.1:" + args[0] + "/");
    }

    static void error(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        send(exchange, status, answer.toString());
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
