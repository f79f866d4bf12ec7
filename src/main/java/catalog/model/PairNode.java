/*
 * Pairs two Measure objects as one form field and compares pairs by full value equality, using a
 * cached hash only as a quick reject.
 */
package catalog.model;

import java.util.Objects;

public class PairNode extends FormField {
	public Measure first, second;
	
	/**
	 * The base fields are not set here, so label, name and prefix are null and both flags false
	 * until the setters run.
	 */
	public PairNode (Measure first, Measure second) {
		
		this.first = first;
		this.second = second;
	}
	
	public boolean equals (Object obj) {
		if( this == obj) return true;
		if( !(obj instanceof PairNode)) return false;
		
		if( obj.hashCode () != hashCode()) return false;
		
		PairNode other = (PairNode) obj;
		// Measures are compared with their own equals, nulls match only nulls, and every inherited
		// field must match as well.
		return Objects.equals( getLabel (), other.getLabel ())
			&& Objects.equals( getName (), other.getName ())
			&& Objects.equals( getPrefix (), other.getPrefix ())
			&& isEnabled () == other.isEnabled ()
			&& isMultiple () == other.isMultiple ()
			&& Objects.equals( getFirst (), other.getFirst ())
			&& Objects.equals( getSecond (), other.getSecond ());
	}
	
	public volatile int hashCache = 0;
	public int hashCode () {
		if( hashCache == 0) {
			int code = 17;
			
			if( getLabel () != null)
				code = 37 * code + getLabel ().hashCode ();

			if( getName () != null)
				code = 37 * code + getName ().hashCode ();
			
			if( getPrefix () != null)
				code = 37 * code + getPrefix ().hashCode ();
			
			if( isEnabled ())
				code ++;
			
			if( isMultiple ())
				code ++;

			// Null measures add nothing to the hash.
			if( getFirst () != null)
				code = 37 * code + getFirst ().hashCode ();
			
			if( getSecond () != null)
				code = 37 * code + getSecond ().hashCode ();
			
			hashCache = code;
		}
		return hashCache;
	}
	
	public Measure getFirst () { return first; }
	public Measure getSecond () { return second; }
	
}
