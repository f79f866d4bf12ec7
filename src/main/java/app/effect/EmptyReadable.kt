package app.effect

class EmptyReadable : CloseableReadableSource {
    override fun read(b: ByteArray, offset: Int, len: Int): Int {
        // Always returns 0 bytes yet isEnded stays false, so a loop waiting for the end never
        // stops.
        return 0
    }

    override fun close() {
        // ignore
    }

    override fun isEnded(): Boolean = false
}
