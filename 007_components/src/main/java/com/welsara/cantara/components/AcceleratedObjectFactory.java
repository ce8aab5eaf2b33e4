/*
 * Builds the schema objects for functions, queries, reports, routes, servers, printers and cache
 * error lists from plain values. Each new function, query, report and route starts unlocked, and
 * each route destination gets a fixed, type-dependent set of empty route elements. The clone
 * methods rebuild a function, query or report by feeding the fields they read back through the
 * matching generate methods, so the clone's parameters, columns and filters are new objects.
 * Filter literals are added to the clone as the same references. Every method is static and keeps
 * no state, so calls can come in any order.
 */
package com.welsara.cantara.components;

import com.welsara.cantara.core.CacheError;
import com.welsara.cantara.core.DataUtility;
import com.welsara.cantara.core.ServerCacheError;
import com.welsara.cantara.schema.component.CantaraFunction;
import com.welsara.cantara.schema.component.CantaraQuery;
import com.welsara.cantara.schema.component.CantaraReport;
import com.welsara.cantara.schema.component.CantaraRoute;
import com.welsara.cantara.schema.component.DataType;
import com.welsara.cantara.schema.component.DestinationType;
import com.welsara.cantara.schema.component.Direction;
import com.welsara.cantara.schema.component.Filter;
import com.welsara.cantara.schema.component.FunctionParameter;
import com.welsara.cantara.schema.component.Inclusion;
import com.welsara.cantara.schema.component.QueryColumn;
import com.welsara.cantara.schema.component.QueryParameter;
import com.welsara.cantara.schema.component.ReportInterconnects;
import com.welsara.cantara.schema.component.ReportParameter;
import com.welsara.cantara.schema.component.ReportProcessingOptions;
import com.welsara.cantara.schema.component.RouteDestination;
import com.welsara.cantara.schema.component.RouteElement;
import com.welsara.cantara.schema.component.RouteElementType;
import com.welsara.cantara.schema.component.Select;
import com.welsara.cantara.schema.component.Sort;
import com.welsara.cantara.schema.component.ViewType;
import com.welsara.cantara.schema.plan.PrinterService;
import com.welsara.cantara.schema.server.CantaraAssur;
import com.welsara.cantara.schema.server.CantaraServer;
import com.welsara.cantara.schema.server.Log;

import java.util.Collection;

import javax.print.PrintService;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.PrinterLocation;
import javax.print.attribute.standard.PrinterName;

public class AcceleratedObjectFactory {

	/**
	 * Sets only name, JDE name and locked. Locked is always false here, and cloneFunction goes
	 * through this method, so a clone of a locked function comes back unlocked.
	 */
	public static CantaraFunction generateCantaraFunction(String name, String jdeName) {
		CantaraFunction function = new CantaraFunction();
		function.setName(name);
		function.setJdeName(jdeName);
		function.setLocked(false);
		return function;
	}
	
	/**
	 * Appends the given errors to the list returned by getErrors(), so an empty collection yields
	 * a server entry with nothing added. Under the Collection.addAll contract, a null collection
	 * throws NullPointerException.
	 */
	public static ServerCacheError generateErrorCacheList(String serverName, Collection<CacheError> errors) {
		ServerCacheError list = new ServerCacheError();
		list.setServerName(serverName);
		list.getErrors().addAll(errors);
		return list;
	}

	/**
	 * Sets only name, JDE name, view type and an unlocked flag. The select and filters are
	 * attached afterwards, as cloneQuery does.
	 */
	public static CantaraQuery generateCantaraQuery(String name, String jdeName, ViewType type) {
		CantaraQuery query = new CantaraQuery();
		
		query.setName(name);
		query.setJdeName(jdeName);
		query.setType(type);
		query.setLocked(false);
		
		return query;
	}
	
