package com.welsara.cantara.extension.core;

import com.welsara.cantara.schema.plan.ExtensionMethod;

public class ExtensionReference {

    protected ExtensionMethod method;
    protected Object containingClass;

    /**
     * Gets the value of the method property.
     * 
     * @return
     *     possible object is
     *     {@link ExtensionMethod }
     *     
     */
    public ExtensionMethod getMethod() {
        return method;
    }

    /**
     * Sets the value of the method property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExtensionMethod }
     *     
     */
    public void setMethod(ExtensionMethod value) {
        this.method = value;
    }

    public Object getContainingClass() {
        return containingClass;
    }

    public void setContainingClass(Object containingClass) {
        this.containingClass = containingClass;
    }

}
