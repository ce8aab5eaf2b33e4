/*
 * Scheduler states; value() returns the constant name, and fromValue() reverses it, throwing on
 * any unknown string.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SchedulerStatus")
@XmlEnum
public enum SchedulerStatus {
  STOPPED, RUNNING, SUSPENDED, ERROR, NONE;

  public String value() {
    return name();
  }

  public static SchedulerStatus fromValue(String v) {
    return valueOf(v);
  }
}
