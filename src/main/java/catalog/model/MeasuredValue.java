/*
 * Wraps a value from Element2 with an optional unit and format and an attached Measure, and passes
 * the measure's value, range and total out through delegating getters.
 */
package catalog.model;

public class MeasuredValue extends Element2 {
	public String unit = null, format = null;
	public Measure measure;

	public MeasuredValue (FormField parent, String name, String label, String value) {
		super ( parent, name, label, value);
	}
	
	public boolean equals (Object obj) {
		if( this == obj) return true;
		if( !(obj instanceof MeasuredValue)) return false;
		
		if( obj.hashCode () != hashCode()) return false;
		
		return true;
	}
	
	public volatile int hashCache = 0;
	public int hashCode () {
		if( hashCache == 0) {
			int code = 17;
			// Name, value and measure are hashed without null checks, so setMeasure must be called
			// and both strings set before hashCode or equals, or a NullPointerException follows.
			code = 37 * code + getName ().hashCode ();
			
			code = 37 * code + getValue ().hashCode ();
			
			if( getSource () != null)
				code = 37 * code + getSource ().hashCode ();
			
			if( getLabel () != null)
				code = 37 * code + getLabel ().hashCode ();
			
			code = 37 * code + getMeasure ().hashCode ();
			
			hashCache = code;
		}
		return hashCache;
	}
	
	public String getFormat () { return format; }
	/**
	 * An invalid measure yields NaN rather than its stored value; this getter and the range and
	 * total getters throw when no measure is set.
	 */
	public double getMeasureValueOrNaN () { return ( this.measure.isValid ())?
			this.measure.getValue () : Double.NaN; }
	public double getMeasureRange () { return  this.measure.getRange (); }
	public Measure getMeasure () { return measure; }
	public double getMeasureTotal () { return this.measure.getTotal (); }
	public String getUnit () { return unit; }
	public String getStringValue () { return getValue (); }
	public String getKeyName () { return getName (); }
	
	public void setMeasure (Measure m) { this.measure = m; }
	
	public MeasuredValue (FormField parent, String name, String label, String unit, String format, String value) {
		super ( parent, name, label, value);
		this.unit = unit; this.format = format;
	}
}
