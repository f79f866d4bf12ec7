/*
 * Describes a display-only field holding text, tooltip, hint, placeholder and a cardinality
 * string, compared through a cached hash of those values and the inherited label, name, prefix and
 * flags.
 */
package catalog.model;

public class LabelNode extends FormField {
	public String text, tooltip, hint, placeholder, cardinality;
	
	/**
	 * Uses the no-argument FormField constructor, so label, name and prefix start null and enabled
	 * and multiple start false until set.
	 */
	public LabelNode (String text, String tooltip, String hint, String placeholder, String cardinality) {
		this.text = text;
		this.tooltip = tooltip;
		this.hint = hint;
		this.placeholder = placeholder;
		this.cardinality = cardinality;
	}
	
	public boolean equals (Object obj) {
		if( this == obj) return true;
		if( !(obj instanceof LabelNode)) return false;

		if( obj.hashCode () != hashCode ()) return false;
		
		return true;
	}
	
	@Override
	public String getCardinality () { return cardinality; }
	
	public volatile int hashCache = 0;
	public int hashCode () {
		// Null strings are skipped and each true flag adds 1, so a label with only enabled set
		// hashes to 17+1 = 18.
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
			
			if( getText () != null)
				code = 37 * code + getText ().hashCode ();
			
			if( getTooltip () != null)
				code = 37 * code + getTooltip ().hashCode ();
			
			if( getHint () != null)
				code = 37 * code + getHint ().hashCode ();
			
			if( getPlaceholder () != null)
				code = 37 * code + getPlaceholder ().hashCode ();
			
			if( getCardinality () != null)
				code = 37 * code + getCardinality ().hashCode ();
				
			hashCache = code;
		}
		return hashCache;
	}
	
	public String getHint () { return hint; }
	public String getTooltip () { return tooltip; }
	public String getPlaceholder () { return placeholder; }
	public String getText () { return text; }
}
