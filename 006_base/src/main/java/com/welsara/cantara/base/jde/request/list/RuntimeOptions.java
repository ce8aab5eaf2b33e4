/*
 * Groups the two children of a RUNTIME_OPTIONS element, DATA_SELECTION and DATA_SEQUENCING. JAXB
 * fills or writes them straight from the protected fields under FIELD access.
 */
package com.welsara.cantara.base.jde.request.list;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "RUNTIME_OPTIONS")
public class RuntimeOptions
{
	/**
	 * Both are marked required for XML, but the setters accept null, and a null field is simply
	 * left out when marshalling.
	 */
	@XmlElement(name = "DATA_SELECTION", required = true)
	protected DataSelection dataSelection;
	@XmlElement(name = "DATA_SEQUENCING", required = true)
	protected DataSequencing dataSequencing;

	public DataSelection getDataSelection()
	{
		return dataSelection;
	}

	public void setDataSelection(DataSelection dataSelection)
	{
		this.dataSelection = dataSelection;
	}

	public DataSequencing getDataSequencing()
	{
		return dataSequencing;
	}

	public void setDataSequencing(DataSequencing dataSequencing)
	{
		this.dataSequencing = dataSequencing;
	}

}
