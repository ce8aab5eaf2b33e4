/*
 * Lists date separators, each pairing a code used for XML and JSON with the character actually
 * placed between date fields. The code and the character can differ: BLANK is coded "*" but
 * inserts an empty string. SYSTEM's character is derived once, during enum initialization, from
 * the default locale's date pattern.
 */
package com.welsara.cantara.core.session;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DateSeparator")
@XmlEnum
public enum DateSeparator {

    @XmlEnumValue("*") BLANK("*", ""),
    @XmlEnumValue(",") COMMA(",", ","),
    @XmlEnumValue("-") HYPHEN("-", "-"),
    @XmlEnumValue("/") SLASH("/", "/"),
    @XmlEnumValue(" ") SYSTEM(" ", systemSeparator());

    private final String value;
    private final String character;
    
    DateSeparator(String v, String c) {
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
    public static DateSeparator fromValue(String v) {
        for (DateSeparator c : DateSeparator.values()) {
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
    	
    	String datePattern = new SimpleDateFormat().toPattern();
    	
    	Matcher matcher = Pattern.compile("[^\\w]").matcher(datePattern);
    	
    	// Takes the first non-word character, so the pattern M/d/yy h:mm a yields "/"; a pattern
    	// without one falls back to "/".
    	return matcher.find() ? matcher.group(0) : "/";
    	
    }

}
