/*
 * Holds the per-tenant user portal branding and email text: subjects and templates for the
 * password reset, new user and new application mails, four colour strings and a logo. Every field
 * starts as an empty string, and the setters store values unchecked, so colour formats and
 * template contents are left to whoever reads them.
 */
package com.welsara.cantara.core;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "UserPortalSettings")
public class UserPortalSettings implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The ten annotated fields are XML attributes. Because each defaults to "" rather than null,
     * marshalling writes all ten attributes, even when they are empty, unless a setter has stored
     * null.
     */
    @XmlAttribute(name = "pwdResetEmailSubject", required = true)
    private String pwdResetEmailSubject = "";
    /**
     * Each subject and template pair is set and read independently; nothing links or validates the
     * two.
     */
    @XmlAttribute(name = "pwdResetEmailTemplate", required = true)
    private String pwdResetEmailTemplate = "";
    @XmlAttribute(name = "newUserEmailSubject", required = true)
    private String newUserEmailSubject = "";
    @XmlAttribute(name = "newUserEmailTemplate", required = true)
    private String newUserEmailTemplate = "";
    @XmlAttribute(name = "newAppEmailSubject", required = true)
    private String newAppEmailSubject = "";
    @XmlAttribute(name = "newAppEmailTemplate", required = true)
    private String newAppEmailTemplate = "";
    /**
     * Colour values are free-form strings; no format such as a hex code is checked here.
     */
    @XmlAttribute(name = "primaryColour", required = true)
    private String primaryColour = "";
    @XmlAttribute(name = "secondaryColour", required = true)
    private String secondaryColour = "";
    @XmlAttribute(name = "labelColour", required = true)
    private String labelColour = "";
    @XmlAttribute(name = "backgroundColour", required = true)
    private String backgroundColour = "";

    /**
     * This field has no JAXB annotation, but with FIELD access it is still bound, as a child
     * element named logo rather than as an attribute.
     */
    private String logo = "";

    public String getPwdResetEmailSubject() {
        return pwdResetEmailSubject;
    }

    public void setPwdResetEmailSubject(String pwdResetEmailSubject) {
        this.pwdResetEmailSubject = pwdResetEmailSubject;
    }

    public String getPwdResetEmailTemplate() {
        return pwdResetEmailTemplate;
    }

    public void setPwdResetEmailTemplate(String pwdResetEmailTemplate) {
        this.pwdResetEmailTemplate = pwdResetEmailTemplate;
    }

    public String getNewUserEmailSubject() {
        return newUserEmailSubject;
    }

    public void setNewUserEmailSubject(String newUserEmailSubject) {
        this.newUserEmailSubject = newUserEmailSubject;
    }

    public String getNewUserEmailTemplate() {
        return newUserEmailTemplate;
    }

    public void setNewUserEmailTemplate(String newUserEmailTemplate) {
        this.newUserEmailTemplate = newUserEmailTemplate;
    }

    public String getNewAppEmailSubject() {
        return newAppEmailSubject;
    }

    public void setNewAppEmailSubject(String newAppEmailSubject) {
        this.newAppEmailSubject = newAppEmailSubject;
    }

    public String getNewAppEmailTemplate() {
        return newAppEmailTemplate;
    }

    public void setNewAppEmailTemplate(String newAppEmailTemplate) {
        this.newAppEmailTemplate = newAppEmailTemplate;
    }

    public String getPrimaryColour() {
        return primaryColour;
    }

    public void setPrimaryColour(String primaryColour) {
        this.primaryColour = primaryColour;
    }

    public String getSecondaryColour() {
        return secondaryColour;
    }

    public void setSecondaryColour(String secondaryColour) {
        this.secondaryColour = secondaryColour;
    }

    public String getLabelColour() {
        return labelColour;
    }

    public void setLabelColour(String labelColour) {
        this.labelColour = labelColour;
    }

    public String getBackgroundColour() {
        return backgroundColour;
    }

    public void setBackgroundColour(String backgroundColour) {
        this.backgroundColour = backgroundColour;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Null is accepted and replaces the empty default; the logo element is then left out when
     * marshalling.
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }
}
