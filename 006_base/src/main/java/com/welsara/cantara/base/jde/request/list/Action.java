package com.welsara.cantara.base.jde.request.list;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ACTION")
public class Action
{
	@XmlElement(name = "TABLE_NAME")
	private TableName tableName;
	@XmlElement(name = "TABLE_TYPE")
	private TableType tableType;
	@XmlElement(name = "FORMAT")
	private Format format;
	@XmlElement(name = "RUNTIME_OPTIONS")
	private RuntimeOptions runtimeOptions;
	@XmlElement(name = "HANDLE")
	private Handle handle;
	@XmlElement(name = "FROM")
	private From from;
	@XmlElement(name = "TO")
	private To to;
	@XmlElement(name = "TEMPLATE_TYPE")
	private TemplateType templateType;
	@XmlAttribute(name = "TYPE", required = true)
	private ActionType type;

	/**
	 * gets tableName
	 *
	 * @return TableName
	 */
	public TableName getTableName()
	{
		return tableName;
	}

	/**
	 * sets tableName
	 *
	 * @param tableName - TableName
	 */
	public void setTableName(TableName tableName)
	{
		this.tableName = tableName;
	}

	/**
	 * gets tableType
	 *
	 * @return TableType
	 */
	public TableType getTableType()
	{
		return tableType;
	}

	/**
	 * sets tableType
	 *
	 * @param tableType - TableType
	 */
	public void setTableType(TableType tableType)
	{
		this.tableType = tableType;
	}

	/**
	 * gets format
	 *
	 * @return Format
	 */
	public Format getFormat()
	{
		return format;
	}

	/**
	 * sets format
	 *
	 * @param format - Format
	 */
	public void setFormat(Format format)
	{
		this.format = format;
	}

	/**
	 * gets runtimeOptions
	 *
	 * @return RuntimeOptions
	 */
	public RuntimeOptions getRuntimeOptions()
	{
		return runtimeOptions;
	}

	/**
	 * sets runtimeOptions
	 *
	 * @param runtimeOptions - RuntimeOptions
	 */
	public void setRuntimeOptions(RuntimeOptions runtimeOptions)
	{
		this.runtimeOptions = runtimeOptions;
	}

	/**
	 * gets handle
	 *
	 * @return Handle
	 */
	public Handle getHandle()
	{
		return handle;
	}

	/**
	 * sets handle
	 *
	 * @param handle - Handle
	 */
	public void setHandle(Handle handle)
	{
		this.handle = handle;
	}

	/**
	 * gets from
	 *
	 * @return From
	 */
	public From getFrom()
	{
		return from;
	}

	/**
	 * sets from
	 *
	 * @param from - From
	 */
	public void setFrom(From from)
	{
		this.from = from;
	}

	/**
	 * gets to
	 *
	 * @return To
	 */
	public To getTo()
	{
		return to;
	}

	/**
	 * sets to
	 *
	 * @param to - To
	 */
	public void setTo(To to)
	{
		this.to = to;
	}

	/**
	 * gets templateType
	 *
	 * @return TemplateType
	 */
	public TemplateType getTemplateType()
	{
		return templateType;
	}

	/**
	 * sets templateType
	 *
	 * @param templateType - TemplateType
	 */
	public void setTemplateType(TemplateType templateType)
	{
		this.templateType = templateType;
	}

	/**
	 * gets type
	 *
	 * @return ActionType
	 */
	public ActionType getType()
	{
		return type;
	}

	/**
	 * sets type
	 *
	 * @param type - ActionType
	 */
	public void setType(ActionType type)
	{
		this.type = type;
	}
}
