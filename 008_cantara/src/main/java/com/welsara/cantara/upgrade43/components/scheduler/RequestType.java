/*
 * Lists the request kinds; value() and fromValue() map each constant to and from its exact name.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "RequestType")
@XmlEnum
public enum RequestType {
  REPORT, EXTENSION, FUNCTION, QUERY;

  public String value() {
    return name();
  }

  public static RequestType fromValue(String v) {
    return valueOf(v);
  }
}
