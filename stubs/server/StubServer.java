/* Stand-in of the app's server (the real one can't be had): serves getArticleMsg and delAccount from data.properties beside it. */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
	public static HttpServer start(int port) throws IOException {
		Properties data = new Properties();
		try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/data.properties"))) {
			data.load(reader);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/getArticleMsg", exchange -> {
			String content = data.getProperty("article." + form(exchange).get("article_id"));
			reply(exchange, content == null ? refusal("文章不存在") : "{\"code\":1,\"data\":{\"article_msg\":{\"content\":\"" + content.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}}}");
		});
		server.createContext("/delAccount", exchange -> reply(exchange, data.remove("token." + form(exchange).get("token")) == null ? refusal("账号不存在") : "{\"code\":1,\"data\":{}}"));
		server.start();
		return server;
	}

	private static String refusal(String msg) {
		return "{\"code\":0,\"msg\":\"" + msg + "\"}";
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
			String[] field = pair.split("=", 2);
			if (field.length == 2) {
				form.put(URLDecoder.decode(field[0], UTF_8), URLDecoder.decode(field[1], UTF_8));
			}
		}
		return form;
	}

	private static void reply(HttpExchange exchange, String json) throws IOException {
		byte[] body = json.getBytes(UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		start(8089);
	}
}
