/*
 * Lists the ways media, output reports and print queues are reached (NONE, FTP, SFTP, SMB, AIS),
 * written and read as constant names; fromValue throws on unknown or differently cased names.
 */
package com.welsara.cantara.upgrade43.core.environment;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MediaAccessMethod")
@XmlEnum
public enum MediaAccessMethod {

    NONE, FTP, SFTP, SMB, AIS;

    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static MediaAccessMethod fromValue(final String v) {
        return valueOf(v);
    }

}
