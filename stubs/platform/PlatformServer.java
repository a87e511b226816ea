package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Replacement for the publisher's platform server (www.platform.example, api.platform.example),
 * which can't be had here. It answers the app's requests by host and path on 127.0.0.1:
 * start() points the app at it through the setting http.proxyHost / http.proxyPort, so the
 * URLs in the code stay as written. Game info comes from stubs/platform/games.properties.
 */
public class PlatformServer {

	public final Properties games = new Properties();
	/** The init reports and the orders it got, each as the fields sent. */
	public final List<Map<String, String>> initReports = Collections.synchronizedList(new ArrayList<>());
	public final List<Map<String, String>> orders = Collections.synchronizedList(new ArrayList<>());
	/** Huawei player id to platform uid. */
	private final Map<String, String> users = new HashMap<>();
	private final HttpServer server;

	private PlatformServer() throws IOException {
		try (Reader in = new FileReader("stubs/platform/games.properties", StandardCharsets.UTF_8)) {
			games.load(in);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
	}

	public static PlatformServer start() throws IOException {
		PlatformServer platform = new PlatformServer();
		platform.server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(platform.server.getAddress().getPort()));
		return platform;
	}

	public void stop() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private void handle(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
		String query = exchange.getRequestURI().getRawQuery();
		Map<String, String> fields = parse("POST".equals(exchange.getRequestMethod())
				? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : query);
		JSONObject answer;
		try {
			switch (host + exchange.getRequestURI().getPath()) {
			case "api.platform.example/sdk-api/game":
				answer = gameInfo(fields.get("gid"));
				break;
			case "api.platform.example/sdk-api/init":
				initReports.add(fields);
				answer = new JSONObject().put("result", 0);
				break;
			case "www.platform.example/user-api_huaweilogin":
				answer = login(fields.get("playerId"));
				break;
			case "api.platform.example/paymenthuawei/order":
				answer = order(fields);
				break;
			default:
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private JSONObject gameInfo(String gid) throws Exception {
		JSONObject data = new JSONObject().put("gid", gid == null ? 0 : Integer.parseInt(gid));
		String app = games.getProperty(gid + ".app_id");
		if (app == null) {
			// unknown game: result 1, still in the shape the app reads
			return new JSONObject().put("result", 1).put("data", data.put("verify", 0))
					.put("bl", new JSONObject().put("bl", "0"));
		}
		data.put("verify", Integer.parseInt(games.getProperty(gid + ".verify")))
				.put("app_id", app).put("cp_id", games.getProperty(gid + ".cp_id"))
				.put("pub_key", games.getProperty(gid + ".pub_key"))
				.put("priv_key", games.getProperty(gid + ".priv_key"));
		return new JSONObject().put("result", 0).put("data", data)
				.put("bl", new JSONObject().put("bl", games.getProperty(gid + ".bl")));
	}

	private synchronized JSONObject login(String playerId) throws Exception {
		if (playerId == null || playerId.isEmpty()) {
			return new JSONObject().put("result", 1);
		}
		String uid = users.computeIfAbsent(playerId, p -> String.valueOf(10001 + users.size()));
		return new JSONObject().put("result", 0).put("data", new JSONObject().put("uid", uid)
				.put("username", "hw" + uid).put("session_id", UUID.randomUUID().toString()).put("pay", "0"));
	}

	private synchronized JSONObject order(Map<String, String> fields) throws Exception {
		String privKey = games.getProperty(fields.get("game_id") + ".priv_key");
		if (privKey == null || !users.containsValue(fields.get("uid"))) {
			return new JSONObject().put("orderid", "").put("sign", "");
		}
		String orderId = fields.get("game_id") + "-" + (100001 + orders.size());
		fields.put("orderid", orderId);
		orders.add(fields);
		byte[] sign = MessageDigest.getInstance("SHA-256").digest(
				(orderId + "&" + fields.get("cash") + "&" + privKey).getBytes(StandardCharsets.UTF_8));
		return new JSONObject().put("orderid", orderId).put("sign", HexFormat.of().formatHex(sign));
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> fields = new HashMap<>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}
}
