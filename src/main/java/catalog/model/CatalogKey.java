/*
 * Holds a key made of a base string, a URI and a construct string, compared by value and hashed
 * once, with the hash cached.
 */
package catalog.model;

import java.net.URI;
import java.util.Objects;

public class CatalogKey {
	
	public String base;
	public URI uri;
	public String construct;
	
	public CatalogKey (String base, URI uri, String construct) {
		
		this.base = base;
		this.uri = uri;
		this.construct = construct;
	}
	
	public String getBase () { return base; }
	public String getConstruct () { return construct; }
	public URI getUri () { return uri; }
	
	// equality is decided by base, uri and construct; the cached hash code is a quick reject
	public boolean equals (Object obj) {
		if( this == obj) return true;
		if( !(obj instanceof CatalogKey)) return false;

		// Comparing cached hash codes first skips the field checks for most keys that differ.
		if( obj.hashCode () != hashCode()) return false;
		
		CatalogKey other = (CatalogKey) obj;
		return Objects.equals( base, other.base)
			&& Objects.equals( uri, other.uri)
			&& Objects.equals( construct, other.construct);
	}
	
	public volatile int hashCache = 0;
	public int hashCode () {
		// Zero marks the hash as not yet computed, so field changes after the first call leave the
		// cached value unchanged; with all three fields null the hash is 17.
		if ( hashCache == 0) {
			int code = 17;
			
			if ( getBase () != null)
				code = 37 * code + getBase ().hashCode ();
			
			if ( getUri () != null)
				code = 37 * code + getUri ().hashCode ();
			
			if ( getConstruct () != null)
				code = 37 * code + getConstruct ().hashCode ();
			
			hashCache = code;
		}
		return hashCache;
	}
	
	public String toString () {
		// The URI is left out of this text.
		return "base=" + base + " construct=" + construct;
	}
	
	public String getType () { return "catalog"; }
}
