package com.oracle.e1.aisclient.aggregation;

import com.oracle.e1.aisclient.AISClientCapability;
import com.oracle.e1.aisclient.CapabilityException;
import com.oracle.e1.aisclient.LoginEnvironment;
import com.oracle.e1.aisclient.query.NumericOperator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * If capability dataServiceAggregation is available you can define the
 * "having" node under an aggregation to apply to the aggregated columns.
 * 
 */
public class Having {
	private static final String PERIOD = ".";
	private ArrayList<HavingCondition> condition = new ArrayList<HavingCondition>();

	public Having(LoginEnvironment environment) throws CapabilityException {

		if (!AISClientCapability.isCapabilityAvailable(environment,
				"dataServiceAggregation")) {
			Logger.getLogger("AISClient").finest(
					"DataRequest Constructor dataServiceAggregation Not Available");
			throw new CapabilityException(
					"dataServiceAggregation -- Capability Not Specified or Not Available on Server, you must include the usedCapabilities");
		}

	}

	/**
	 * Add a between condition, which holds a minimum and a maximum value.
	 * 
	 * @deprecated Use of this method is discouraged, validation of properly
	 *             formatted content is not performed. If the resource columnId
	 *             is not formatted correctly, the request will fail
	 */
	@Deprecated
	public HavingBetweenCondition addHavingBetweenCondition(String columnId,
			AggregationType aggregationType) {
		HavingBetweenCondition aux = new HavingBetweenCondition();
		aux.setOperator(HavingCondition.STR_OP_BETWEEN);
		aux.setControlId(columnId);
		aux.setAggregation(aggregationType.type);
		this.condition.add(aux);
		return aux;
	}

	/**
	 * Add a list condition, which can hold many values.
	 * @deprecated Use of this method is discouraged, validation of properly
	 *             formatted content is not performed. If the resource columnId
	 *             is not formatted correctly, the request will fail
	 */
	@Deprecated
	public HavingListCondition addHavingListCondition(String columnId,
			AggregationType aggregationType) {
		HavingListCondition aux = new HavingListCondition();
		aux.setOperator(HavingCondition.STR_OP_LIST);
		aux.setControlId(columnId);
		aux.setAggregation(aggregationType.type);
		this.condition.add(aux);
		return aux;
	}

	/**
	 * Add a BigDecimal to the condition.
	 * @deprecated Use of this method is discouraged, validation of properly
	 *             formatted content is not performed. If the resource columnId
	 *             is not formatted correctly, the request will fail
	 */
	@Deprecated
	public HavingNumberCondition addNumberCondition(String columnId,
			AggregationType aggregationType,
			NumericOperator numericOperator, BigDecimal value) {
		HavingNumberCondition aux = new HavingNumberCondition(
				numericOperator.getOperator());
		aux.setControlId(columnId);
		aux.setValue(value);
		aux.setAggregation(aggregationType.type);
		this.condition.add(aux);
		return aux;
	}

	/**
	 * Add an integer to the condition. All Integer are converted to literal
	 * values.
	 * 
	 * @deprecated Use of this method is discouraged, validation of properly
	 *             formatted content is not performed. If the resource columnId
	 *             is not formatted correctly, the request will fail
	 */
	@Deprecated
	public HavingNumberCondition addNumberCondition(String columnId,
			AggregationType aggregationType,
			NumericOperator numericOperator, Integer value) {
		HavingNumberCondition aux = new HavingNumberCondition(
				numericOperator.getOperator());
		aux.setControlId(columnId);
		aux.setValue(value);
		aux.setAggregation(aggregationType.type);		
		this.condition.add(aux);
		return aux;
	}

	/**
	 * Add a between condition, which holds a minimum and a maximum value.
	 * 
	 */
	public HavingBetweenCondition addHavingBetweenCondition(String tableAlias,
			String columnId, AggregationType aggregationType) {
		return addHavingBetweenCondition(tableAlias + PERIOD + columnId,
				aggregationType);
	}

	/**
	 * Add a list condition, which can hold many values.
	 * 
	 */
	public HavingListCondition addHavingListCondition(String tableAlias,
			String columnId, AggregationType aggregationType) {
		return addHavingListCondition(tableAlias + PERIOD + columnId,
				aggregationType);
	}

	/**
	 * Add a BigDecimal to the condition.
	 */
	public HavingNumberCondition addNumberCondition(String tableAlias,
			String columnId, AggregationType aggregationType,
			NumericOperator numericOperator, BigDecimal value) {
		return addNumberCondition(tableAlias + PERIOD + columnId,
				aggregationType, numericOperator, value);
	}

	/**
	 * Add an integer to the condition. All Integer are converted to literal
	 * values.
	 * 
	 */
	public HavingNumberCondition addNumberCondition(String tableAlias,
			String columnId, AggregationType aggregationType,
			NumericOperator numericOperator, Integer value) {
		return addNumberCondition(tableAlias + PERIOD + columnId,
				aggregationType, numericOperator, value);
	}

	/**
	 * Additional condition, feature of the adapter for data requests. This is
	 * formatted as: condition=[Having]
	 * <ul>
	 * <li>[HavingCondition]
	 * <ul>
	 * <li>Operation: Can be BETWEEN, LIST or one of the default numeric
	 * operators (><=!=)</li>
	 * <li>controlId: Id of the column in the datarequest</li>
	 * <li>aggregation: Aggreation of the column like "Sum" o "Sum_Distrinct"
	 * etc.</li>
	 * <li>[Value]
	 * <ul>
	 * <li>content: value of the literal</li>
	 * <li>specialValueId: "LITERAL"</li>
	 * </ul>
	 * </li></li>
	 * </ul>
	 * </ul>
	 */
	void setCondition(ArrayList<HavingCondition> condition) {
		this.condition = condition;
	}

	/**
	 * Additional condition, feature of the adapter for data requests. This is
	 * formatted as: condition=[Having]
	 * <ul>
	 * <li>[HavingCondition]
	 * <ul>
	 * <li>Operation: Can be BETWEEN, LIST or one of the default numeric
	 * operators (><=!=)</li>
	 * <li>controlId: Id of the column in the datarequest</li>
	 * <li>aggregation: Aggreation of the column like "Sum" o "Sum_Distrinct"
	 * etc.</li>
	 * <li>[Value]
	 * <ul>
	 * <li>content: value of the literal</li>
	 * <li>specialValueId: "LITERAL"</li>
	 * </ul>
	 * </li></li>
	 * </ul>
	 * </ul>
	 */
	public ArrayList<HavingCondition> getCondition() {
		return this.condition;
	}

}
