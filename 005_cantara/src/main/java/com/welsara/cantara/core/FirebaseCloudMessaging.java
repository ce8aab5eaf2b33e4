package com.welsara.cantara.core;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Settings for sending notifications through Firebase Cloud Messaging.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "FirebaseCloudMessaging")
public class FirebaseCloudMessaging implements Serializable {
	@XmlAttribute(name = "fcmURL")
	protected String fcmURL;
	@XmlAttribute(name = "monitorinterval")
	protected Integer monitorinterval;
	@XmlAttribute(name = "username", required = true)
	protected String username = "";
	@XmlAttribute(name = "password", required = true)
	protected String password = "";

	/**
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getFcmURL() {
		if (fcmURL == null) {
			return "https://fcm.googleapis.com/fcm/send";
		} else {
			return fcmURL;
		}
	}

	/**
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setFcmURL(String value) {
		this.fcmURL = value;
	}

	/**
	 *
	 * @return the monitor interval, 300 when not set
	 *
	 */
	public int getMonitorinterval() {
		if (monitorinterval == null) {
			return 300;
		} else {
			return monitorinterval;
		}
	}

	/**
	 *
	 * @param value
	 *            allowed object is {@link Integer }
	 *
	 */
	public void setMonitorinterval(Integer value) {
		this.monitorinterval = value;
	}

	/**
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getUsername() {
		return username;
	}

	/**
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setUsername(String value) {
		this.username = value;
	}

	/**
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getPassword() {
		return password;
	}

	/**
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setPassword(String value) {
		this.password = value;
	}

}
