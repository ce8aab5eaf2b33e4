/*
 * Carries a job name, trigger name and next execution time as a serializable bean with Lombok
 * accessors. It binds to JSON through Jackson and to XML under the root element
 * CronTriggerDefinition.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.io.Serializable;
import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;

import lombok.Getter;
import lombok.Setter;

@XmlRootElement(name = "CronTriggerDefinition")
public class ScheduledJob implements Serializable {

  private static final long serialVersionUID = 1L;

  @Getter @Setter
  @XmlAttribute(name = "jobName", required = true)
  protected String jobName;

  @Getter @Setter
  @XmlAttribute(name = "triggerName", required = true)
  @JsonSetter(nulls = Nulls.AS_EMPTY)
  protected String triggerName;

  /**
   * Marked with XML schema type date, where the other timestamps in this package use dateTime. A
   * JSON null becomes the empty value.
   */
  @Getter @Setter
  @XmlAttribute(name = "nextExecution", required = true)
  @JsonSetter(nulls = Nulls.AS_EMPTY)
  @XmlSchemaType(name = "date")
  protected OffsetDateTime nextExecution;


}
