package com.oracle.e1.aisclient.aggregation;

import java.math.BigDecimal;

/**
 * Having condition containing many values. With this controlId can only be
 * column from a table of the dataRequest definition (not a view).
 * 
 */
public class HavingListCondition extends HavingCondition {

	protected HavingListCondition() {
	}

	public void addValue(Integer number) {
		HavingValue value = new HavingValue();
		value.setContent(number.toString());
		value.setSpecialValueId(STR_SV_LITERAL);
		this.getValue().add(value);

	}

	public void addValue(BigDecimal number) {
		HavingValue value = new HavingValue();
		value.setContent(number.toString());
		value.setSpecialValueId(STR_SV_LITERAL);
		this.getValue().add(value);
	}
}
