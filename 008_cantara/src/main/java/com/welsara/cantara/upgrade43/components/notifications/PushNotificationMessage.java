package com.welsara.cantara.upgrade43.components.notifications;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The "notification" object of a Firebase Cloud Messaging payload: title and body shown to the user.
 */
public class PushNotificationMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("title")
	private String title;

	@JsonProperty("body")
	private String body;

	public PushNotificationMessage() {
		this("", "");
	}

	public PushNotificationMessage(String title, String body) {
		this.title = title;
		this.body = body;
	}

	public String getTitle() {
		return title;
	}

	public String getBody() {
		return body;
	}
}
