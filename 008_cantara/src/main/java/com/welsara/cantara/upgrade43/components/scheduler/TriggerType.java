/*
 * Trigger kinds; value() and fromValue() map each constant to and from its exact name.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TriggerType")
@XmlEnum
public enum TriggerType {
  SIMPLE, CRON, PERIOD;

  public String value() {
    return name();
  }

  public static TriggerType fromValue(String v) {
    return valueOf(v);
  }

}
