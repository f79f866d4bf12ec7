/*
 * Describes a text input field with a value, alias, hint, default value, cardinality string and
 * required flag. Equality first rejects on the cached hash, then compares every inherited and own
 * field with the null-safe same helper.
 */
package catalog.model;

public class TextNode extends FormField {
	public String value, alias, hint, defaultValue, cardinality;
	public boolean required;
	
	/**
	 * Only the text "true" makes the field required, and null or anything else leaves it optional;
	 * the inherited label, name and prefix start null and the flags start false.
	 */
	public TextNode (String value, String alias, String hint, String required, String defaultValue, String cardinality) {
		this.value = value;
		this.alias = alias;
		this.hint = hint;
		this.required = (required== null)? false :
			required.equals ( "true");
		this.defaultValue = defaultValue;
		this.cardinality = cardinality;
	}
	
	public boolean equals (Object obj) {
		if( this == obj) return true;
		if( !(obj instanceof TextNode)) return false;
		
		if( obj.hashCode () != hashCode()) return false;
		
		TextNode other = (TextNode) obj;
		return same (getLabel (), other.getLabel ()) && same (getName (), other.getName ())
			&& same (getPrefix (), other.getPrefix ()) && isEnabled () == other.isEnabled ()
			&& isMultiple () == other.isMultiple () && same (value, other.value)
			&& same (alias, other.alias) && same (hint, other.hint)
			&& same (defaultValue, other.defaultValue) && same (cardinality, other.cardinality)
			&& required == other.required;
	}
	
	private static boolean same (Object a, Object b) {
		// Two nulls match, and a null never matches a non-null value.
		return (a == null)? b == null : a.equals (b);
	}
	
	@Override
	public String getCardinality () { return cardinality; }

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

			if( getValue () != null)
				code = 37 * code + getValue ().hashCode ();
			
			if( getAlias () != null)
				code = 37 * code + getAlias ().hashCode ();
			
			if( getHint () != null)
				code = 37 * code + getHint ().hashCode ();
			
			if( getDefaultValue () != null)
				code = 37 * code + getDefaultValue ().hashCode ();
			
			if( getCardinality () != null)
				code = 37 * code + getCardinality ().hashCode ();
			
			// Each flag adds 1, so with all strings null, enabled off and multiple and required
			// on, the hash is 17+1+1 = 19.
			if( isRequired ())
				code ++;
			
			hashCache = code;
		}
		return hashCache;
	}
	
	public String getAlias () { return alias; }
	public String getValue () { return value; }
	public String getDefaultValue () { return defaultValue; }
	public String getHint () { return hint; }
	
	public boolean isRequired () { return required; }
}
