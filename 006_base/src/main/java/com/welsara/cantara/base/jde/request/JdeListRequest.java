/*
 * Request for a LIST call whose body is a single ACTION element. The constructor fixes the type
 * attribute, so a new instance is already marked as a list request.
 */
package com.welsara.cantara.base.jde.request;

import com.welsara.cantara.base.jde.request.list.Action;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "jdeRequest")
public class JdeListRequest extends JdeRequest {

	@XmlElement(name="ACTION")
	protected Action action;

	public JdeListRequest() {
		super.setType(RequestType.LIST);
	}


	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

}
