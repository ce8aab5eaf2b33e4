package com.oracle.e1.aisclient.aggregation;

import java.math.BigDecimal;

/**
 * Having condition containing a single value. With this controlId can only be
 * column from a table of the dataRequest definition (not a view).
 * 
 */
public class HavingNumberCondition extends HavingCondition {

	protected HavingNumberCondition(String operator) {
		super.setOperator(operator);
	}

	protected void setValue(Integer number) {

		getValue().clear();

		HavingValue aux = new HavingValue();
		aux.setSpecialValueId(STR_SV_LITERAL);
		aux.setContent(number.toString());
		this.getValue().add(aux);
	}

	protected void setValue(BigDecimal number) {

		getValue().clear();

		HavingValue aux = new HavingValue();
		aux.setSpecialValueId(STR_SV_LITERAL);
		aux.setContent(number.toString());

		this.getValue().add(aux);
	}

}
