package stubs.was;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * STAND-IN for the download site of the WebSphere admin-client jars, from which the 002_mgmt target {@code WAS8}
 * ({@code installWebSphereAdminClientJars}, through {@code ComponentCollection.downloadFile}) fetches the jars it
 * lacks. It serves the files of one folder: {@code GET /<name>} answers 200 with the file's bytes, or 404 when the
 * folder has no such file. Listens on 127.0.0.1.
 * Start: {@code java stubs.was.AdminJarServer <port> <folder>}.
 */
public class AdminJarServer implements AutoCloseable {

    private final File folder;
    private HttpServer server;

    public AdminJarServer(File folder) {
        this.folder = folder.getAbsoluteFile();
    }

    /** Starts on 127.0.0.1 at the port (0: a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    /** The URL the jar names are appended to, ending in '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring(1);
            File file = new File(folder, name);
            if (!"GET".equals(exchange.getRequestMethod()) || name.isEmpty() || name.contains("/") || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/java-archive");
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
        } finally {
            exchange.close();
        }
    }

    @Override
    public void close() {
        if (server != null) {
            server.stop(0);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: java stubs.was.AdminJarServer <port> <folder>");
            System.exit(1);
        }
        AdminJarServer jars = new AdminJarServer(new File(args[1]));
        jars.start(Integer.parseInt(args[0]));
        System.out.println("serving " + jars.folder + " at " + jars.baseUrl());
    }
}
