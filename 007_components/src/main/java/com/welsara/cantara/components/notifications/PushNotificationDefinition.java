/*
 * Maps a PushNotification XML element through JAXB field access. It holds a required name
 * attribute, an apiKey, any number of TagDefinition elements and an application.
 */
package com.welsara.cantara.components.notifications;

import com.welsara.cantara.components.TagDefinition;
import com.welsara.cantara.schema.component.Application;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="PushNotification")
public class PushNotificationDefinition {

	@XmlAttribute(name="name", required=true)
	private String name;

	@XmlElement(name="apiKey")
	private String apiKey;

	@XmlElement(name="TagDefinition")
	protected List<TagDefinition> tagDefinition;
	
	@XmlElement(name="application")
	private Application application;

	/**
	 * Creates an empty list on first access when none is set, so this getter never returns null.
	 * The list returned is the field itself, so adding to it changes this definition.
	 */
	public List<TagDefinition> getTagDefinition() {
		if (tagDefinition == null) {
			tagDefinition = new ArrayList<>();
		}
		return this.tagDefinition;
	}
	
	/**
	 * Passing null is allowed; the next getTagDefinition call then replaces it with a fresh empty
	 * list.
	 */
	public void setTagDefinition(List<TagDefinition> tagDefinition) {
		this.tagDefinition = tagDefinition;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getApiKey() {
		return apiKey;
	}
	
	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public Application getApplication() {
		return application;
	}

	public void setApplication(Application application) {
		this.application = application;
	}
	
}
