/*
 * Hashes a whole byte array, taking a new Digest from the factory on every call so that calls
 * share no digest state.
 */
package app.effect

open class DigestCalculator(val create: () -> Digest) {
    fun digest(data: ByteArray): ByteArray {
        val digest = create()
        digest.update(data, 0, data.size)
        return digest.finish()
    }
}
