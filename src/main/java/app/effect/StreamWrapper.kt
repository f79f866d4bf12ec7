/*
 * Delegates ByteSource reading and closing to an InputStream, which must be assigned before any
 * call or lateinit access throws.
 */
package app.effect

import java.io.InputStream

public open class StreamWrapper : ByteSource {
    lateinit var inputStream: InputStream

    override fun close() {
        inputStream.close()
    }

    open fun hasBytesAvailable() = inputStream.available() != 0

    open fun read(buffer: ByteArray, offset: Int, length: Int) = inputStream.read(buffer, offset, length)
}
