package com.oracle.e1.aisclient.notification;

/**
 * An input of a notification: its name and type (Notification.NUMBER,
 * STRING, BOOLEAN or WATCHLIST_LEVEL).
 */
public class InputType {
	private String name;
	private String type;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
