package com.mchange.v2.c3p0.impl;

import java.util.Map;
import java.util.Set;

import com.mchange.v2.c3p0.C3P0Registry;
import com.mchange.v2.naming.JavaBeanObjectFactory;

/**
 * Builds IdentityTokenized instances through their boolean constructor and re-registers resolved ones.
 */
public class C3P0ReferenceMaker extends JavaBeanObjectFactory
{
    /**
     * Filled lazily on the first createBlankInstance call and reused afterwards; concurrent first calls
     * may each look it up and store the same class.
     */
    public static Class identityTokenizedClass;
    public static final Class[] booleanArgTypes = new Class[]{boolean.class};
    public static final Object[] booleanArgValues = new Object[]{Boolean.FALSE};
    
    @Override
    public Object createBlankInstance(Class refdClass) throws Exception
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
            return super.createBlankInstance( refdClass );
    }
    
    @Override
    public Object findBean(Class refdClass, Map state, Set refsInProgress) throws Exception
    {
        Object out = super.findBean(refdClass, state, refsInProgress);
        // Only IdentityTokenized results are re-registered; any other resolved object passes
        // through unchanged.
        return out instanceof IdentityTokenized ? C3P0Registry.reregister( (IdentityTokenized) out) : out;
    }
}
