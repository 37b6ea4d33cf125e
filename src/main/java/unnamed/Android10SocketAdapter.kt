/*
 * Negotiates the application protocol (ALPN) on Android 10 and later sockets through the platform
 * SSLSockets and SSLParameters APIs. configureProtocols writes the encoded protocol list, and
 * getSelectedProtocol reads back the protocol that was agreed.
 */
package unnamed

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.Protocol

@SuppressLint("NewApi")
class Android10SocketAdapter : SocketAdapter {

  override fun isSupportedSocket(sslSocket: SSLSocket) = SSLSockets.isSupportedSocket(sslSocket)

  /**
   * Both checks must pass: PlatformHolder must report availability, and the device must run API 29
   * or later.
   */
  override fun isSupportedPlatform() =
    PlatformHolder.isAvailable() && android.os.Build.VERSION.SDK_INT >= 29

  @SuppressLint("NewApi")
  override fun getSelectedProtocol(socket: SSLSocket): String? {
    val applicationProtocol = socket.applicationProtocol
    return when {
      // Null and an empty string both mean no protocol was agreed, so callers only test for null.
      applicationProtocol == null || applicationProtocol == "" -> null
      else -> applicationProtocol
    }
  }

  @SuppressLint("NewApi")
  override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    try {
      CompatHelper.enableSessionTickets(sslSocket)
      val sslParameters = sslSocket.sslParameters
      sslParameters.applicationProtocols = PlatformHolder.encodeProtocols(protocols).toTypedArray()
      // The edited parameters take effect on the socket only when they are assigned back here.
      sslSocket.sslParameters = sslParameters
    } catch (e: IllegalArgumentException) {
      // Callers see a rejected protocol list as an ordinary IOException.
      throw IOException("Android internal error", e)
    }
  }
}
