/*
 * Gathers a catalog entry: title, name and description, the form fields in order, a separate list
 * of fields without duplicates, extra objects, a root field, its CatalogKey and a log with a
 * sticky flag. Equality and hashing use the name, the key and the full fields list.
 */
package catalog.model;

import java.util.ArrayList;

public class Resource {
	public String title, name, description;
	
	public ArrayList fields = new ArrayList ();
	public ArrayList uniqueFields = new ArrayList (), extras = new ArrayList ();
	public FormField root = null;
	public CatalogKey key;
	public boolean flagged = false;
	public StringBuffer log = new StringBuffer ();
	
	public Resource () {}
	
	public void addField (FormField f) { fields.add (f); }
	/**
	 * Duplicates are judged by FormField equals, so a field can appear in fields more than once
	 * while uniqueFields keeps one copy.
	 */
	public void addUniqueField (FormField f) { if ( uniqueFields.contains ( f)== false) uniqueFields.add ( f); fields.add (f); }
	public void addExtra (Object obj) { extras.add (obj); }
	
	/**
	 * Each entry ends with a newline, and once any call passes true the resource stays flagged.
	 */
	public void appendLog (String s, boolean f) { this.log.append ( s); this.log.append ( "\n"); this.flagged = flagged || f; }

	public ArrayList getUniqueFields () { return uniqueFields; }
	public String getTitle () { return title; }
	public String getLog () { return log.toString (); }
	public String getName () { return name; }
	
	public boolean equals (Object obj) {
		if ( this == obj)
			return true;

		if ( (obj instanceof Resource)== false)
			return false;

		Resource other = (Resource) obj;
		// Name and key must be set before comparing or hashing; a null one throws
		// NullPointerException.
		return getName ().equals ( other.getName ())
			&& getKey ().equals ( other.getKey ())
			&& getFields ().equals ( other.getFields ());
	}
	
	public CatalogKey getKey () { return key; }
	public ArrayList getFields () { return fields; }
	
	public volatile int hashCache = 0;
	public int hashCode () {
		if ( hashCache == 0) {
			int code = 17;
			// The hash is fixed at the first call, so fields added later change equals but not the
			// cached hash.
			code = 37 * code + getName ().hashCode ();
			
			code = 37 * code + getKey ().hashCode ();
			
			code = 37 * code + getFields ().hashCode ();
			
			hashCache = code;
		}
		return hashCache;
	}
	
	public ArrayList getExtras () { return extras; }
	public String getDescription () { return description; }
	public boolean isFlagged () { return flagged; }
	public void setKey (CatalogKey key) { this.key = key; }
	
	public FormField getRoot () { return root; }
	public void setRoot (FormField field) { root = field; }
	
	public String toString () { return "name:<" + name + ">"; }
	
	public Resource (String title, String name, String description) {
		this.title = title;
		this.name = name;
		this.description = description;
	}
}
