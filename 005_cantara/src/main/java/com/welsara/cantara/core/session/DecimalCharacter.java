/*
 * Lists decimal separators, each with a code used for XML and JSON and the character written in
 * numbers. SYSTEM is coded as a single space and takes its character from the default locale's
 * number format when the enum initializes, so later locale changes do not affect it.
 */
package com.welsara.cantara.core.session;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.text.DecimalFormat;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DecimalCharacter")
@XmlEnum
public enum DecimalCharacter {

    @XmlEnumValue(".") DECIMAL(".", "."),
    @XmlEnumValue(",") COMMA(",", ","),
	@XmlEnumValue(" ") SYSTEM(" ", systemSeparator());
    
    private final String value;
    private final String character;
    
    DecimalCharacter(String v, String c) {
        value = v;
        character = c;
    }

    @JsonValue
    public String value() {
        return value;
    }
    
    public String character() {
        return character;
    }

    @JsonCreator
    public static DecimalCharacter fromValue(String v) {
        for (DecimalCharacter c : DecimalCharacter.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
    
    public String toString() {
    	return value;
    }
    
    public static String systemSeparator() {
    	
    	// Relies on getInstance returning a DecimalFormat; any other NumberFormat subclass would
    	// fail the cast.
    	return Character.toString(((DecimalFormat) DecimalFormat.getInstance()).getDecimalFormatSymbols().getDecimalSeparator());
    	
    }
    
}
