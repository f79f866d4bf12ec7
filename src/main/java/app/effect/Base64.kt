/*
 * Bridges ByteArray and String to Base64Coder, and fromBase64 picks the URL-safe decoder on
 * request.
 */
package app.effect

internal fun ByteArray.base64(): String = Base64Coder.encode(this)

internal fun String.fromBase64(urlSafe: Boolean = false): ByteArray {
    return if (urlSafe) Base64Coder.decodeUrlSafe(this) else Base64Coder.decode(this)
}