	/**
	 * Sets only name, JDE name, version and an unlocked flag. cloneReport copies the remaining
	 * report settings itself after calling this.
	 */
	public static CantaraReport generateCantaraReport(String name, String jdeName, String version) {
		CantaraReport report = new CantaraReport();
		
		report.setName(name);
		report.setJdeName(jdeName);
		report.setVersion(version);
		report.setLocked(false);
		
		return report;
	}

	/**
	 * A route gets just its name and an unlocked flag.
	 */
	public static CantaraRoute generateCantaraRoute(String name) {
		CantaraRoute route = new CantaraRoute();
		
		route.setName(name);
		route.setLocked(false);
		
		return route;
	}

	/**
	 * Maps a javax.print PrintService onto a PrinterService, filling name, description, location
	 * and at most one paper value.
	 */
	public static PrinterService generatePrinterService(PrintService printService) {
		PrinterService printer = new PrinterService();
		
		// The name prefers the PrinterName attribute and falls back to the service name. The
		// description is always the service name, so the two match whenever the attribute is
		// absent.
		PrinterName printerName = (PrinterName) printService.getAttribute(PrinterName.class);
		printer.setName(printerName == null ? printService.getName() : printerName.getValue());
		printer.setDescription(printService.getName());
		PrinterLocation printerLocation = (PrinterLocation) printService.getAttribute(PrinterLocation.class);
		// A missing location attribute becomes an empty string rather than null.
		printer.setLocation(printerLocation == null ? "" : printerLocation.getValue());
		
		// getSupportedAttributeValues returns null when the category is not supported. The loop
		// then runs over an empty array and paper is never set.
		Media[] supportedMedia = (Media[]) printService.getSupportedAttributeValues(Media.class, null, null);
		for (Media media : supportedMedia == null ? new Media[0] : supportedMedia) {
			// Media values can be size names or other kinds such as trays. Only the first
			// MediaSizeName is used, taken through toString, and the loop stops there. For
			// example, supported values [a tray, A4 size, Letter size] give the A4 size name as
			// paper.
			if (media instanceof MediaSizeName) {
				printer.setPaper(media.toString());
				break;
			}
		}
		
		return printer;
	}

	/**
	 * Copies every argument onto a new parameter in one pass. The only conditional step is for the
	 * two UDC codes.
	 */
	public static FunctionParameter generateFunctionParameter(String name, String jdeName, DataType dataType, Direction direction, Inclusion inclusion, int length, int displayDecimals, String defaultValue, boolean lookup, String udcProductCode, String udcRecordType) {
		FunctionParameter parameter = new FunctionParameter();
		
		parameter.setName(name);
		parameter.setJdeName(jdeName);
		parameter.setDataType(dataType);
		parameter.setDirection(direction);
		parameter.setInclusion(inclusion);
		parameter.setLength(length);
		parameter.setDisplayDecimals(displayDecimals);
		parameter.setDefaultValue(defaultValue);
		parameter.setLookup(lookup);

		// Null and empty UDC codes are both skipped, so the setter is never called with an empty
		// string. The same applies to the record type below.
		if (!DataUtility.isNullOrEmpty(udcProductCode)) { 
			parameter.setUdcProductCode(udcProductCode);
		}
		if (!DataUtility.isNullOrEmpty(udcRecordType)) {
			parameter.setUdcRecordType(udcRecordType);
		}
		
		return parameter;
	}

