/*
 * Defines the single allowed value of the TEMPLATE_OPTION element and converts it to and from JSON
 * text, using the constant's exact name in both directions.
 */
package com.welsara.cantara.base.jde.request.ube;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/*
 * <xs:element name="TEMPLATE_OPTION">
 *    <xs:complexType>
 *       <xs:enumeration value="LAUNCH_JOB"/>
 *    </xs:complexType>
 * </xs:element>
 */
@XmlType(name="TemplateOption")
@XmlEnum
public enum TemplateOption {
	
	LAUNCH_JOB;
	
    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static TemplateOption fromValue(String v) {
        // Matching is case-sensitive: "launch_job" throws IllegalArgumentException, and null
        // throws NullPointerException.
        return valueOf(v);
    }
	
}
