/*
 * Holds a tenant's password rules as a plain JAXB and Java-serializable bean: a complexity level
 * plus three integer limits, each bound by field access to an XML attribute of the PasswordPolicy
 * element. No checking is done here; the setters store any value, including negative numbers or a
 * null complexity.
 */
package com.welsara.cantara.core;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "PasswordPolicy")
public class PasswordPolicy implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts at NONE so a new policy has a non-null complexity until a setter or unmarshalling
     * replaces it.
     */
    @XmlAttribute(name = "complexity", required = true)
    protected PasswordPolicyComplexity complexity = PasswordPolicyComplexity.NONE;

    /**
     * This limit and the two below default to 0 and are not range-checked.
     */
    @XmlAttribute(name = "expiryDays", required = true)
    protected int expiryDays;

    @XmlAttribute(name = "minimumLength", required = true)
    protected int minimumLength;

    @XmlAttribute(name = "historyCount", required = true)
    protected int historyCount;

    public PasswordPolicyComplexity getComplexity() {
        return complexity;
    }

    public void setComplexity(PasswordPolicyComplexity complexity) {
        this.complexity = complexity;
    }

    public int getExpiryDays() {
        return expiryDays;
    }

    public void setExpiryDays(int expiryDays) {
        this.expiryDays = expiryDays;
    }

    public int getMinimumLength() {
        return minimumLength;
    }

    public void setMinimumLength(int minimumLength) {
        this.minimumLength = minimumLength;
    }

    public int getHistoryCount() {
        return historyCount;
    }

    public void setHistoryCount(int historyCount) {
        this.historyCount = historyCount;
    }
}