	/**
	 * Copies all values unchanged, including a null sortSequence or sortDirection. The UDC codes
	 * follow the same non-empty rule as generateFunctionParameter.
	 */
	public static QueryParameter generateQueryParameter(String alias, DataType dataType, String tablePrefix, String instance, boolean hidden, int length, int displayDecimals, boolean lookup, String name, Sort sortDirection, Integer sortSequence, String table, String udcProductCode, String udcRecordType) {
		QueryParameter queryParameter = new QueryParameter();

		queryParameter.setAlias(alias);
		queryParameter.setDataType(dataType);
		queryParameter.setTablePrefix(tablePrefix);
		queryParameter.setInstance(instance);
		queryParameter.setHidden(hidden);
		queryParameter.setLength(length);
		queryParameter.setDisplayDecimals(displayDecimals);
		queryParameter.setLookup(lookup);
		queryParameter.setName(name);
		queryParameter.setSortDirection(sortDirection);
		queryParameter.setSortSequence(sortSequence);
		queryParameter.setTable(table);
		if (!DataUtility.isNullOrEmpty(udcProductCode)) { 
			queryParameter.setUdcProductCode(udcProductCode);
		}
		if (!DataUtility.isNullOrEmpty(udcRecordType)) {
			queryParameter.setUdcRecordType(udcRecordType);
		}

		return queryParameter;
	}

	/**
	 * Takes no UDC codes, unlike the parameter builders. The filter cloning in cloneQuery and
	 * cloneReport sets them on the result afterwards. length is a boxed Integer and is passed
	 * through as given.
	 */
	public static QueryColumn generateQueryColumn(String name, String alias, Integer length, int displayDecimals, String table, String tablePrefix, String instance, DataType type, boolean hidden) {
		QueryColumn queryColumn = new QueryColumn();
		queryColumn.setName(name);
		queryColumn.setAlias(alias);
		queryColumn.setLength(length);
		queryColumn.setDisplayDecimals(displayDecimals);
		queryColumn.setTable(table);
		queryColumn.setTablePrefix(tablePrefix);
		queryColumn.setInstance(instance);
		queryColumn.setHidden(hidden);
		queryColumn.setDataType(type);
		
		return queryColumn;
	}

	/**
	 * Used by cloneReport for both interconnect and processing-option parameters, with the same
	 * six values in each case.
	 */
	public static ReportParameter generateReportParameter(String name, String jdeName, DataType dataType, int length, Inclusion inclusion, String defaultValue) {
		ReportParameter reportParameter = new ReportParameter();

		reportParameter.setName(name);
		reportParameter.setJdeName(jdeName);
		reportParameter.setDataType(dataType);
		reportParameter.setLength(length);
		reportParameter.setInclusion(inclusion);
		reportParameter.setDefaultValue(defaultValue);

		return reportParameter;
	}
	
	/**
	 * Rebuilds the function through generateCantaraFunction and generateFunctionParameter, so each
	 * parameter in the clone is a new object, added in the source's stream order.
	 */
	public static CantaraFunction cloneFunction(CantaraFunction function) {
		CantaraFunction clone = generateCantaraFunction(function.getName(), function.getJdeName());
		
		// Each source parameter's UDC codes pass through the non-empty check again, so an empty
		// code in the source is not copied onto the clone.
		function.getFunctionParameter().stream().forEach((param) -> {
			clone.getFunctionParameter().add(generateFunctionParameter(
					param.getName(), 
					param.getJdeName(), 
					param.getDataType(), 
					param.getDirection(), 
					param.getInclusion(), 
					param.getLength(), 
					param.getDisplayDecimals(), 
					param.getDefaultValue(), 
					param.isLookup(),
					param.getUdcProductCode(),
					param.getUdcRecordType()
					));
		});
		
		return clone;
	}
	
