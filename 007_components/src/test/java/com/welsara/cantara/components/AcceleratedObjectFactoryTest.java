package com.welsara.cantara.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welsara.cantara.base.jde.response.Column;
import com.welsara.cantara.components.utils.FunctionUtility;
import com.welsara.cantara.components.utils.QueryUtility;
import com.welsara.cantara.core.DataUtility;
import com.welsara.cantara.schema.component.CantaraFunction;
import com.welsara.cantara.schema.component.CantaraQuery;
import com.welsara.cantara.schema.component.CantaraReport;
import com.welsara.cantara.schema.component.DataType;
import com.welsara.cantara.schema.component.DestinationType;
import com.welsara.cantara.schema.component.Direction;
import com.welsara.cantara.schema.component.Filter;
import com.welsara.cantara.schema.component.FilterType;
import com.welsara.cantara.schema.component.Inclusion;
import com.welsara.cantara.schema.component.Operator;
import com.welsara.cantara.schema.component.QueryParameter;
import com.welsara.cantara.schema.component.RouteDestination;
import com.welsara.cantara.schema.component.RouteElement;
import com.welsara.cantara.schema.component.Sort;
import com.welsara.cantara.schema.component.ViewType;
import com.welsara.cantara.schema.plan.CriteriaParameter;
import com.welsara.cantara.schema.plan.Parameter;
import com.welsara.cantara.schema.plan.PrinterService;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.print.PrintService;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MediaTray;
import javax.print.attribute.standard.PrinterName;

import org.junit.jupiter.api.Test;

/** Building, cloning and looking up components. */
class AcceleratedObjectFactoryTest {

  private static String json(Object value) throws Exception {
    return DataUtility.getJsonObjectMapper(false).writeValueAsString(value);
  }

  @Test
  void clonesAreEqualDeepCopies() throws Exception {
    CantaraFunction function = AcceleratedObjectFactory.generateCantaraFunction("Address", "B0100001");
    function.getFunctionParameter().add(AcceleratedObjectFactory.generateFunctionParameter("number", "mnAddressNumber",
            DataType.INTEGER, Direction.IN, Inclusion.REQUIRED, 8, 0, "", false, "", null));
    function.getFunctionParameter().add(AcceleratedObjectFactory.generateFunctionParameter("type", "cSearchType",
            DataType.STRING, Direction.OUT, Inclusion.OPTIONAL, 3, 0, "C", true, "01", "ST"));
    CantaraFunction functionClone = AcceleratedObjectFactory.cloneFunction(function);
    assertEquals(json(function), json(functionClone));
    assertNotSame(function.getFunctionParameter().get(1), functionClone.getFunctionParameter().get(1));

    CantaraQuery query = AcceleratedObjectFactory.generateCantaraQuery("Customers", "F0101", ViewType.OWTABLE);
    // no sort sequence, no column length: both optional in the schema
    query.getSelect().getQueryParameter().add(AcceleratedObjectFactory.generateQueryParameter("AN8", DataType.INTEGER,
            "AB", "", false, 8, 0, false, "number", Sort.ASCENDING, null, "F0101", null, null));
    Filter filter = new Filter();
    filter.setType(FilterType.WHERE);
    filter.setOperator(Operator.EQ);
    filter.setQueryColumn(AcceleratedObjectFactory.generateQueryColumn("type", "AT1", null, 0, "F0101", "AB", "",
            DataType.STRING, false));
    filter.getQueryColumn().setUdcProductCode("01");
    filter.getLiteral().add("C");
    query.getFilter().add(filter);
    CantaraQuery queryClone = AcceleratedObjectFactory.cloneQuery(query);
    assertEquals(json(query), json(queryClone));
    assertNotSame(query.getFilter().get(0).getLiteral(), queryClone.getFilter().get(0).getLiteral());

    CantaraReport report = AcceleratedObjectFactory.generateCantaraReport("Address list", "R014021", "XJDE0001");
    report.setBatchQueue("QBATCH");
    report.setCreateCSV(true);
    report.getReportProcessingOptions().getReportParameter().add(AcceleratedObjectFactory.generateReportParameter(
            "format", "cFormat", DataType.STRING, 1, Inclusion.OPTIONAL, "1"));
    report.getFilter().add(filter);
    CantaraReport reportClone = AcceleratedObjectFactory.cloneReport(report);
    assertEquals(json(report), json(reportClone));
    assertNotSame(report.getFilter().get(0).getQueryColumn(), reportClone.getFilter().get(0).getQueryColumn());
  }

