/*
 * Pairs a value's content with a special value id; the setters are protected, so HavingCondition
 * in this package fills them.
 */
package com.oracle.e1.aisclient.aggregation;

/**
 * Literal definition of a having condition.
 * 
 */
public class HavingValue {
	
	
	private String content;
	private String specialValueId;
	
	protected void setContent(String content) {
		this.content=content;
		
	}
		
	protected void setSpecialValueId(String specialValueId) {
		this.specialValueId=specialValueId;
		
	}

	public String getContent() {					
		return this.content;		
		
	}
		
	public String getSpecialValueId() {			
		return this.specialValueId;
		
	}
}