	/**
	 * Copies the select parameters and the filters into new objects. The source's select, and each
	 * filter's query column, are dereferenced without checks, so either being null throws
	 * NullPointerException.
	 */
	public static CantaraQuery cloneQuery(CantaraQuery query) {
		CantaraQuery clone = generateCantaraQuery(query.getName(), query.getJdeName(), query.getType());
		
		// A fresh Select is always set on the clone, even when the source select holds no
		// parameters.
		Select select = new Select();
		query.getSelect().getQueryParameter().stream().forEach((param) -> {
			select.getQueryParameter().add(generateQueryParameter(param.getAlias(), param.getDataType(), param.getTablePrefix(), param.getInstance(), param.isHidden(), param.getLength(), param.getDisplayDecimals(), param.isLookup(), param.getName(), param.getSortDirection(), param.getSortSequence(), param.getTable(), param.getUdcProductCode(), param.getUdcRecordType()));
		});
		
		clone.setSelect(select);

		// Each filter keeps its operator and type. Its column is regenerated and the UDC codes are
		// set directly, so, unlike with parameters, an empty code here is copied as is.
		query.getFilter().stream().map((filter) -> {
			Filter filterClone = new Filter();
			filterClone.setOperator(filter.getOperator());
			filterClone.setType(filter.getType());
			QueryColumn cloneColumn = generateQueryColumn(filter.getQueryColumn().getName(), filter.getQueryColumn().getAlias(), filter.getQueryColumn().getLength(), filter.getQueryColumn().getDisplayDecimals(), filter.getQueryColumn().getTable(), filter.getQueryColumn().getTablePrefix(), filter.getQueryColumn().getInstance(), filter.getQueryColumn().getDataType(), filter.getQueryColumn().isHidden());
			cloneColumn.setDataType(filter.getQueryColumn().getDataType());
			cloneColumn.setUdcProductCode(filter.getQueryColumn().getUdcProductCode());
			cloneColumn.setUdcRecordType(filter.getQueryColumn().getUdcRecordType());
			filterClone.setQueryColumn(cloneColumn);
			// Literals are added by reference, so a source filter and its clone hold the same
			// literal objects in the same order.
			filter.getLiteral().stream().forEach((literal) -> {
				filterClone.getLiteral().add(literal);
			});
			return filterClone;
		}).forEach((filterClone) -> {
			clone.getFilter().add(filterClone);
		});
		
		return clone;
	}

	/**
	 * Copies name, JDE name, version, print-immediate, CSV and batch-queue settings, then the two
	 * parameter groups and the filters. Locked is reset to false through generateCantaraReport.
	 */
	public static CantaraReport cloneReport(CantaraReport report) {
		CantaraReport clone = generateCantaraReport(report.getName(), report.getJdeName(), report.getVersion());
		clone.setPrintImmediate(report.isPrintImmediate());
		clone.setCreateCSV(report.isCreateCSV());
		clone.setBatchQueue(report.getBatchQueue());
		
		ReportInterconnects cloneInt = new ReportInterconnects();
		// Interconnects are copied only when present. Otherwise the clone's field is left
		// untouched and the cloneInt built above is dropped.
		if (report.getReportInterconnects() != null) {
			report.getReportInterconnects().getReportParameter().stream().forEach((param) -> {
				cloneInt.getReportParameter().add(generateReportParameter(param.getName(), param.getJdeName(), param.getDataType(), param.getLength(), param.getInclusion(), param.getDefaultValue()));
			});
			clone.setReportInterconnects(cloneInt);
		}
		
		ReportProcessingOptions clonePo = new ReportProcessingOptions();
		// Processing options follow the same rule: they are copied only when the source has them.
		if (report.getReportProcessingOptions() != null) {
			report.getReportProcessingOptions().getReportParameter().stream().forEach((param) -> {
				clonePo.getReportParameter().add(generateReportParameter(param.getName(), param.getJdeName(), param.getDataType(), param.getLength(), param.getInclusion(), param.getDefaultValue()));
			});
			clone.setReportProcessingOptions(clonePo);
		}
		
		// Filters are rebuilt as in cloneQuery. Here the column's data type comes only from the
		// generateQueryColumn argument.
		report.getFilter().stream().map((filter) -> {
			Filter filterClone = new Filter();
			filterClone.setOperator(filter.getOperator());
			filterClone.setType(filter.getType());
			QueryColumn cloneColumn = generateQueryColumn(filter.getQueryColumn().getName(), filter.getQueryColumn().getAlias(), filter.getQueryColumn().getLength(), filter.getQueryColumn().getDisplayDecimals(), filter.getQueryColumn().getTable(), filter.getQueryColumn().getTablePrefix(), filter.getQueryColumn().getInstance(), filter.getQueryColumn().getDataType(), filter.getQueryColumn().isHidden());
			cloneColumn.setUdcProductCode(filter.getQueryColumn().getUdcProductCode());
			cloneColumn.setUdcRecordType(filter.getQueryColumn().getUdcRecordType());
			filterClone.setQueryColumn(cloneColumn);
			filter.getLiteral().stream().forEach((literal) -> {
				filterClone.getLiteral().add(literal);
			});
			return filterClone;
		}).forEach((filterClone) -> {
			clone.getFilter().add(filterClone);
		});
		
		return clone;
	}

