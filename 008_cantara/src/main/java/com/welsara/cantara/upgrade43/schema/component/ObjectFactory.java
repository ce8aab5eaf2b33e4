/*
 * Serves as the JAXB registry for the component schema. A JAXBContext built on this package calls
 * its create methods to make an empty instance of each element class, and uses createLiteral for
 * the Literal element. Every create method other than createLiteral only calls its class's
 * no-argument constructor and sets nothing. The factory keeps no state beyond one constant QName,
 * so one instance can serve any number of calls.
 */
package com.welsara.cantara.upgrade43.schema.component;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * The qualified name of the Literal element, formed from the component namespace and the local
     * part Literal. It matches the XmlElementDecl on createLiteral.
     */
    private final static QName _Literal_QNAME = new QName("http://schemas.example/cantara/schema/component", "Literal");

    public ObjectFactory() {
    }

    /**
     * Returns a new, unlinked instance on each call, with every field, lists included, at its
     * default until set.
     */
    public CantaraFunctionList createCantaraFunctionList() {
        return new CantaraFunctionList();
    }

    public CantaraFunction createCantaraFunction() {
        return new CantaraFunction();
    }

    public FunctionParameter createFunctionParameter() {
        return new FunctionParameter();
    }

    public CantaraQueryList createCantaraQueryList() {
        return new CantaraQueryList();
    }

    public CantaraQuery createCantaraQuery() {
        return new CantaraQuery();
    }

    public Select createSelect() {
        return new Select();
    }

    public QueryParameter createQueryParameter() {
        return new QueryParameter();
    }

    public Filter createFilter() {
        return new Filter();
    }

    public QueryColumn createQueryColumn() {
        return new QueryColumn();
    }

    public CantaraReportList createCantaraReportList() {
        return new CantaraReportList();
    }

    public CantaraReport createCantaraReport() {
        return new CantaraReport();
    }

    public ReportProcessingOptions createReportProcessingOptions() {
        return new ReportProcessingOptions();
    }

    public ReportParameter createReportParameter() {
        return new ReportParameter();
    }

    public ReportInterconnects createReportInterconnects() {
        return new ReportInterconnects();
    }

    public ReportColumns createReportColumns() {
        return new ReportColumns();
    }

    public CantaraExtensionList createCantaraExtensionList() {
        return new CantaraExtensionList();
    }

    public CantaraExtension createCantaraExtension() {
        return new CantaraExtension();
    }

    /**
     * Creating the outer item does not create its nested DataDictionaryItemDefinition, which stays
     * null until it is set from a separate factory call.
     */
    public DataStructureItemDefinition createDataStructureItemDefinition() {
        return new DataStructureItemDefinition();
    }

    public DataDictionaryItemDefinition createDataDictionaryItemDefinition() {
        return new DataDictionaryItemDefinition();
    }

    public CantaraDefaults createCantaraDefaults() {
        return new CantaraDefaults();
    }

    public AliasDataType createAliasDataType() {
        return new AliasDataType();
    }

    /**
     * Likewise, ExtensionMethod starts with null parent and return classes, and has no parameter
     * list until getParameter is called.
     */
    public ExtensionMethod createExtensionMethod() {
        return new ExtensionMethod();
    }

    public ExtensionClass createExtensionClass() {
        return new ExtensionClass();
    }

    public ExtensionParameter createExtensionParameter() {
        return new ExtensionParameter();
    }

    public ExtensionMethodList createExtensionMethodList() {
        return new ExtensionMethodList();
    }

    public CantaraRoute createCantaraRoute() {
        return new CantaraRoute();
    }

    public RouteDestination createRouteDestination() {
        return new RouteDestination();
    }

    public RouteElement createRouteElement() {
        return new RouteElement();
    }

    public CantaraRouteList createCantaraRouteList() {
        return new CantaraRouteList();
    }

    public PrinterService createPrinterService() {
        return new PrinterService();
    }

    public PrinterServiceList createPrinterServiceList() {
        return new PrinterServiceList();
    }

    public CantaraMap createCantaraMap() {
        return new CantaraMap();
    }

    public MapElement createMapElement() {
        return new MapElement();
    }

    public CantaraMapList createCantaraMapList() {
        return new CantaraMapList();
    }

    public CantaraProxyUser createCantaraProxyUser() {
        return new CantaraProxyUser();
    }

    public CantaraProxyUserList createCantaraProxyUserList() {
        return new CantaraProxyUserList();
    }

    /**
     * Declares Literal as a global String element: the scope argument is null, so the declaration
     * applies anywhere in the namespace. Filter's literal list uses this element.
     */
    @XmlElementDecl(namespace = "http://schemas.example/cantara/schema/component", name = "Literal")
    public JAXBElement<String> createLiteral(String value) {
        // Wraps the given string without checking it, so marshalling the result writes a Literal
        // element containing that text.
        return new JAXBElement<String>(_Literal_QNAME, String.class, null, value);
    }

}
