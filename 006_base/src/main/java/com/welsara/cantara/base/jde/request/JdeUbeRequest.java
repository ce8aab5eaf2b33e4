/*
 * Request for a UBE call with an ACTION element from the ube package, a different Action type from
 * the list request's.
 */
package com.welsara.cantara.base.jde.request;

import com.welsara.cantara.base.jde.request.ube.Action;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "jdeRequest")
public class JdeUbeRequest extends JdeRequest {

	@XmlElement(name = "ACTION")
	protected Action action;

	public JdeUbeRequest() {
		super.setType(RequestType.UBE);
		// Starts without a session idle value; a later setSessionidle call, such as the one in
		// JdeRequestFactory's header loading, replaces it.
		super.setSessionidle(null);
	}

	public Action getAction() {
		return action;
	}

	public void setAction(Action value) {
		this.action = value;
	}

}
