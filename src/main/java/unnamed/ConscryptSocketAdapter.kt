/*
 * Configures and queries Conscrypt SSL sockets, and every socket method first checks the socket is
 * a Conscrypt one, otherwise doing nothing or returning null. Configuration turns on session
 * tickets and sets the ALPN protocol names for negotiation, and getSelectedProtocol reads back the
 * application protocol Conscrypt reports.
 */
package unnamed

import javax.net.ssl.SSLSocket

import org.conscrypt.Conscrypt
import okhttp3.Protocol

/**
 * Socket adapter for SSL sockets provided by Conscrypt.
 */
internal class ConscryptSocketAdapter : SocketAdapter {
    override fun isSupported(): Boolean = ConscryptPlatform.isSupported

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return if (matchesSocket(sslSocket)) {
            Conscrypt.getApplicationProtocol(sslSocket)
        } else {
            null
        }
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        if (matchesSocket(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            val names = Platform.alpnProtocolNames(protocols).toTypedArray()
            Conscrypt.setApplicationProtocols(sslSocket, names)
        }
    }

    companion object {
        @JvmField
        val ADAPTER_FACTORY: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
            // Unlike the adapter's own methods, the factory checks platform support and socket
            // type together, so a deferred adapter only creates this adapter when both hold.
            override fun matchesSocket(sslSocket: SSLSocket): Boolean =
                ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)

            override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
        }
    }
}