	/**
	 * Returns a new CantaraAssur with a new Log set on it.
	 */
	public static CantaraAssur generateCantaraAssur() {
		CantaraAssur cantaraServer = new CantaraAssur();
		Log log = new Log();
		cantaraServer.setLog(log);
		return cantaraServer;
	}
	
	/**
	 * Same as generateCantaraAssur but for a CantaraServer, again with a new Log set.
	 */
	public static CantaraServer generateCantaraServer() {
		CantaraServer cantaraServer = new CantaraServer();
		Log log = new Log();
		cantaraServer.setLog(log);
		return cantaraServer;
	}

	/**
	 * Adds route elements in a fixed order that depends on the destination type. Each element
	 * starts empty, and only password elements are marked encrypted. A null type makes the switch
	 * throw NullPointerException.
	 */
	public static RouteDestination generateRouteDestination(DestinationType type, String id) {
		RouteDestination destination = new RouteDestination();
		destination.setDestinationId(id);
		destination.setDestinationType(type);
		
		switch (type) {
			// FTP and SFTP get the same five keys: path, port, file, username and password.
			case FTP : {
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("path", "Path", false));
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("port", "Port", false));
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("file", "File Name", false));
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("username", "Username", false));
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("password", "Password", true));
				break;
			}
			case SFTP : {
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("path", "Path", false));
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("port", "Port", false));
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("file", "File Name", false));
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("username", "Username", false));
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("password", "Password", true));
				break;
			}
			// SMB has no port element, so it gets four: path, file, username and password.
			case SMB : {
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("path", "Path", false));
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("file", "File Name", false));
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("username", "Username", false));
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("password", "Password", true));
				break;
			}
			// A printer destination needs only one element, keyed name.
			case PRINTER : {
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("name", "Printer Name", false));
				break;
			}
			// EXTENSION gets five elements: name, request, environment, username and password.
			case EXTENSION : {
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("name", "Extension Name", false));
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("request", "Request", false));
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("environment", "Environment", false));
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("username", "Username", false));
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("password", "Password", true));
				break;
			}
			// MEDIA gets the most elements, six: queue, object, genericKey, environment, username
			// and password.
			case MEDIA : {
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("queue", "Media Queue", false));
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("object", "Object Name", false));
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("genericKey", "Generic Key", false));
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("environment", "Environment", false));
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("username", "Username", false));
				destination.getRouteElement().add(AcceleratedObjectFactory.generateRouteElement("password", "Password", true));
				break;
			}
			// Any other type adds no elements, so the destination carries only its id and type.
			default : {
				break;
			}
		}

		return destination;
	}

	/**
	 * Every element starts as DIRECT with an empty map, parameter and value. Only key, label and
	 * the encrypted flag vary from one element to the next.
	 */
	public static RouteElement generateRouteElement(String key, String label, boolean encrypted) {
		RouteElement element = new RouteElement();
		element.setKey(key);
		element.setMap("");
		element.setParameter("");
		element.setType(RouteElementType.DIRECT);
		element.setValue("");
		element.setLabel(label);
		element.setEncrypted(encrypted);
		return element;
	}

}
