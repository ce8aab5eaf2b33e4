/*
 * Wraps scheduled jobs so a set of them marshals as one ScheduledJobList root.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Getter;
import lombok.Setter;

@XmlRootElement(name = "ScheduledJobList")
public class ScheduledJobList implements Serializable {

  private static final long serialVersionUID = 1L;

  @Getter @Setter
  @XmlElement(name = "ScheduledJob")
  protected List<ScheduledJob> scheduledJob;

  /**
   * Lombok skips its own getter because this method exists. A null list is replaced through the
   * setter by an empty ArrayList, so the result is never null.
   */
  public List<ScheduledJob> getScheduledJob() {
    if (scheduledJob == null) {
      setScheduledJob(new ArrayList<>());
    }
    return scheduledJob;
  }
}
