// Stand-in for the IPTV panel (README, "Stand-ins"): the real panel can't be had here.
package panel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A small working replacement of the panel's player_api.php, on loopback, answering from
 * panel-data.json. No account ships: the caller adds them with {@link #addAccount}.
 *
 * <p>From the command line: {@code PanelServer PORT [USERNAME PASSWORD EXPIRY]...}, PORT 0 for a
 * free one; then each line {@code account USERNAME PASSWORD EXPIRY} on standard input adds one.
 */
public final class PanelServer {
  private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

  private final HttpServer server;
  private final JsonObject data;
  private final Map<String, String[]> accounts = new ConcurrentHashMap<>();
  private final Map<String, List<String>> heartbeats = new ConcurrentHashMap<>();

  private PanelServer(int port) throws IOException {
    try (InputStream in = PanelServer.class.getResourceAsStream("/panel/panel-data.json")) {
      data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/player_api.php", this::handle);
  }

  public static PanelServer start(int port) throws IOException {
    PanelServer panel = new PanelServer(port);
    panel.server.start();
    return panel;
  }

  public void stop() {
    server.stop(0);
  }

  /** The URL the app takes as its panel, ending with a slash. */
  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  /** expiresAt is in seconds since the epoch; 0 means the account never expires. */
  public void addAccount(String username, String password, long expiresAt) {
    accounts.put(username, new String[] {password, Long.toString(expiresAt)});
  }

  /** The screens the app reported for this account, oldest first. */
  public List<String> heartbeats(String username) {
    return heartbeats.getOrDefault(username, List.of());
  }

  private void handle(HttpExchange exchange) throws IOException {
    Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
    String username = query.getOrDefault("username", "");
    String[] account = accounts.get(username);
    boolean known = account != null && account[0].equals(query.get("password"));
    long expiresAt = known ? Long.parseLong(account[1]) : 0;
    boolean expired = expiresAt > 0 && expiresAt <= Instant.now().getEpochSecond();
    String action = query.get("action");

    if (!known || expired) {
      JsonObject userInfo = new JsonObject();
      userInfo.addProperty("auth", 0);
      userInfo.addProperty("status", expired ? "Expired" : "Disabled");
      userInfo.addProperty("message", expired
          ? "Abonimi juaj ka skaduar."
          : "Llogaria nuk ekziston ose fjalëkalimi është i gabuar.");
      JsonObject answer = new JsonObject();
      answer.add("user_info", userInfo);
      // A login is answered as such; any other call is refused.
      reply(exchange, action == null ? 200 : 401, answer);
      return;
    }
    if (action == null) {
      reply(exchange, 200, login(username, expiresAt));
      return;
    }
    String categoryId = query.get("category_id");
    switch (action) {
      case "get_live_categories":
      case "get_vod_categories":
      case "get_series_categories":
        reply(exchange, 200, data.get(action.substring(4)));
        break;
      case "get_live_streams":
        JsonArray channels = new JsonArray();
        for (JsonElement channel : byCategory("live_streams", categoryId)) {
          JsonObject copy = channel.getAsJsonObject().deepCopy();
          copy.remove("epg");
          channels.add(copy);
        }
        reply(exchange, 200, channels);
        break;
      case "get_vod_streams":
        reply(exchange, 200, byCategory("vod_streams", categoryId));
        break;
      case "get_series":
        reply(exchange, 200, byCategory("series", categoryId));
        break;
      case "get_short_epg":
        reply(exchange, 200, shortEpg(query.get("stream_id"), query.get("limit")));
        break;
      case "get_live_matches":
        reply(exchange, 200, data.get("live_matches"));
        break;
      case "get_folk_stories":
        reply(exchange, 200, data.get("folk_stories"));
        break;
      case "device_heartbeat":
        String screen = query.getOrDefault("screen", "");
        heartbeats.computeIfAbsent(username, u -> new CopyOnWriteArrayList<>()).add(screen);
        System.out.println("panel: heartbeat " + username + " on " + query.get("device") + ": " + screen);
        JsonObject ok = new JsonObject();
        ok.addProperty("success", true);
        reply(exchange, 200, ok);
        break;
      default:
        JsonObject error = new JsonObject();
        error.addProperty("error", "unknown action " + action);
        reply(exchange, 400, error);
    }
  }

  private JsonObject login(String username, long expiresAt) {
    JsonObject userInfo = new JsonObject();
    userInfo.addProperty("auth", 1);
    userInfo.addProperty("username", username);
    userInfo.addProperty("status", "Active");
    // A panel gives no expiry for an account without an end date.
    userInfo.addProperty("exp_date", expiresAt > 0 ? Long.toString(expiresAt) : null);
    JsonObject serverInfo = new JsonObject();
    for (String key : new String[] {"app_name", "ads", "notifications", "update_info"}) {
      serverInfo.add(key, data.get(key));
    }
    JsonObject answer = new JsonObject();
    answer.add("user_info", userInfo);
    answer.add("server_info", serverInfo);
    return answer;
  }

  private JsonArray byCategory(String key, String categoryId) {
    JsonArray matching = new JsonArray();
    for (JsonElement item : data.getAsJsonArray(key)) {
      if (categoryId == null || categoryId.equals(item.getAsJsonObject().get("category_id").getAsString())) {
        matching.add(item);
      }
    }
    return matching;
  }

  /** The channel's listings, at most limit of them, with titles and descriptions in Base64. */
  private JsonObject shortEpg(String streamId, String limit) {
    int max = limit == null ? 4 : Integer.parseInt(limit);
    JsonArray listings = new JsonArray();
    for (JsonElement channel : data.getAsJsonArray("live_streams")) {
      JsonObject ch = channel.getAsJsonObject();
      if (!ch.get("stream_id").getAsString().equals(streamId)) {
        continue;
      }
      for (JsonElement entry : ch.getAsJsonArray("epg")) {
        if (listings.size() >= max) {
          break;
        }
        JsonObject plain = entry.getAsJsonObject();
        JsonObject listing = new JsonObject();
        listing.addProperty("stream_id", streamId);
        listing.addProperty("title", base64(plain.get("title").getAsString()));
        listing.addProperty("description", base64(plain.get("description").getAsString()));
        listing.addProperty("start", plain.get("start").getAsString());
        listing.addProperty("end", plain.get("end").getAsString());
        listings.add(listing);
      }
    }
    JsonObject answer = new JsonObject();
    answer.add("epg_listings", listings);
    return answer;
  }

  private static String base64(String text) {
    return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
  }

  private void reply(HttpExchange exchange, int status, JsonElement body) throws IOException {
    // Stream addresses in the data point at this server.
    String base = baseUrl().substring(0, baseUrl().length() - 1);
    byte[] bytes = GSON.toJson(body).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static Map<String, String> parseQuery(String rawQuery) {
    Map<String, String> query = new HashMap<>();
    if (rawQuery == null) {
      return query;
    }
    for (String pair : rawQuery.split("&")) {
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
    }
    return query;
  }

  public static void main(String[] args) throws IOException {
    PanelServer panel = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    for (int i = 1; i + 2 < args.length; i += 3) {
      panel.addAccount(args[i], args[i + 1], Long.parseLong(args[i + 2]));
    }
    System.out.println("Panel stand-in listening at " + panel.baseUrl());
    BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    for (String line; (line = stdin.readLine()) != null; ) {
      String[] words = line.trim().split("\\s+");
      if (words.length == 4 && words[0].equals("account")) {
        panel.addAccount(words[1], words[2], Long.parseLong(words[3]));
        System.out.println("Added account " + words[1]);
      }
    }
  }
}
