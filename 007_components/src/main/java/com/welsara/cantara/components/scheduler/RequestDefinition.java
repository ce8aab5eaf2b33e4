/*
 * Describes one schedulable request. It holds a name, a RequestType and a definition name, plus a
 * payload field for each kind of request: report (with columns, processing options, interconnects
 * and filters), extension, function and query. It also carries output routing fields and tag
 * definitions, all mapped by JAXB through fields. Nothing here links requestType to which payload
 * is filled; every payload field is set independently and stays null until set. Of the two lists,
 * only the tag list is created on demand.
 */
package com.welsara.cantara.components.scheduler;

import com.welsara.cantara.components.TagDefinition;
import com.welsara.cantara.schema.component.Filter;
import com.welsara.cantara.schema.component.ReportColumns;
import com.welsara.cantara.schema.component.ReportInterconnects;
import com.welsara.cantara.schema.component.ReportProcessingOptions;
import com.welsara.cantara.schema.plan.ExtensionRequest;
import com.welsara.cantara.schema.plan.FunctionRequest;
import com.welsara.cantara.schema.plan.QueryRequest;
import com.welsara.cantara.schema.plan.ReportRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "RequestDefinition")
public class RequestDefinition implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Report payload. It is used together with the three report-related elements and the filter
     * list that follow.
     */
    @XmlElement(name = "report")
    private ReportRequest report;

    @XmlElement(name = "ReportColumns")
    private ReportColumns reportColumns;

    @XmlElement(name = "ReportProcessingOptions")
    private ReportProcessingOptions reportProcessingOptions;

    @XmlElement(name = "ReportInterconnects")
    private ReportInterconnects reportInterconnects;

    /**
     * Holds repeated Filter elements. It stays null when none are present or set, so getFilter can
     * return null.
     */
    @XmlElement(name = "Filter")
    private List<Filter> filter;

    /**
     * Extension, function and query payloads are separate nullable fields. A request of one type
     * normally leaves the others null, but the code does not enforce this.
     */
    @XmlElement(name = "extension")
    private ExtensionRequest extension;

    @XmlElement(name = "function")
    private FunctionRequest function;

    @XmlElement(name = "query")
    private QueryRequest query;

    @XmlAttribute(name = "name", required = true)
    private String name;

    @XmlAttribute(name = "requestType", required = true)
    private RequestType requestType;

    @XmlAttribute(name = "definitionName", required = true)
    private String definitionName;

    @XmlAttribute(name = "cantaraVersion")
    private String cantaraVersion;

    /**
     * overridden and blind have package access, unlike the private fields. Code in this package
     * can change them without going through the setters.
     */
    @XmlAttribute(name = "overridden", required = true)
    boolean overridden;

    @XmlAttribute(name = "blind", required = true)
    boolean blind;

    /**
     * outputEmail and outputReport are optional attributes and read as null when absent.
     */
    @XmlAttribute(name = "outputEmail")
    private String outputEmail;

    @XmlAttribute(name = "outputReport")
    private String outputReport;

    /**
     * A primitive boolean, so it reads false unless set or present in the XML.
     */
    @XmlAttribute(name = "sendOutput", required = true)
    private boolean sendOutput;
    
    /**
     * Holds repeated TagDefinition elements. It is protected, so subclasses can reach the list
     * directly without the lazy creation in the getter.
     */
    @XmlElement(name = "TagDefinition")
    protected List<TagDefinition> tagDefinition;

    public List<TagDefinition> getTagDefinition() {
        // Creating the list on first read lets callers add tags straight to the returned live
        // list. On a new instance, getTagDefinition().add(t) leaves the size at 1 on the next
        // call.
        if (tagDefinition == null) {
            tagDefinition = new ArrayList<>();
        }
        return tagDefinition;
    }
    
    /**
     * Stores the given reference as is. Passing null makes the next getTagDefinition call create a
     * fresh empty list.
     */
    public void setTagDefinition(List<TagDefinition> tagDefinition) {
        this.tagDefinition = tagDefinition;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }

    public String getDefinitionName() {
        return definitionName;
    }

    public void setDefinitionName(String definitionName) {
        this.definitionName = definitionName;
    }

    public ReportRequest getReport() {
        return report;
    }

    public void setReport(ReportRequest report) {
        this.report = report;
    }

    public FunctionRequest getFunction() {
        return function;
    }

    public void setFunction(FunctionRequest function) {
        this.function = function;
    }

    public QueryRequest getQuery() {
        return query;
    }

    public void setQuery(QueryRequest query) {
        this.query = query;
    }

    public String getCantaraVersion() {
        return cantaraVersion;
    }

    public void setCantaraVersion(String cantaraVersion) {
        this.cantaraVersion = cantaraVersion;
    }

    public boolean isOverridden() {
        return overridden;
    }

    public void setOverridden(boolean overridden) {
        this.overridden = overridden;
    }

    public boolean isBlind() {
        return blind;
    }

    public void setBlind(boolean blind) {
        this.blind = blind;
    }

    public String getOutputEmail() {
        return outputEmail;
    }

    public void setOutputEmail(String outputEmail) {
        this.outputEmail = outputEmail;
    }

    public boolean isSendOutput() {
        return sendOutput;
    }

    public void setSendOutput(boolean sendOutput) {
        this.sendOutput = sendOutput;
    }

    public String getOutputReport() {
        return outputReport;
    }

    public void setOutputReport(String outputReport) {
        this.outputReport = outputReport;
    }

    public ExtensionRequest getExtension() {
        return extension;
    }

    public void setExtension(ExtensionRequest extension) {
        this.extension = extension;
    }

    public ReportColumns getReportColumns() {
        return reportColumns;
    }

    public void setReportColumns(ReportColumns reportColumns) {
        this.reportColumns = reportColumns;
    }

    public ReportProcessingOptions getReportProcessingOptions() {
        return reportProcessingOptions;
    }

    public void setReportProcessingOptions(ReportProcessingOptions reportProcessingOptions) {
        this.reportProcessingOptions = reportProcessingOptions;
    }

    public ReportInterconnects getReportInterconnects() {
        return reportInterconnects;
    }

    public void setReportInterconnects(ReportInterconnects reportInterconnects) {
        this.reportInterconnects = reportInterconnects;
    }

    /**
     * Unlike getTagDefinition, this returns null when no filters were set, so callers must check
     * before iterating.
     */
    public List<Filter> getFilter() {
        return filter;
    }

    public void setFilter(List<Filter> filter) {
        this.filter = filter;
    }

}
