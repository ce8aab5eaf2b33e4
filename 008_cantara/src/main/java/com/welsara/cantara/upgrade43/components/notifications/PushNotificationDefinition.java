package com.welsara.cantara.upgrade43.components.notifications;

import com.welsara.cantara.upgrade43.components.TagDefinition;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A 4.3 push notification definition: read from the 4.3 server only to see whether any exist.
 */
@XmlRootElement(name = "PushNotification")
public class PushNotificationDefinition implements Serializable {

	private static final long serialVersionUID = 1L;

	@XmlAttribute(name = "name", required = true)
	private String name;

	@XmlElement(name = "apiKey")
	private String apiKey;

	@XmlElement(name = "TagDefinition")
	protected List<TagDefinition> tagDefinition;

}
