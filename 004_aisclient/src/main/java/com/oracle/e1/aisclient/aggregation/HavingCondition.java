/*
 * Holds one having filter: the target control id, an operator, an aggregation name and a list of
 * HavingValue entries. The String form of setValue replaces the list's contents with a single
 * entry tagged with the literal special value id. The list form keeps the caller's list object
 * itself.
 */
package com.oracle.e1.aisclient.aggregation;

import java.util.ArrayList;

/**
 * Additional filter expressions, feature of the adapter for data requests
 * 
 */
public class HavingCondition {
	protected static String STR_OP_BETWEEN = "BETWEEN";
	protected static String STR_OP_LIST = "LIST";
	protected static String STR_SV_LITERAL = "LITERAL";
	private ArrayList<HavingValue> value = new ArrayList<HavingValue>();
	private String controlId;
	private String operator;
	private String aggregation;

	protected HavingCondition() {
	}

	/**
	 * Clears whichever list is current, including one passed earlier through the list setter, so
	 * that caller's list is emptied too.
	 */
	protected void setValue(String content) {
		getValue().clear();
		HavingValue aux = new HavingValue();
		aux.setSpecialValueId(STR_SV_LITERAL);
		aux.setContent(content);
		this.getValue().add(aux);
	}

	protected void setValue(ArrayList<HavingValue> value) {
		this.value = value;
	}

	public ArrayList<HavingValue> getValue() {
		return this.value;
	}

	protected void setOperator(String operator) {
		this.operator = operator;
	}

	public String getOperator() {
		return this.operator;
	}

	protected void setControlId(String controlId) {
		this.controlId = controlId;
	}

	public String getControlId() {
		return this.controlId;
	}
	
	public void setAggregation(String aggregation) {
		this.aggregation = aggregation;
	}

	public String getAggregation() {
		return this.aggregation;
	}

}
