/*
 * Builds a THREDDS catalog with one OPeNDAP service through ThreddsBuilderFactoryImpl. It then
 * writes the catalog and that service with the CatalogWriter from XmlWriterFactory. The catalog
 * XML must hold the catalog name and the service element with its name and type. The service
 * written alone must be an XML document holding the service element.
 */
package melbedex;

import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.net.URI;

import org.junit.Test;

import thredds.catalog.ServiceType;
import thredds.catalog2.Catalog;
import thredds.catalog2.Service;
import thredds.catalog2.builder.CatalogBuilder;
import thredds.catalog2.simpleImpl.ThreddsBuilderFactoryImpl;

public class XmlWriterFactoryTest {
    @Test
    public void writesCatalogsAndServicesAsThreddsXml() throws Exception {
        CatalogBuilder builder = new ThreddsBuilderFactoryImpl().newCatalogBuilder("model runs",
                new URI("http://localhost/thredds/catalog.xml"), "1.0.2", null, null);
        builder.addService("odap", ServiceType.OPENDAP, new URI("/thredds/dodsC/"));
        Catalog catalog = builder.build();
        CatalogWriter writer = XmlWriterFactory.create().newWriter();

        StringWriter catalogXml = new StringWriter();
        writer.writeCatalogToWriter(catalog, catalogXml);
        StringWriter serviceXml = new StringWriter();
        Service service = catalog.getServices().get(0);
        writer.writeServiceToWriter(service, serviceXml);

        assertTrue(catalogXml.toString(), catalogXml.toString().contains("<service name=\"odap\" serviceType=\"OPENDAP\""));
        assertTrue(catalogXml.toString(), catalogXml.toString().contains("name=\"model runs\""));
        // (?s) lets . match line breaks, so the pattern spans the whole output from the XML
        // declaration on.
        assertTrue(serviceXml.toString(), serviceXml.toString().matches("(?s)<\\?xml.*<service [^>]*name=\"odap\".*"));
    }
}
