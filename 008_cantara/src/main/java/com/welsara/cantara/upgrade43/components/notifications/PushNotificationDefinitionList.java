/*
 * JAXB root for a PushNotificationList XML element whose repeated PushNotification children
 * unmarshal into the list field.
 */
package com.welsara.cantara.upgrade43.components.notifications;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "PushNotificationList")
public class PushNotificationDefinitionList implements Serializable {

	private static final long serialVersionUID = 1L;
    @XmlElement(name="PushNotification")
	protected List<PushNotificationDefinition> pushNotificationDefinition;
	
    public PushNotificationDefinitionList() { }
    
    /**
     * When no children were read, a new empty list is stored through the setter and returned.
     * Later calls return that same list, so entries that callers add are kept for marshalling.
     */
    public List<PushNotificationDefinition> getPushNotificationDefinition() {
        if (pushNotificationDefinition == null) {
        	setPushNotificationDefinition(new ArrayList<PushNotificationDefinition>());
        }
        return this.pushNotificationDefinition;
    }

	public void setPushNotificationDefinition(List<PushNotificationDefinition> pushNotificationDefinition) {
		this.pushNotificationDefinition = pushNotificationDefinition;
	}

}
