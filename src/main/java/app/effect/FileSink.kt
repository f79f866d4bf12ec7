/*
 * Writes bytes through an outputStream that callers must assign before write, close or
 * closeStream, which both just close that stream.
 */
package app.effect

import java.io.FileOutputStream
import java.io.IOException

/**
 * 文件输出流实现
 *
 * 该类实现 [ByteSource] 接口，通过 [FileOutputStream] 执行实际的文件写入操作。
 */
open class FileSink : ByteSource {

    lateinit var outputStream: FileOutputStream

    override fun close() {
        outputStream.close()
    }

    @Throws(IOException::class)
    open fun write(buffer: ByteArray, index: Int, length: Int) {
        outputStream.write(buffer, index, length)
    }

    @Throws(IOException::class)
    open fun closeStream() {
        outputStream.close()
    }
}
