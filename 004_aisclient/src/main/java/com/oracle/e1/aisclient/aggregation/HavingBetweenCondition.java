package com.oracle.e1.aisclient.aggregation;

import java.math.BigDecimal;

/**
 * Having condition containing two values, a minimum and a maximum. With this
 * controlId can only be column from a table of the dataRequest definition (not
 * a view).
 * 
 */
public class HavingBetweenCondition extends HavingCondition {

	protected HavingBetweenCondition() {
	}

	public void setValues(BigDecimal minimum, BigDecimal maximum) {

		getValue().clear();

		HavingValue aux = new HavingValue();
		aux.setSpecialValueId(STR_SV_LITERAL);
		aux.setContent(minimum.toString());

		HavingValue aux2 = new HavingValue();
		aux2.setSpecialValueId(STR_SV_LITERAL);
		aux2.setContent(maximum.toString());

		this.getValue().add(aux);
		this.getValue().add(aux2);

	}
	
	public void setValues(Integer minimum, Integer maximum) {

		getValue().clear();

		HavingValue aux = new HavingValue();
		aux.setSpecialValueId(STR_SV_LITERAL);
		aux.setContent(minimum.toString());

		HavingValue aux2 = new HavingValue();
		aux2.setSpecialValueId(STR_SV_LITERAL);
		aux2.setContent(maximum.toString());

		this.getValue().add(aux);
		this.getValue().add(aux2);

	}

}
