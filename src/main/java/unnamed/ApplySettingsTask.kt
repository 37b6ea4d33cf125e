/*
 * Applies a settings frame received from the peer to its connection and acknowledges it. The peer
 * settings are merged under the writer lock and then the connection lock, and an onSettings
 * callback is scheduled. The acknowledgement is written while only the writer lock is held. Any
 * change in window size is then added to the write limit of every stream that was open, outside
 * both locks.
 */
package unnamed

import java.io.IOException

class ApplySettingsTask(
        name: String,
        val settingsSource: ProtocolConnection.SettingsSource,
        val peerSettings: Settings
) : NamedTask(name, true) {
    /**
     * Always false here, so execute always takes the merge branch.
     */
    val clearPrevious: Boolean = false
    override fun execute(): Long {
        val connection = settingsSource.connection

        val newPeerSettings: Settings
        val delta: Long

        val streamsToNotify: Array<Stream>?
        synchronized(connection.writer) {
            synchronized(connection) {
                val oldSettings = connection.peerSettings
                newPeerSettings = if (!clearPrevious) {
                    Settings()  .apply {
                        // Old values go in first so the new frame's values override them, and any
                        // setting the frame omits keeps its previous value.
                        merge(oldSettings)
                        merge(peerSettings)
                    }
                }else
                    peerSettings

                // Example: an old window of 65535 and a new one of 1048576 give a delta of 983041
                // for every stream.
                val deltaVal = newPeerSettings.windowSize.toLong() - oldSettings.windowSize

                // Streams are copied to an array inside the lock so they can be adjusted
                // afterwards without holding the connection lock.
                streamsToNotify = if (deltaVal != 0L && connection.streams.isNotEmpty())
                    connection.streams.values.toTypedArray()
                else
                    null

                delta = deltaVal

                connection.peerSettings = newPeerSettings

                connection.taskQueue
                        .schedule(DelayedTask(connection.connectionName + " onSettings", connection, newPeerSettings), 0)
            }

            try {
                // Still under the writer lock, so no other frame can be written between applying
                // the settings and the acknowledgement.
                connection.writer.applyAndAckSettings(newPeerSettings)
            } catch (e: IOException) {
                connection.failConnection(e)
            }
        }

        if (streamsToNotify != null)
            for (stream in streamsToNotify) {
                synchronized(stream) {
                    stream.writeBytesMaximum += delta
                    // Only a larger window wakes threads waiting on the stream; a shrink only
                    // lowers the limit.
                    if (delta > 0L)
                        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                        (stream as java.lang.Object).notifyAll()
                }
            }
        return -1L
    }
}