  @Test
  void routeDestinationsGetTheirElements() {
    Map<DestinationType, String> keys = Map.of(
            DestinationType.FTP, "path port file username password*",
            DestinationType.SFTP, "path port file username password*",
            DestinationType.SMB, "path file username password*",
            DestinationType.PRINTER, "name",
            DestinationType.EXTENSION, "name request environment username password*",
            DestinationType.MEDIA, "queue object genericKey environment username password*");
    for (DestinationType type : DestinationType.values()) {
      RouteDestination destination = AcceleratedObjectFactory.generateRouteDestination(type, "out");
      List<RouteElement> elements = destination.getRouteElement();
      assertEquals(keys.get(type), elements.stream().map(e -> e.getKey() + (e.isEncrypted() ? "*" : ""))
              .collect(Collectors.joining(" ")), type.name());
      assertEquals(type, destination.getDestinationType());
    }
  }

  private static PrintService printer(Map<Class<?>, Object> attributes, Media[] media) {
    return (PrintService) Proxy.newProxyInstance(PrintService.class.getClassLoader(), new Class<?>[] {PrintService.class},
        (proxy, method, args) -> {
          switch (method.getName()) {
            case "getName": return "Office printer";
            case "getAttribute": return attributes.get(args[0]);
            case "getSupportedAttributeValues": return media;
            default: return null;
          }
        });
  }

  @Test
  void printerServiceTakesNameLocationAndFirstPaperSize() {
    PrinterService printer = AcceleratedObjectFactory.generatePrinterService(printer(
            Map.of(PrinterName.class, new PrinterName("lp0", null)),
            new Media[] {MediaTray.MAIN, MediaSizeName.ISO_A4, MediaSizeName.NA_LETTER}));
    assertEquals(Arrays.asList("lp0", "Office printer", "", "iso-a4"),
            Arrays.asList(printer.getName(), printer.getDescription(), printer.getLocation(), printer.getPaper()));

    // a printer that tells neither its name nor its media
    PrinterService bare = AcceleratedObjectFactory.generatePrinterService(printer(Map.of(), null));
    assertEquals("Office printer", bare.getName());
    assertNull(bare.getPaper());
  }

  @Test
  void lookupsIgnoreCase() {
    Parameter count = new Parameter();
    count.setName("Count");
    count.setValue("12");
    Parameter name = new Parameter();
    name.setName("Name");
    name.setValue("Acme");
    List<Parameter> params = List.of(count, name);
    assertSame(name, FunctionUtility.getParameter(params, "NAME"));
    assertEquals("Acme", FunctionUtility.getParameterValue("name", params));
    assertNull(FunctionUtility.getParameterValue("missing", params));
    assertEquals(12, FunctionUtility.getParameterIntValue("count", params));
    assertEquals(0, FunctionUtility.getParameterIntValue("name", params));
    assertEquals(0, FunctionUtility.getParameterIntValue("missing", params));

    CantaraFunction function = AcceleratedObjectFactory.generateCantaraFunction("f", "B1");
    function.getFunctionParameter().add(AcceleratedObjectFactory.generateFunctionParameter("Number", "mnAN8",
            DataType.INTEGER, Direction.IN, Inclusion.REQUIRED, 8, 0, "", false, null, null));
    assertSame(function.getFunctionParameter().get(0), FunctionUtility.getFunctionParameter(function, "number"));
    assertNull(FunctionUtility.getFunctionParameter(function, "other"));

    QueryParameter an8 = AcceleratedObjectFactory.generateQueryParameter("AN8", DataType.INTEGER, "", "", false, 8, 0,
            false, "number", Sort.ASCENDING, 1, "F0101", null, null);
    assertSame(an8, QueryUtility.getQueryParameterByAlias("f0101", "an8", List.of(an8)));
    assertNull(QueryUtility.getQueryParameterByAlias("F0006", "AN8", List.of(an8)));

    Column untabled = new Column();
    untabled.setAlias("MCU");
    Column other = new Column();
    other.setAlias("AN8");
    other.setTable("F0006");
    Column own = new Column();
    own.setAlias("AN8");
    own.setTable("F0101");
    assertSame(own, QueryUtility.getColumnByAlias("F0101", "an8", List.of(other, own)));
    assertSame(untabled, QueryUtility.getColumnByAlias("F0101", "mcu", List.of(other, untabled)));

    CriteriaParameter criteria = new CriteriaParameter();
    criteria.setName("SearchType");
    assertSame(criteria, QueryUtility.getCriteriaParameter("searchtype", List.of(criteria)));
    assertNull(QueryUtility.getCriteriaParameter("other", List.of(criteria)));

    assertTrue(QueryUtility.literalListIsEmpty(null));
    assertTrue(QueryUtility.literalListIsEmpty(Arrays.asList("", null)));
    assertEquals(false, QueryUtility.literalListIsEmpty(Arrays.asList("", "C")));
  }
}
