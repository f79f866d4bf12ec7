package maxent.train;

/**
 * Implemented by anything that exposes a name through getName.
 */
public interface Named 
{
	/**
	 * Get the name of this instance
	 * @return the name
	 */
	public String getName();
}
