package com.welsara.cantara.components.utils;

import com.welsara.cantara.base.jde.response.Column;
import com.welsara.cantara.core.DataUtility;
import com.welsara.cantara.schema.component.QueryParameter;
import com.welsara.cantara.schema.plan.CriteriaParameter;

import java.util.List;

public class QueryUtility {
	/**
	 * Searches a list of criteria parameters and returns the parameter that
	 * matches the name.
	 * 
	 * @param name
	 * @param parameters
	 * @return matching parameter or null
	 */
	public static CriteriaParameter getCriteriaParameter(String name,
			List<CriteriaParameter> parameters) {
		for(CriteriaParameter cp : parameters){
			if (cp.getName().equalsIgnoreCase(name))
				return cp;
		}
		return null;
	}

	/**
	 * Searches a list of Query Parameters for a parameter with a specific table
	 * and alias name
	 * 
	 * @param table
	 * @param alias
	 * @param parameters
	 * @return matching parameter or null
	 */
	public static QueryParameter getQueryParameterByAlias(String table,
			String alias, List<QueryParameter> parameters) {
		for (QueryParameter qp : parameters) {
			if (qp.getTable().equalsIgnoreCase(table) && qp.getAlias().equalsIgnoreCase(alias)) {
				return qp;
			}
		}
		return null;
	}

	/**
	 * Searches a list of columns for a column with a specific table and alias name
	 * 
	 * @param table
	 * @param alias
	 * @param columns
	 * @return matching column or null
	 */
	public static Column getColumnByAlias(String table,
			String alias, List<Column> columns) {
		for (Column c : columns) {
			if (!DataUtility.isNullOrEmpty(c.getTable()) && !c.getTable().equalsIgnoreCase(table)) {
				continue;
			}
			if (c.getAlias().equalsIgnoreCase(alias)) {
				return c;
			}
		}
		return null;
	}

	public static boolean literalListIsEmpty(List<String> literals) {
		if (literals == null || literals.isEmpty()) {
			return true;
		}
		boolean isEmpty = true;
		for (String s : literals) { //Simply iterate by checking for rubbish values
			if (!DataUtility.isNullOrEmpty(s)) {
				isEmpty = false;
			}
		}
		return isEmpty;
	}

}
