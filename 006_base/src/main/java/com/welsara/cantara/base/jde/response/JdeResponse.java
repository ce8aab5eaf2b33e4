package com.welsara.cantara.base.jde.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>
 * Answer of the enterprise server to a callmethod or list request.
 * 
 * <pre>
 * &lt;element name="jdeResponse">
 *   &lt;sequence>
 *     &lt;element ref="{http://www.oracle.com/Services/API}callMethod" minOccurs="0"/>
 *     &lt;element ref="{http://www.oracle.com/Services/API}ACTION" minOccurs="0"/>
 *     &lt;element ref="{http://www.oracle.com/Services/API}errorReport" minOccurs="0"/>
 *     &lt;element name="comment" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *     &lt;element ref="{http://www.oracle.com/Services/API}returnCode" minOccurs="0"/>
 *   &lt;/sequence>
 *   &lt;attribute name="environment" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="pwd" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="role" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="session" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="sessionidle" type="{http://www.w3.org/2001/XMLSchema}int" />
 *   &lt;attribute name="type" type="{http://www.oracle.com/Services/API}ResponseType" />
 *   &lt;attribute name="user" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;/element>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "jdeResponse")
public class JdeResponse {

    @XmlElement(name = "callMethod")
    protected CallMethod callMethod;
    @XmlElement(name = "ACTION")
    protected Action action;
    @XmlElement(name = "errorReport")
    protected ErrorReport errorReport;
    @XmlElement(name = "comment")
    protected String comment;
    @XmlElement(name = "returnCode")
    protected ReturnCode returnCode;
    @XmlAttribute(name = "environment")
    protected String environment;
    @XmlAttribute(name = "pwd")
    protected String pwd;
    @XmlAttribute(name = "role")
    protected String role;
    @XmlAttribute(name = "session")
    protected String session;
    @XmlAttribute(name = "sessionidle")
    protected Integer sessionIdle;
    @XmlAttribute(name = "type")
    protected ResponseType type;
    @XmlAttribute(name = "user")
    protected String user;

    public CallMethod getCallMethod() {
        return callMethod;
    }

    public void setCallMethod(CallMethod value) {
        this.callMethod = value;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action value) {
        this.action = value;
    }

    public ErrorReport getErrorReport() {
        return errorReport;
    }

    public void setErrorReport(ErrorReport value) {
        this.errorReport = value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        this.comment = value;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCode value) {
        this.returnCode = value;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String value) {
        this.environment = value;
    }

    public void setPwd(String value) {
        this.pwd = value;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String value) {
        this.role = value;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String value) {
        this.session = value;
    }

    public Integer getSessionIdle() {
        return sessionIdle;
    }

    public void setSessionIdle(Integer value) {
        this.sessionIdle = value;
    }

    public ResponseType getType() {
        return type;
    }

    public void setType(ResponseType value) {
        this.type = value;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String value) {
        this.user = value;
    }

}
