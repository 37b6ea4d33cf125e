/*
 * Applies ALPN through the standard SSLParameters API and reads the negotiated protocol back from
 * the socket. supportsAlpn checks the Java specification version first and falls back to looking
 * up getApplicationProtocol by reflection. The fallback runs when the property is missing or its
 * parsed value is null.
 */
package unnamed

import javax.net.ssl.SSLSocket

class Jdk9Platform : ov1() {
    companion object {
        // True on Java 9 or later, or when SSLSocket offers getApplicationProtocol.
        val supportsAlpn: Boolean = System.getProperty("java.specification.version")?.let {
            mi2.n(it)
        }?.let {
            it >= 9
        } ?: try {
            SSLSocket::class.java.getMethod("getApplicationProtocol")
            true
        } catch (e: NoSuchMethodException) {
            false
        }
    }

    override fun d(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<ry1>,
    ) {
        val sslParameters = sslSocket.sslParameters
        val names =
            a.a(protocols).toTypedArray()
        // getSSLParameters returns a copy, so the edited parameters must be set back on the socket
        // to take effect.
        sslParameters.applicationProtocols = names
        sslSocket.sslParameters = sslParameters
    }

    override fun f(socket: SSLSocket): String? {
        return try {
            // null means no protocol has been determined yet and an empty string means no ALPN was
            // used. Both become null here, as does an unsupported call.
            socket.applicationProtocol.takeIf { it != null && it != "" }
        } catch (ignored: UnsupportedOperationException) {
            null
        }
    }

}
