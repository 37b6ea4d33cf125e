// Stand-in for the backend's user-behaviour websocket (wss://<user_behavior_urls>/dh-api/ws?token=...):
// a TLS websocket server (Java-WebSocket) that takes a connection whose token the backend handed
// out (/api/v2/userBehavior/getToken) and keeps each record the app sends, in order.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLContext;

final class BehaviourSocket extends WebSocketServer {
    private final Accounts accounts;
    final List<JsonObject> records = Collections.synchronizedList(new ArrayList<>());

    BehaviourSocket(int port, Accounts accounts, SSLContext tls) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.accounts = accounts;
        setReuseAddr(true);
        setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls));
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        URI uri = URI.create(handshake.getResourceDescriptor());
        String query = uri.getQuery() == null ? "" : uri.getQuery();
        String token = query.startsWith("token=") ? query.substring("token=".length()) : "";
        if (!"/dh-api/ws".equals(uri.getPath()) || !accounts.isBehaviourToken(token)) {
            socket.close(1008, "unknown token");
        }
    }

    @Override
    public void onMessage(WebSocket socket, String message) {
        records.add(JsonParser.parseString(message).getAsJsonObject());
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
        if (Boolean.getBoolean("backend.log")) System.out.println("backend socket: " + e);
    }

    @Override
    public void onStart() {
    }
}
