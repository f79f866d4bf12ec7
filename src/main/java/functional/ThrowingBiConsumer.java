/*
 * Two-argument accept that may throw checked exceptions, plus inherited apply.
 */
package functional;

/**
 * A checked bi-consumer.
 */
public interface ThrowingBiConsumer extends ThrowingFunction {

	public void accept(Object t, Object u) throws Exception;
}
