/*
 * Wraps a TemplateOption as the required VALUE attribute of a TEMPLATE_TYPE element. JAXB binds
 * the private field directly through FIELD access.
 */
package com.welsara.cantara.base.jde.request.list;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "TEMPLATE_TYPE")
public class TemplateType
{
	@XmlAttribute(name = "VALUE", required = true)
	private TemplateOption value;

	public TemplateOption getValue()
	{
		return value;
	}

	public void setValue(TemplateOption value)
	{
		this.value = value;
	}
}
