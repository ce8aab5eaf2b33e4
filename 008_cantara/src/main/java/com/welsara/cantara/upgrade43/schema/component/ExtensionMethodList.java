/*
 * Wraps the ExtensionMethod elements under an ExtensionMethodList root. getExtensionMethod creates
 * an empty list on first use and returns the stored list itself, so additions made through it are
 * kept.
 */
package com.welsara.cantara.upgrade43.schema.component;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ExtensionMethodList")
public class ExtensionMethodList {

    @XmlElement(name = "ExtensionMethod")
    private List<ExtensionMethod> extensionMethod;

    public List<ExtensionMethod> getExtensionMethod() {
        if (extensionMethod == null) {
            this.setExtensionMethod(new ArrayList<ExtensionMethod>());
        }
        return this.extensionMethod;
    }

    public void setExtensionMethod(List<ExtensionMethod> extensionMethod) {
        this.extensionMethod = extensionMethod;
    }

}
