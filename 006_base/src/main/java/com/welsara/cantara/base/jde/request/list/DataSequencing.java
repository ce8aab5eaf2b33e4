package com.welsara.cantara.base.jde.request.list;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "DATA_SEQUENCING")
public class DataSequencing
{
	@XmlElement(name = "DATA")
	protected List<Data> data;

	public List<Data> getData()
	{
		if(data == null)
		{
			data = new ArrayList<>();
		}
		return data;
	}
}
