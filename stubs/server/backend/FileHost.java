// Stand-in for the host the app downloads its releases from (the version check's APK url): an HTTPS
// file server on this machine, on a port of its own, that sends a published file whole or in the
// byte range a Range header asks (206), with its MD5 (hex) as Content-MD5. Its header names are
// spelled as file servers send them: the downloader (Aria) looks Content-Length up by that exact
// name, which the JDK's HttpServer would send as "Content-length".
package backend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

final class FileHost {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
    private final ServerSocket socket;
    private final Map<String, String> files = new ConcurrentHashMap<>();

    FileHost(SSLContext tls) throws IOException {
        socket = tls.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    /** Publishes a file at this path and gives its URL. */
    String publish(String path, String content) {
        files.put(path, content);
        return "https://127.0.0.1:" + socket.getLocalPort() + path;
    }

    void start() {
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    new Thread(() -> serve(client)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "file-host");
        accept.setDaemon(true);
        accept.start();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private void serve(Socket client) {
        try (client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] request = in.readLine().split(" ");
            String range = "";
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                if (line.regionMatches(true, 0, "Range:", 0, 6)) range = line.substring(6).trim();
            }
            if (Boolean.getBoolean("backend.log")) System.out.println("backend: " + request[0] + " " + request[1] + " " + range);
            String file = files.get(request[1]);
            byte[] bytes = file == null ? new byte[0] : file.getBytes(StandardCharsets.UTF_8);
            Matcher asked = RANGE.matcher(range);
            String head = file == null ? "404 Not Found" : "200 OK";
            if (file != null && asked.matches() && Integer.parseInt(asked.group(1)) < bytes.length) {
                int from = Integer.parseInt(asked.group(1));
                int to = asked.group(2).isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(asked.group(2)), bytes.length - 1);
                head = "206 Partial Content\r\nContent-Range: bytes " + from + "-" + to + "/" + bytes.length;
                bytes = Arrays.copyOfRange(bytes, from, to + 1);
            }
            if (file != null) head += "\r\nContent-Type: application/vnd.android.package-archive\r\nContent-MD5: " + Routes.md5(file);
            OutputStream out = client.getOutputStream();
            out.write(("HTTP/1.1 " + head + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(bytes);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // the client went away
        }
    }
}
