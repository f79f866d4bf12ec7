package app.effect;

/** The outcome of an effect platform request. */
public interface Callback<T> {
    void onSuccess(T response);

    void onFailure(T response, Exception exception);
}
