/*
 * Runs HTTP/2 session work on a task queue: kind 0 hands settings to the session listener's
 * onSettings, kind 1 hands a new stream to onStream, and any other kind applies a received
 * SETTINGS frame. Applying merges the frame into the session's peer settings under the writer lock
 * and then the session lock, queues a kind 0 task carrying the merged result, passes it to
 * writer.applySettings, and finally shifts each stream's write limit by the change in window size.
 * runOnce always returns -1, so a task is not rescheduled.
 */
package unnamed

import java.io.IOException

import kotlin.jvm.internal.Ref

import okhttp3.internal.http2.ErrorCode

/**
 * Runs one of an HTTP/2 session's queued jobs, selected by [kind].
 */
class Http2CallbackTask(
    name: String,
    @JvmField val owner: Any?,
    @JvmField val argument: Any?,
    @JvmField val kind: Int
) : okhttp3.internal.concurrent.Task(name, true) {

    override fun runOnce(): Long {
        when {
            kind != 0 && kind != 1 -> {
                val reader = owner as SessionReader
                val peerSettings = argument as SettingsFrame
                val newPeerSettings = Ref.ObjectRef<SettingsFrame>()
                val http2Connection = reader.session
                val writeBytesTotal: Long
                val http2StreamsCopy: Array<StreamState>?
                synchronized(http2Connection.writer) {
                    synchronized(http2Connection) {
                        val previous = http2Connection.peerSettings
                        // Copy previously-received bits into the new settings.
                        val merged = SettingsFrame()
                        // There are ten setting slots, and bit i of setMask marks slot i as
                        // present; old values are copied first and new ones overwrite them, so if
                        // the old frame set slots 1 and 4 and the new one only 4, slot 1 keeps its
                        // old value and slot 4 takes the new one.
                        for (i in 0 until 10) {
                            if (previous.setMask and (1 shl i) != 0) {
                                merged.set(i, previous.values[i])
                            }
                        }
                        // Overlay the newly received values.
                        for (i in 0 until 10) {
                            if (peerSettings.setMask and (1 shl i) != 0) {
                                merged.set(i, peerSettings.values[i])
                            }
                        }
                        newPeerSettings.element = merged
                        // For example an old window size of 65535 and a new one of 1048576 give a
                        // delta of 983041, while a smaller new window gives a negative delta.
                        writeBytesTotal = merged.windowSize().toLong() - previous.windowSize().toLong()
                        // Copy to avoid concurrent modification of streams map.
                        http2StreamsCopy = if (writeBytesTotal == 0L || http2Connection.streams.isEmpty()) {
                            // With no delta or no streams the copy is skipped and the per-stream
                            // loop below does nothing.
                            null
                        } else {
                            http2Connection.streams.values.toTypedArray()
                        }
                        http2Connection.peerSettings = newPeerSettings.element!!
                        // Queue setting callback.
                        val ackTask = Http2CallbackTask(http2Connection.connectionName + " onSettings", http2Connection, newPeerSettings, 0)
                        http2Connection.settingsQueue.schedule(ackTask, 0L)
                    }
                    try {
                        http2Connection.writer.applySettings(newPeerSettings.element!!)
                    } catch (e: IOException) {
                        http2Connection.failConnection(e)
                    }
                }
                if (http2StreamsCopy != null) {
                    for (http2Stream in http2StreamsCopy) {
                        // Each stream is updated under its own monitor after the session locks are
                        // released, and waiters are woken only for a positive delta.
                        synchronized(http2Stream) {
                            http2Stream.writeLimit += writeBytesTotal
                            if (writeBytesTotal > 0L) {
                                (http2Stream as Object).notifyAll()
                            }
                        }
                    }
                }
            }
            kind == 1 -> {
                // A listener IOException is logged at INFO and the stream is closed with
                // PROTOCOL_ERROR; an IOException from that close is ignored.
                try {
                    (owner as Http2Session).listener.onStream(argument as StreamState)
                } catch (e: IOException) {
                    val http2Connection = owner as Http2Session
                    okhttp3.internal.platform.Platform.get().log("Http2Connection.Listener failure for ${http2Connection.connectionName}", okhttp3.internal.platform.Platform.INFO, e)
                    try {
                        (argument as StreamState).close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (e1: IOException) {}
                }
            }
            else -> {
                val session = owner as Http2Session
                val settings = (argument as Ref.ObjectRef<*>).element as SettingsFrame
                session.listener.onSettings(session, settings)
            }
        }
        return -1L
    }
}
