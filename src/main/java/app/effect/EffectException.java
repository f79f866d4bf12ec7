package app.effect;

/** Why an effect platform request failed: an error code, or the exception behind it. */
public class EffectException extends Exception {
    public final int errorCode;

    public EffectException(int errorCode) {
        super("effect error " + errorCode);
        this.errorCode = errorCode;
    }

    public EffectException(Throwable cause) {
        super(cause);
        this.errorCode = 0;
    }
}
