/*
 * Models a named choice field holding an ordered list of Option entries built by addOption. Each
 * Option keeps a raw value, a label, a tooltip, a hint and an optional alternate value that
 * replaces the raw value when read through getValue. The group and its options both compare by
 * cached hash codes alone.
 */
package catalog.model;

import java.util.ArrayList;

public class OptionGroup extends FormField {
	public ArrayList<Option> options = new ArrayList<> ();
	
	/**
	 * Name and label are set through the setters; prefix stays null and both flags start false.
	 */
	public OptionGroup (String name, String label) {
		setName ( name);
		setLabel ( label);
	}
	
	public boolean equals (Object obj) {
		if( this == obj) return true;
		if( !(obj instanceof OptionGroup)) return false;
		
		if( obj.hashCode () != hashCode()) return false;
		
		return true;
	}
	
	public volatile int hashCache = 0;
	/**
	 * The options list is left out of the hash, so groups that differ only in their options count
	 * as equal; with all strings null and both flags on, the hash is 19.
	 */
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
			
			hashCache = code;
		}
		return hashCache;
	}
	
	public void addOption (String value, String label, String tooltip, String hint, String altValue) {
		options.add ( new Option ( value, label, tooltip, hint, altValue));
	}
	
	public ArrayList getOptions () { return options; }
	
	public int optionCount () { return options.size (); }

	public static class Option implements Labeled {
		public String value, label, tooltip, hint, altValue;
		
		public Option (String value, String label, String tooltip, String hint, String altValue) {
			this.value = value;
			this.label = label;
			this.tooltip = tooltip;
			this.hint = hint;
			this.altValue = altValue;
		}
		
		public String getTooltip () { return tooltip; }
		public String getHint () { return hint; }
		public String getRawValue () { return value; }
		public String getLabel () { return label; }
		public String getAlternateValue () { return altValue; }
		
		public boolean equals (Object obj) {
			if( this == obj) return true;
			if( !(obj instanceof Option)) return false;
			
			if( obj.hashCode () != hashCode()) return false;
			
			return true;
		}
		
		public String getValue () {
			return ( altValue == null)? value : altValue;
		}

		public volatile int hashCache = 0;
		public int hashCode () {
			if( hashCache == 0) {
				int code = 17;
				if( getRawValue () != null)
					code = 37 * code + getRawValue ().hashCode ();
	
				if( getLabel () != null)
					code = 37 * code + getLabel ().hashCode ();
				
				if( getTooltip () != null)
					code = 37 * code + getTooltip ().hashCode ();

				if( getHint () != null)
					code = 37 * code + getHint ().hashCode ();			
				
				// When altValue is null, getValue returns the raw value, so that value enters the
				// hash twice.
				if( getValue () != null)
					code = 37 * code + getValue ().hashCode ();
				
				hashCache = code;
			}
			return hashCache;
		}
		
		public String toString () {
			// Shows the label when it is set and falls back to the raw value otherwise.
			return ( label == null)? value : label;
		}
	}
}
