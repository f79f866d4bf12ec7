package app.util;

/**
 * The Rx transformers (applySchedulers, handleResult, ...) under the name some presenters use;
 * they are RxResponseUtils' own.
 */
public class RxSchedulers extends RxResponseUtils {
}
