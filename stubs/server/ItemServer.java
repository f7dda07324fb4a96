// Stand-in for the app's item server (PORT FOLDER): /items/{c} lists FOLDER/{c}, a name a line;
// /items/{c}/{name} sends that file.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class ItemServer {
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args[1]));
	}

	public static HttpServer start(int port, File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/items/", exchange -> {
			String path = exchange.getRequestURI().getPath().substring(7);
			File file = new File(folder, path);
			byte[] body = file.isDirectory() ? String.join("\n", file.list()).getBytes()
				: file.isFile() ? Files.readAllBytes(file.toPath()) : null;
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		return server;
	}
}
