/*
 * Adds ALPN support for sockets from the Bouncy Castle TLS provider. isSupported and the factory
 * both depend on BcSupport.available. The factory accepts only BCSSLSocket instances and creates a
 * new adapter for each socket. configureTlsExtensions advertises the offered protocols, and
 * getSelectedProtocol reads back the protocol the handshake chose.
 */
package unnamed

import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket
import okhttp3.Protocol

/** Support for TLS extensions when using Bouncy Castle's TLS provider. */
class BouncyCastleSocketAdapter : SocketAdapter {
  override fun isSupported(): Boolean {
    return BcSupport.available
  }

  override fun matchesSocket(sslSocket: SSLSocket): Boolean {
    return sslSocket is BCSSLSocket
  }

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    val applicationProtocol = (sslSocket as BCSSLSocket).applicationProtocol
    // Both null and an empty protocol name mean nothing was negotiated, and both are reported as
    // null.
    return if (applicationProtocol == null || applicationProtocol == "") {
      null
    } else {
      applicationProtocol
    }
  }

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // Any socket that is not a BCSSLSocket is left untouched.
    if (matchesSocket(sslSocket)) {
      val bcSocket = sslSocket as BCSSLSocket

      // The parameters are read, given the new protocol list, and written back with setParameters.
      val sslParameters = bcSocket.parameters
      sslParameters.setApplicationProtocols(
        TlsPlatform.protocolNames(protocols).toTypedArray()
      )
      bcSocket.setParameters(sslParameters)
    }
  }

  companion object {
    @JvmField
    val FACTORY: SocketAdapterProvider.Factory = object : SocketAdapterProvider.Factory {
      override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return BcSupport.available && sslSocket is BCSSLSocket
      }

      override fun create(sslSocket: SSLSocket): SocketAdapter {
        return BouncyCastleSocketAdapter()
      }
    }
  }
}
