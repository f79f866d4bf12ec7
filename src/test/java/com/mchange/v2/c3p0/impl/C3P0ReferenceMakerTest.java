/*
 * Checks that C3P0ReferenceMaker.createBlankInstance builds a ComboPooledDataSource that is not
 * added to C3P0Registry and has no identity token, and builds an ordinary class such as ArrayList
 * as a plain instance.
 */
package com.mchange.v2.c3p0.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mchange.v2.c3p0.C3P0Registry;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.util.ArrayList;

import org.junit.Test;

public class C3P0ReferenceMakerTest {
    @Test
    public void buildsIdentityTokenizedBeansUnregisteredAndOthersPlainly() throws Exception {
        C3P0ReferenceMaker maker = new C3P0ReferenceMaker();
        // The count is read before any instance is built, so an unchanged count afterwards shows
        // the blank data source was not registered.
        int registered = C3P0Registry.getNumPooledDataSources();

        Object dataSource = maker.createBlankInstance(ComboPooledDataSource.class);
        Object list = maker.createBlankInstance(ArrayList.class);

        assertTrue(dataSource instanceof ComboPooledDataSource);
        assertEquals(registered, C3P0Registry.getNumPooledDataSources());
        assertNull(((ComboPooledDataSource) dataSource).getIdentityToken());
        assertTrue(list instanceof ArrayList);
    }
}
