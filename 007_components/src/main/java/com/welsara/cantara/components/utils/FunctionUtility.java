/*
 * Looks up parameters by name, with no regard to case, in a function's parameter list or in a
 * plain list of plan parameters. getParameterValue and getParameterIntValue both rely on
 * getParameter and return null or 0 when the name is missing. The int lookup also turns an
 * unparsable value into 0.
 */
package com.welsara.cantara.components.utils;

import com.welsara.cantara.schema.component.CantaraFunction;
import com.welsara.cantara.schema.component.FunctionParameter;
import com.welsara.cantara.schema.plan.Parameter;

import java.util.List;

public class FunctionUtility {
	/**
	 * Searches a list of function parameters and returns the parameter that
	 * matches the name.
	 * 
	 * @param function
	 * @param parameterName
	 * @return matching parameter or null
	 */
	public static FunctionParameter getFunctionParameter(
			CantaraFunction function, String parameterName) {
		// The first parameter whose name matches wins, so with duplicate names any later ones are
		// never returned.
		for (FunctionParameter p : function.getFunctionParameter()) {
			if (p.getName().equalsIgnoreCase(parameterName))
				return p;
		}
		return null;
	}

	/**
	 * Same first-match, case-insensitive search as above, over a caller-supplied list.
	 */
	public static Parameter getParameter(List<Parameter> params,
			String parameterName) {
		for (Parameter p : params) {
			if (p.getName().equalsIgnoreCase(parameterName))
				return p;
		}
		return null;
	}

	/**
	 * A null result can mean that the parameter is missing or that its value is null.
	 */
	public static String getParameterValue(String parameterName,
			List<Parameter> params) {
		Parameter p = getParameter(params, parameterName);
		if (p == null)
			return null;
		else
			return p.getValue();
	}

	/**
	 * Returns 0 when the parameter is missing and when its value fails to parse, so callers cannot
	 * tell these cases apart from a real 0.
	 */
	public static int getParameterIntValue(String parameterName,
			List<Parameter> params) {
		Parameter p = getParameter(params, parameterName);
		if (p == null)
			return 0;
		int number = 0;
		try {
			// For example, "12" gives 12, while " 12", "abc" or a null value throw
			// NumberFormatException and end as 0.
			number = Integer.parseInt(p.getValue());
		} catch (NumberFormatException nfe) {
			number = 0;
		}
		return number;
	}

}
