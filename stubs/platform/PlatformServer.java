/*
 * Serves the app's platform calls from two local HTTP servers, one plain and one TLS, which share
 * one handler; it picks the answer from the Host header, with any port dropped, plus the path, and
 * replies with JSON, or with 404 for any other pair. stop() clears the proxy settings that start()
 * set and puts back the default TLS socket factory that start() saved. Login gives each new player
 * id the next uid, counting up from 10001. An order gets an empty orderid and sign unless its game
 * has a priv_key and its uid came from a login. An accepted order gets the id game_id-100001 and
 * up, and its sign is the hex SHA-256 of orderid&cash&priv_key.
 */
package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

/**
 * Replacement for the publisher's platform server (www.platform.example, api.platform.example),
 * which can't be had here. It answers the app's requests by host and path on 127.0.0.1:
 * start() points the app at it through the settings http.proxyHost / http.proxyPort and, for
 * https, https.proxyHost / https.proxyPort (a CONNECT tunnel to its TLS side, whose key keytool
 * makes in target/ and which this run alone trusts), so the URLs in the code stay as written.
 * Game info comes from stubs/platform/games.properties.
 */
public class PlatformServer {

	public final Properties games = new Properties();
	/** The init reports and the orders it got, each as the fields sent. */
	public final List<Map<String, String>> initReports = Collections.synchronizedList(new ArrayList<>());
	public final List<Map<String, String>> orders = Collections.synchronizedList(new ArrayList<>());
	/** Host and path of each request that came in clear, not over TLS. */
	public final Set<String> cleartext = ConcurrentHashMap.newKeySet();
	/** Huawei player id to platform uid. */
	private final Map<String, String> users = new HashMap<>();
	private final HttpServer server;
	private final HttpsServer tlsServer;
	private final ServerSocket tunnel;
	private final SSLContext tls;
	private SSLSocketFactory appTls;

	private PlatformServer() throws IOException {
		try (Reader in = new FileReader("stubs/platform/games.properties", StandardCharsets.UTF_8)) {
			games.load(in);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		tls = tlsContext();
		tlsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		tlsServer.setHttpsConfigurator(new HttpsConfigurator(tls));
		tlsServer.createContext("/", this::handle);
		tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
	}

	/** A key for the platform's two hosts, made once by the JDK's keytool. */
	private static SSLContext tlsContext() throws IOException {
		char[] pass = "platform".toCharArray();
		File store = new File("target/platform-tls.p12");
		try {
			if (!store.exists()) {
				Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
						"-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass",
						new String(pass), "-alias", "platform", "-keyalg", "RSA", "-dname", "CN=platform.example",
						"-validity", "3650", "-ext", "SAN=dns:www.platform.example,dns:api.platform.example")
						.inheritIO().start();
				if (keytool.waitFor() != 0) {
					throw new IOException("keytool failed");
				}
			}
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(store)) {
				keys.load(in, pass);
			}
			KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keyManagers.init(keys, pass);
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trust.init(keys);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
			return tls;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	public static PlatformServer start() throws IOException {
		PlatformServer platform = new PlatformServer();
		platform.server.start();
		platform.tlsServer.start();
		Thread tunnel = new Thread(platform::tunnel, "platform tunnel");
		tunnel.setDaemon(true);
		tunnel.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(platform.server.getAddress().getPort()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(platform.tunnel.getLocalPort()));
		platform.appTls = HttpsURLConnection.getDefaultSSLSocketFactory();
		HttpsURLConnection.setDefaultSSLSocketFactory(platform.tls.getSocketFactory());
		return platform;
	}

	public void stop() {
		server.stop(0);
		tlsServer.stop(0);
		try {
			tunnel.close();
		} catch (IOException e) {
		}
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
		HttpsURLConnection.setDefaultSSLSocketFactory(appTls);
	}

	/** The proxy's CONNECT: answers 200, then carries the bytes both ways to the TLS side. */
	private void tunnel() {
		while (!tunnel.isClosed()) {
			try {
				Socket app = tunnel.accept();
				InputStream in = app.getInputStream();
				// the CONNECT request ends with an empty line
				for (int ends = 0, c; ends < 4 && (c = in.read()) >= 0; ) {
					ends = c == '\r' || c == '\n' ? ends + 1 : 0;
				}
				app.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				Socket tlsSide = new Socket(InetAddress.getLoopbackAddress(), tlsServer.getAddress().getPort());
				carry(in, tlsSide.getOutputStream(), app, tlsSide);
				carry(tlsSide.getInputStream(), app.getOutputStream(), app, tlsSide);
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	private static void carry(InputStream from, OutputStream to, Socket app, Socket tlsSide) {
		Thread carrier = new Thread(() -> {
			try (app; tlsSide) {
				from.transferTo(to);
			} catch (IOException e) {
				// the other side closed
			}
		}, "platform tunnel");
		carrier.setDaemon(true);
		carrier.start();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
		String query = exchange.getRequestURI().getRawQuery();
		if (!(exchange instanceof HttpsExchange)) {
			cleartext.add(host + exchange.getRequestURI().getPath());
		}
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
