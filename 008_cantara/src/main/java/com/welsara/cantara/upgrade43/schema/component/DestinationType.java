/*
 * Enumerates six destination kinds. value() and fromValue convert through the constant name, so
 * the text must match it exactly, case included.
 */
package com.welsara.cantara.upgrade43.schema.component;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DestinationType")
@XmlEnum
public enum DestinationType {

    PRINTER,
    FTP,
    SFTP,
    SMB,
    EXTENSION,
    MEDIA;

    public String value() {
        return name();
    }

    public static DestinationType fromValue(String v) {
        return valueOf(v);
    }

}
