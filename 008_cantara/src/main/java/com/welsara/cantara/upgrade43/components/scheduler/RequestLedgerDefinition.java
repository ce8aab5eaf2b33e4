/*
 * Holds one ledger record of a run as a serializable bean, bound to XML by JAXB annotations and to
 * JSON by Jackson. Lombok generates the getters and setters, so the class has no logic of its own
 * and is filled and read only through those accessors or the binders. The record id, start and end
 * times and success flag are required XML attributes; every other field is optional.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.io.Serializable;
import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;

import lombok.Getter;
import lombok.Setter;

@XmlRootElement(name = "RequestLedgerDefinition")
public class RequestLedgerDefinition implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Required in the XML schema; on the JSON side a null is turned into the type's empty value
   * instead of being assigned.
   */
  @Getter
  @Setter
  @XmlAttribute(name = "recordId", required = true)
  @JsonSetter(nulls = Nulls.AS_EMPTY)
  private long recordId;

  @Getter
  @Setter
  @XmlAttribute(name = "dateStart", required = true)
  @XmlSchemaType(name = "dateTime")
  @JsonSetter(nulls = Nulls.AS_EMPTY)
  private OffsetDateTime dateStart;

  @Getter
  @Setter
  @XmlAttribute(name = "dateEnd", required = true)
  @XmlSchemaType(name = "dateTime")
  @JsonSetter(nulls = Nulls.AS_EMPTY)
  private OffsetDateTime dateEnd;

  @Getter
  @Setter
  @XmlAttribute(name = "successful", required = true)
  @JsonSetter(nulls = Nulls.AS_EMPTY)
  private boolean successful;

  /**
   * The only field bound as a child element rather than an attribute, so its text is carried as
   * element content.
   */
  @Getter
  @Setter
  @XmlElement(name = "message")
  private String message;

  /**
   * Optional attribute held in a primitive long, so it reads 0 when the XML leaves it out.
   */
  @Getter
  @Setter
  @XmlAttribute(name = "groupLedgerId")
  private long groupLedgerId;

  @Getter
  @Setter
  @XmlAttribute(name = "requestName")
  private String requestName;

  @Getter
  @Setter
  @XmlAttribute(name = "jobId")
  private long jobId;

  @Getter
  @Setter
  @XmlAttribute(name = "environment")
  private String environment;

  @Getter
  @Setter
  @XmlAttribute(name = "jdeEnvironment")
  private String jdeEnvironment;

  @Getter
  @Setter
  @XmlAttribute(name = "jdeUsername")
  private String jdeUsername;

  @Getter
  @Setter
  @XmlAttribute(name = "jdeReport")
  private String jdeReport;

  @Getter
  @Setter
  @XmlAttribute(name = "jdeVersion")
  private String jdeVersion;

  @Getter
  @Setter
  @XmlAttribute(name = "fileName")
  private String fileName;

  @Getter
  @Setter
  @XmlAttribute(name = "requestType")
  private String requestType;

  @Getter
  @Setter
  @XmlAttribute(name = "extensionResponse")
  private String extensionResponse;
}
