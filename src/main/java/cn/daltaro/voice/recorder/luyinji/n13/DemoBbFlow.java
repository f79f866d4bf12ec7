package cn.daltaro.voice.recorder.luyinji.n13;

/**
 * The demo sequence that Bb27Activity runs before its own. Nothing in the app names its steps, so
 * the sequence is empty.
 */
class DemoBbFlow {
    /**
     * Runs no steps, so calling it changes nothing and cannot throw.
     */
    void runAll() {
    }
}
