/*
 * Holds one push message and its JSON form for Jackson. Only to, priority, notification and data
 * are written out; username, applicationName and uniqueId are kept on the Java side only. Every
 * constructor chains into the eight-argument one, which builds the notification from a title and a
 * body.
 */
package com.welsara.cantara.components.notifications;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRawValue;

import java.io.Serializable;

public class PushNotificationPayload implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonIgnore
	private String username;

	@JsonIgnore
	private String applicationName;
	
	@JsonIgnore
	private int uniqueId;
	
	@JsonProperty("to")
	private String fcmRegistrationId;

	@JsonProperty("priority")
	private String priority;

	@JsonProperty("notification")
	private PushNotificationMessage notification;

	/**
	 * Jackson writes this into the JSON verbatim rather than as a quoted string, so it must
	 * already be valid JSON text.
	 */
	@JsonRawValue
	private String data;

	/**
	 * Gives empty strings for every text field, including priority, a uniqueId of 0 and null data.
	 */
	public PushNotificationPayload() {
		this("","",0,"","","","",null);
	}

	/**
	 * Sets the priority to "high" and sends no data.
	 */
	public PushNotificationPayload(String username, String applicationName, int uniqueId, String fcmRegistrationId, String title, String body) {
		this(username, applicationName, uniqueId, fcmRegistrationId, "high", title, body,null);
	}

	public PushNotificationPayload(String username, String applicationName, int uniqueId, String fcmRegistrationId, String priority, String title, String body, String data) {
		this.username = username;
		this.applicationName = applicationName;
		this.uniqueId = uniqueId;
		this.fcmRegistrationId = fcmRegistrationId;
		this.priority = priority;
		// A new message is built on every construction, so notification is not null unless
		// setNotification later clears it.
		this.notification = new PushNotificationMessage(title, body);
		this.data = data;
	}

	public PushNotificationMessage getNotification() {
		return notification;
	}

	public void setNotification(PushNotificationMessage notification) {
		this.notification = notification;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public int getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(int uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getFCMRegistrationId() {
		return fcmRegistrationId;
	}

	public void setFCMRegistrationId(String fcmRegistrationId) {
		this.fcmRegistrationId = fcmRegistrationId;
	}
	
	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}
}
