/*
 * Wraps variable definitions so they marshal together under the XML root VariableList, one
 * VariableDefinition element each.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Getter;
import lombok.Setter;

@XmlRootElement(name = "VariableList")
public class VariableDefinitionList implements Serializable {

  private static final long serialVersionUID = 1L;

  @Getter @Setter
  @XmlElement(name = "VariableDefinition")
  protected List<VariableDefinition> variableDefinition;

  /**
   * Lombok's getter is suppressed by this method. A null list is replaced through the setter with
   * an empty ArrayList, so the result is never null.
   */
  public List<VariableDefinition> getVariableDefinition() {
    if (variableDefinition == null) {
      setVariableDefinition(new ArrayList<>());
    }
    return variableDefinition;
  }
}
