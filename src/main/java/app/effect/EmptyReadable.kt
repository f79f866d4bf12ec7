package app.effect

class EmptyReadable : CloseableReadableSource {
    override fun read(b: ByteArray, offset: Int, len: Int): Int {
        // Always returns 0 bytes and isEnded is true, so a loop waiting for the end
        // stops.
        return 0
    }

    override fun close() {
        // ignore
    }

    override fun isEnded(): Boolean = true
}
