package com.mchange.v2.c3p0.impl;

import java.util.Map;
import java.util.Set;

import com.mchange.v2.naming.ReferenceBeanFactory;

import support.ReferenceUnwrapper;

/**
 * Builds IdentityTokenized instances through their boolean constructor and unwraps resolved references.
 */
public class C3P0ReferenceMaker extends ReferenceBeanFactory
{
    /**
     * Filled lazily on the first newInstanceFor call and reused afterwards; concurrent first calls
     * may each look it up and store the same class.
     */
    public static Class identityTokenizedClass;
    public static final Class[] booleanArgTypes = new Class[]{boolean.class};
    public static final Object[] booleanArgValues = new Object[]{Boolean.FALSE};
    
    @Override
    public Object newInstanceFor(Class refdClass) throws Exception
    {
        Class itc;
        {
            itc = identityTokenizedClass; //cached after the first lookup
            if ( itc == null )
            {
                try { itc = Class.forName( "com.mchange.v2.c3p0.impl.IdentityTokenized" ); }
                catch ( ClassNotFoundException e )
                {
                    // Surfaces a missing class as an Error that keeps the lookup failure as its
                    // cause.
                    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( e );
                }
                identityTokenizedClass = itc;
            }
        }

        // Subtypes must declare a public constructor taking one boolean; they are built with
        // false, others go to the superclass.
        if ( itc.isAssignableFrom( refdClass ) )
            return refdClass.getConstructor( booleanArgTypes ).newInstance( booleanArgValues );
        else
            return super.newInstanceFor( refdClass );
    }
    
    @Override
    public Object resolveReference(Class refdClass, Map state, Set refsInProgress) throws Exception
    {
        Object out = super.resolveReference(refdClass, state, refsInProgress);
        // Only IdentityTokenizedReference results are unwrapped; any other resolved object passes
        // through unchanged.
        return out instanceof IdentityTokenizedReference ? ReferenceUnwrapper.unwrap( (IdentityTokenizedReference) out) : out;
    }
}
