/*
 * Reports the scheduler's state and whether it runs clustered, as two required XML attributes on
 * one root element.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Getter;
import lombok.Setter;

@XmlRootElement(name = "SchedulerInformation")
public class SchedulerInformation implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Written in XML as the SchedulerStatus constant name; a JSON null becomes the empty value.
   */
  @Getter
  @Setter
  @XmlAttribute(name = "status", required = true)
  @JsonSetter(nulls = Nulls.AS_EMPTY)
  private SchedulerStatus status;

  @Getter @Setter
  @XmlAttribute(name = "clustered", required = true)
  @JsonSetter(nulls = Nulls.AS_EMPTY)
  private boolean clustered;
}
