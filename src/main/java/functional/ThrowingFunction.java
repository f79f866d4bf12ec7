package functional;

/**
 * A checked function.
 */
public interface ThrowingFunction {

	/**
	 * Applies the function to one input and may throw any checked exception.
	 */
	public Object apply(Object input) throws Exception;
}
