/*
 * Extension functions that convert byte arrays to strings and back through AsciiCodec.
 */
package app.effect

fun ByteArray.ascii(): String {
    return AsciiCodec.encode(this)
}

fun String.fromAscii(): ByteArray {
    return AsciiCodec.decode(this)
}
