/*
 * Holds a named configuration split into two server groups, workers and assures, for both JAXB XML
 * binding and Java serialization. Each group has its own load balancer endpoint, datasource,
 * datastore credentials, server token and list of ServerDefinition entries. Name, description,
 * status and both endpoints are XML attributes that start as empty strings. The datasource,
 * credentials and token elements stay null until set. Both list getters replace a null field with
 * a new list, so they never return null and callers can add to the result directly.
 */
package com.welsara.cantara.components;

import com.welsara.cantara.schema.server.Datasource;
import com.welsara.cantara.schema.server.DatastoreCredentials;
import com.welsara.cantara.schema.server.ServerToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access, JAXB reads and writes the fields directly rather than going through these
 * getters and setters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "FarmDefinition")
public class FarmDefinition implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * These five attributes are required in the XML schema but default to an empty string, so an
	 * attribute never set is written as an empty value instead of being omitted.
	 */
	@XmlAttribute(name = "name", required = true)
	private String name = "";

	@XmlAttribute(name = "workersLoadBalancerEndPoint", required = true)
	private String workersLoadBalancerEndPoint = "";

	@XmlAttribute(name = "description", required = true)
	private String description = "";

	@XmlAttribute(name = "status", required = true)
	private String status = "";
	
	@XmlAttribute(name = "assurLoadBalancerEndPoint", required = true)
	private String assurLoadBalancerEndPoint = "";

	/**
	 * Element names use the assures spelling while the endpoint attribute uses assur. Renaming
	 * either one changes the XML format.
	 */
	@XmlElement(name = "workersDatasource", required = true)
	private Datasource workersDatasource;
	
	@XmlElement(name = "assuresDatasource", required = true)
	private Datasource assuresDatasource;

	@XmlElement(name = "workersDatastoreCredentials", required = true)
	private DatastoreCredentials workersDatastoreCredentials;
	
	@XmlElement(name = "assuresDatastoreCredentials", required = true)
	private DatastoreCredentials assuresDatastoreCredentials;

	@XmlElement(name = "workersServerToken", required = true)
	private ServerToken workersServerToken;

	@XmlElement(name = "assuresServerToken", required = true)
	private ServerToken assuresServerToken;

	/**
	 * Both lists start empty and have no required flag, unlike the single-valued elements above.
	 */
	@XmlElement(name = "workers")
	private List<ServerDefinition> workers = new ArrayList<>();

	@XmlElement(name = "assures")
	private List<ServerDefinition> assures = new ArrayList<>();

	/**
	 * Restores an empty list when the field is null, for example after setAssures(null), and does
	 * it through the setter. getWorkers assigns the field directly to the same effect.
	 */
	public List<ServerDefinition> getAssures() {
		if (assures == null) {
			setAssures(new ArrayList<ServerDefinition>());
		}
		return assures;
	}

	public List<ServerDefinition> getWorkers() {
		if (workers == null) {
			workers = new ArrayList<>();
		}
		return workers;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getWorkersLoadBalancerEndPoint() {
		return workersLoadBalancerEndPoint;
	}

	public void setWorkersLoadBalancerEndPoint(String workersLoadBalancerEndPoint) {
		this.workersLoadBalancerEndPoint = workersLoadBalancerEndPoint;
	}

	public String getAssurLoadBalancerEndPoint() {
		return assurLoadBalancerEndPoint;
	}

	public void setAssurLoadBalancerEndPoint(String assurLoadBalancerEndPoint) {
		this.assurLoadBalancerEndPoint = assurLoadBalancerEndPoint;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Datasource getWorkersDatasource() {
		return workersDatasource;
	}

	public void setWorkersDatasource(Datasource workersDatasource) {
		this.workersDatasource = workersDatasource;
	}

	public Datasource getAssuresDatasource() {
		return assuresDatasource;
	}

	public void setAssuresDatasource(Datasource assuresDatasource) {
		this.assuresDatasource = assuresDatasource;
	}

	public DatastoreCredentials getWorkersDatastoreCredentials() {
		return workersDatastoreCredentials;
	}

	public void setWorkersDatastoreCredentials(DatastoreCredentials workersDatastoreCredentials) {
		this.workersDatastoreCredentials = workersDatastoreCredentials;
	}

	public DatastoreCredentials getAssuresDatastoreCredentials() {
		return assuresDatastoreCredentials;
	}

	public void setAssuresDatastoreCredentials(DatastoreCredentials assuresDatastoreCredentials) {
		this.assuresDatastoreCredentials = assuresDatastoreCredentials;
	}

	public ServerToken getWorkersServerToken() {
		return workersServerToken;
	}

	public void setWorkersServerToken(ServerToken workersServerToken) {
		this.workersServerToken = workersServerToken;
	}

	public ServerToken getAssuresServerToken() {
		return assuresServerToken;
	}

	public void setAssuresServerToken(ServerToken assuresServerToken) {
		this.assuresServerToken = assuresServerToken;
	}

	/**
	 * Stores the caller's list itself, not a copy, so the caller's later changes show through
	 * getWorkers. A null argument is replaced on the next getWorkers call.
	 */
	public void setWorkers(List<ServerDefinition> workers) {
		this.workers = workers;
	}

	public void setAssures(List<ServerDefinition> assures) {
		this.assures = assures;
	}

}
