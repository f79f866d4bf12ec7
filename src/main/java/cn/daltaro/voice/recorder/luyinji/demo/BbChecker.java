package cn.daltaro.voice.recorder.luyinji.demo;

/**
 * The check that Bb27Activity runs before its own checks. Nothing in the app names what it
 * checks, so it checks nothing.
 */
class BbChecker {
    /**
     * Returns at once. Running it has no effect on Bb27Activity.
     */
    void run() {
    }
}
