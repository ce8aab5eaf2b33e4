/*
 * Describes one named request: its RequestType, a definition name, the flags overridden, blind and
 * sendOutput, optional output email and output report strings, an optional cantaraVersion, and a
 * list of TagDefinition entries. It also has four nested payload slots for report, extension,
 * function and query requests. The payloads and tags are child elements, and the rest are
 * attributes of the RequestDefinition root element. All accessors pass values straight through
 * except getTagDefinition, which creates its list lazily.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.welsara.cantara.upgrade43.components.TagDefinition;
import com.welsara.cantara.upgrade43.schema.plan.ExtensionRequest;
import com.welsara.cantara.upgrade43.schema.plan.FunctionRequest;
import com.welsara.cantara.upgrade43.schema.plan.QueryRequest;
import com.welsara.cantara.upgrade43.schema.plan.ReportRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="RequestDefinition")
public class RequestDefinition implements Serializable {


	private static final long serialVersionUID = 1L;

	/**
	 * The four payload fields are independent. This class neither requires exactly one of them to
	 * be set nor ties the set one to requestType, so callers choose which to read.
	 */
	@XmlElement(name = "report")
	private ReportRequest report;
	@XmlElement(name = "extension")
	private ExtensionRequest extension;
	@XmlElement(name = "function")
	private FunctionRequest function;
	@XmlElement(name = "query")
	private QueryRequest query;
	@XmlAttribute(name = "name", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String name;
	@XmlAttribute(name = "requestType", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private RequestType requestType;
	@XmlAttribute(name = "definitionName", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String definitionName;
	@XmlAttribute(name = "cantaraVersion" )
	private String cantaraVersion;
    /**
     * overridden and blind have no access modifier, so other classes in this package can read and
     * write them directly, not only through isOverridden and isBlind.
     */
    @XmlAttribute(name= "overridden", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
    boolean overridden;
	@XmlAttribute(name= "blind", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
    boolean blind;
	/**
	 * outputEmail and outputReport are optional attributes, so they stay null unless set, and
	 * their getters return that null unchanged.
	 */
	@XmlAttribute(name= "outputEmail")
	private String outputEmail;
    @XmlAttribute(name = "outputReport")
    private String outputReport;
    /**
     * A boolean that is false unless set, like overridden and blind.
     */
    @XmlAttribute(name="sendOutput", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
    private boolean sendOutput;
    /**
     * Each entry becomes a repeated TagDefinition child element.
     */
    @XmlElement(name = "TagDefinition")
    protected List<TagDefinition> tagDefinition;

    /**
     * On first access with a null field, this creates and stores an empty ArrayList. The caller
     * receives the live list, so additions persist in this object.
     */
    public List<TagDefinition> getTagDefinition() {
        if (tagDefinition == null) {
            setTagDefinition(new ArrayList<TagDefinition>());
        }
        return this.tagDefinition;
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

	public void setTagDefinition(List<TagDefinition> tagDefinition) {
		this.tagDefinition = tagDefinition;
	}

}
