package standin;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the servers the app talks to (ad config, event collectors, the app's backend,
 * WeChat's user info): none of them can be had here, and ad, analytics, sign-in and payout
 * services are not rebuilt. It runs on this machine as an HTTP proxy: {@link #start()} points the
 * JVM's proxy settings (http.proxyHost/Port, https.proxyHost/Port) at it, so the code's host
 * names stay as written and nothing leaves the machine. http:// requests arrive in absolute form;
 * https:// ones arrive as CONNECT and are answered over TLS with the build's own certificate
 * (made by keytool in pom.xml, trusted through javax.net.ssl.trustStore in the tests and start).
 * Each request is answered by the route registered for its host and path, worked out from what
 * the request carries, and every request is kept in {@link #received}.
 */
public class StandInServer {

    /** A request as the stand-in received it. */
    public static class Request {
        public String method;
        public String host;
        public String path;
        public String query;
        public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public String body;

        /** One query parameter, undecoded; null when absent. */
        public String param(String name) {
            if (query == null) {
                return null;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return pair.substring(eq + 1);
                }
            }
            return null;
        }
    }

    /** Answers the requests of one route with a JSON body. */
    public interface Handler {
        String answer(Request request) throws Exception;
    }

    private static StandInServer instance;

    /** Every request received, in order: the reports the collectors keep. */
    public final List<Request> received = new CopyOnWriteArrayList<>();
    private final List<Object[]> routes = new CopyOnWriteArrayList<>();
    private final ServerSocket serverSocket;
    private SSLContext tls;

    private StandInServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "stand-in-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts the stand-in once for this JVM and points the proxy settings at it. */
    public static synchronized StandInServer start() {
        if (instance == null) {
            try {
                instance = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Routes.register(instance);
        }
        String port = String.valueOf(instance.serverSocket.getLocalPort());
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", port);
        System.setProperty("http.nonProxyHosts", "");
        return instance;
    }

    /** Routes requests to host whose path starts with pathPrefix to handler; later routes win. */
    public void route(String host, String pathPrefix, Handler handler) {
        routes.add(0, new Object[]{host, pathPrefix, handler});
    }

    /** The received requests to host whose path starts with pathPrefix. */
    public List<Request> received(String host, String pathPrefix) {
        List<Request> found = new CopyOnWriteArrayList<>();
        for (Request request : received) {
            if (host.equalsIgnoreCase(request.host) && request.path.startsWith(pathPrefix)) {
                found.add(request);
            }
        }
        return found;
    }

    private void acceptLoop() {
        while (true) {
            try {
                Socket socket = serverSocket.accept();
                Thread worker = new Thread(() -> serve(socket), "stand-in-connection");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket plain = socket) {
            Request request = readRequest(plain.getInputStream(), null);
            if (request == null) {
                return;
            }
            if ("CONNECT".equals(request.method)) {
                String host = request.path.split(":")[0];
                plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                plain.getOutputStream().flush();
                // The tunnel carries one request and is then closed; a real proxy relays the
                // connection for as long as the client keeps it open.
                SSLSocket secure = (SSLSocket) tls().getSocketFactory().createSocket(plain, host, plain.getPort(), false);
                secure.setUseClientMode(false);
                try (SSLSocket s = secure) {
                    Request inner = readRequest(s.getInputStream(), host);
                    if (inner != null) {
                        respond(inner, s.getOutputStream());
                    }
                }
            } else {
                respond(request, plain.getOutputStream());
            }
        } catch (Exception e) {
            System.err.println("stand-in server: " + e);
        }
    }

    private void respond(Request request, OutputStream out) throws IOException {
        received.add(request);
        int status = 404;
        String body = "{\"code\":404,\"msg\":\"no route\"}";
        for (Object[] route : routes) {
            if (((String) route[0]).equalsIgnoreCase(request.host) && request.path.startsWith((String) route[1])) {
                try {
                    body = ((Handler) route[2]).answer(request);
                    status = 200;
                } catch (Exception e) {
                    status = 500;
                    body = "{\"code\":500,\"msg\":\"" + e + "\"}";
                }
                break;
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Each answer closes its connection, so the client has to open a new one per request
        // instead of reusing it as with a keep-alive server.
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n"
                + "Content-Type: application/json; charset=utf-8\r\n"
                + "Content-Length: " + bytes.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    /** Reads one request; host is the tunnel's host for requests inside a CONNECT. */
    private static Request readRequest(InputStream in, String host) throws IOException {
        String line = readLine(in);
        if (line == null || line.isEmpty()) {
            return null;
        }
        String[] parts = line.split(" ");
        Request request = new Request();
        request.method = parts[0];
        String target = parts[1];
        for (String header = readLine(in); header != null && !header.isEmpty(); header = readLine(in)) {
            int colon = header.indexOf(':');
            // A header line sent twice keeps only its last value here, though HTTP allows repeated
            // header lines.
            request.headers.put(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
        }
        request.host = host;
        if (target.startsWith("http://")) {
            target = target.substring("http://".length());
            int slash = target.indexOf('/');
            request.host = slash < 0 ? target : target.substring(0, slash);
            target = slash < 0 ? "/" : target.substring(slash);
        } else if (request.host == null) {
            request.host = request.headers.get("Host");
        }
        if (request.host != null) {
            request.host = request.host.split(":")[0].toLowerCase(Locale.ROOT);
        }
        int q = target.indexOf('?');
        request.path = q < 0 ? target : target.substring(0, q);
        request.query = q < 0 ? null : target.substring(q + 1);
        request.body = new String(readBody(in, request.headers), StandardCharsets.UTF_8);
        return request;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("Transfer-Encoding"))) {
            for (int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); size > 0;
                 size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                body.write(in.readNBytes(size));
                readLine(in);
            }
            // Only the blank line after the last chunk is read here; trailer fields, which HTTP
            // allows at that point, are not.
            readLine(in);
        } else if (headers.containsKey("Content-Length")) {
            body.write(in.readNBytes(Integer.parseInt(headers.get("Content-Length"))));
        }
        return body.toByteArray();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != -1; c = in.read()) {
            if (c == '\n') {
                return line.toString();
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.length() == 0 ? null : line.toString();
    }

    private synchronized SSLContext tls() throws Exception {
        if (tls == null) {
            char[] password = System.getProperty("standin.keystorePassword", "standin").toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
                keyStore.load(in, password);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password);
            tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
        }
        return tls;
    }
}
