/*
 * Enumerates the ways authentication can fail, each with a numeric code and a readable
 * description; Jackson writes a constant as its code and reads it back through a static
 * code-to-constant map that is filled once when the enum loads.
 */
package com.welsara.cantara.core.exceptions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum AuthenticationErrorType {
	
	UNKNOWN(10, "Username unknown"),
	DISABLED(20, "User account disabled"),
	PASSWORD(30, "Password incorrect"),
	UNAVAILABLE(40, "Authentication provider unavailable");
	
	private final int type;
	
	private final String description;
	
	private static final Map<Integer, AuthenticationErrorType> lookup = new HashMap<Integer, AuthenticationErrorType>();
	
	static {
		
		EnumSet.allOf(AuthenticationErrorType.class).stream().forEach(m -> lookup.put(m.getType(), m));
		
	}
	
	private AuthenticationErrorType(int type, String description) {
		
		this.type = type;
		this.description = description;
		
	}
	
	@JsonValue
	public int getType() {
		
		return type;
		
	}
	
	public String getDescription() {
		
		return description;
		
	}
	
	/**
	 * Returns null rather than throwing for a code with no constant, such as 25.
	 */
	@JsonCreator
	public static AuthenticationErrorType get(int type) {
		
		return lookup.get(type);
		
	}

}
