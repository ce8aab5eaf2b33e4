/*
 * Wraps a list of ledger records so the whole set marshals under one XML root, with each entry
 * written as a RequestLedgerDefinition element.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Getter;
import lombok.Setter;

@XmlRootElement(name = "RequestLedgerDefinitionList")
public class RequestLedgerDefinitionList implements Serializable {

  private static final long serialVersionUID = 1L;

  @Getter @Setter
  @XmlElement(name = "RequestLedgerDefinition")
  protected List<RequestLedgerDefinition> requestLedgerDefinition;

  /**
   * Lombok does not generate a getter here because this method exists. A null list is swapped for
   * a new empty ArrayList through the setter, so callers can add to the result directly.
   */
  public List<RequestLedgerDefinition> getRequestLedgerDefinition() {
    if (requestLedgerDefinition == null) {
      setRequestLedgerDefinition(new ArrayList<>());
    }
    return requestLedgerDefinition;
  }
}
