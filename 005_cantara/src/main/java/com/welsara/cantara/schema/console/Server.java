package com.welsara.cantara.schema.console;

import com.welsara.cantara.schema.server.ServerToken;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Server")
public class Server {


    @XmlElement(name = "EndPoint", required = true)
    protected String endPoint="";
    @XmlElement(namespace = "http://welsara.com/cantara/schema/server", required = true)
    protected ServerToken serverToken = new ServerToken();
    @XmlAttribute(name = "name", required = true)
    protected String name="";
    @XmlAttribute(name = "farmName", required = true)
    protected String farmName="";

    /**
     * Gets the value of the endPoint property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getEndPoint() {
        return endPoint;
    }

    /**
     * Sets the value of the endPoint property.
     * 
     * @param value
     *     allowed object is {@link String }
     *     
     */
    public void setEndPoint(String value) {
        this.endPoint = value;
    }

    /**
     * Gets the value of the serverToken property.
     * 
     * @return possible object is {@link ServerToken }
     *     
     */
    public ServerToken getServerToken() {
        return serverToken;
    }

    /**
     * Sets the value of the serverToken property.
     * 
     * @param value
     *     allowed object is {@link ServerToken }
     *     
     */
    public void setServerToken(ServerToken value) {
        this.serverToken = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the farmName property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getFarmName() {
        return farmName;
    }

    /**
     * Sets the value of the farmName property.
     * 
     * @param value
     *     allowed object is {@link String }
     *     
     */
    public void setFarmName(String value) {
        this.farmName = value;
    }

}
