package com.oracle.e1.aisclient.aggregation;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;

/**
 * Provide convenience methods to preprocess and extract requested data from
 * Aggregate responses.
 * 
 */
public abstract class AggregationResponseHelper {
	private static final String OUTPUT = "output";
	private static final String DS = "ds";
	private static final String UNDERSCORE = "_";
	public static final String GROUP_BY = "groupBy";
	private static ObjectMapper objectMapper = new ObjectMapper();

	static {
		objectMapper.configure(
				DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	/**
	 * Retrieve an array full of JsonNodes with aggregate request responses.
	 * Extracted from the non-batched aggregate response, which contains multiple
	 * JsonNode entries drawn from the one data request.
	 * 
	 * @param response
	 *            JSON response from the JDA DataResource
	 * @param outputTableAlias
	 *            The alias from the DataRequest used to reference the output
	 *            table.
	 * @return Null if no entries were found, or the array of JsonNodes
	 * @throws IOException
	 */
	public static ArrayNode getAggregateValuesArray(String response,
			String outputTableAlias) throws IOException {
		return getAggregateValues(response,
				getTableOrViewFull(outputTableAlias));
	}

	/**
	 * Retrieve an array full of JsonNodes with aggregate request responses.
	 * Extracted from the batched aggregate response, which contains multiple
	 * JsonNode entries drawn from the one data request.
	 * 
	 * @param response
	 *            JSON response from the JDA DataResource
	 * @param outputTableAlias
	 *            The alias from the DataRequest used to reference the output
	 *            table.
	 * @param batchId
	 *            The batch id, essentially the request number in this group.
	 * @return Null if no entries were found, or the array of JsonNodes
	 * @throws IOException
	 */
	public static ArrayNode getAggregateValuesArrayBatch(String response,
			String outputTableAlias, int batchId) throws IOException {
		return getAggregateValues(response,
				getTableOrViewFullBatch(batchId, outputTableAlias));
	}

	/**
	 * Retrieve the aggregate JsonNode value in a simplified way. Operates on
	 * batched requests.
	 * 
	 * @param response
	 *            JSON response from the JDA DataResource
	 * @param outputTableAlias
	 *            The alias from the DataRequest used to reference the output
	 *            table.
	 * @param batchId
	 *            The batch id, essentially the request number in this group.
	 * @param aggregateType
	 *            The aggregation type requested, such as Minimum, Max, etc.
	 * @param columnId
	 *            The name of the column that was aggregated on.
	 * @return Null if no entries were found, or the single JsonNodes with the
	 *         specified value
	 * @throws IOException
	 */
	public static JsonNode getSimpleAggregateValueBatch(String response,
			String outputTableAlias, int batchId,
			AggregationType aggregateType, String columnId) throws IOException {
		return getSimple(response,
				getTableOrViewFullBatch(batchId, outputTableAlias),
				getColumnFull(aggregateType, columnId));

	}

	/**
	 * Retrieve the aggregate JsonNode value in a simplified way. Operates on
	 * non-batched requests.
	 * 
	 * @param response
	 *            JSON response from the JDA DataResource
	 * @param outputTableAlias
	 *            The alias from the DataRequest used to reference the output
	 *            table.
	 * @param aggregateType
	 *            The aggregation type requested, such as Minimum, Max, etc.
	 * @param columnId
	 *            The name of the column that was aggregated on.
	 * @return Null if no entries were found, or the single JsonNodes with the
	 *         specified value
	 * @throws IOException
	 */
	public static JsonNode getSimpleAggregateValue(String response,
			String outputTableAlias, AggregationType aggregateType,
			String columnId) throws IOException {
		return getSimple(response, getTableOrViewFull(outputTableAlias),
				getColumnFull(aggregateType, columnId));
	}

	/**
	 * Retrieve an integer result for a count request. Operates on batched
	 * requests.
	 * 
	 * @param response
	 *            JSON response from the JDA DataResource
	 * @param outputTableAlias
	 *            The alias from the DataRequest used to reference the output
	 *            table.
	 * @param batchId
	 *            The batch id, essentially the request number in this group.
	 * @return 0 if nothing was found, or the integer value contained in the
	 *         response
	 * @throws IOException
	 */
	public static int getCountBatch(String response, String outputTableAlias,
			int batchId) throws IOException {
		// Workaround, due to the single name "Count" replacing the
		// aggregation_Count
		JsonNode valueNode = getSimple(response,
				getTableOrViewFullBatch(batchId, outputTableAlias), "COUNT");

		if (valueNode != null)
			return valueNode.intValue();
		return 0;
	}

	/**
	 * Retrieve an integer result for a count request. Operates on non-batched
	 * requests.
	 * 
	 * @param response
	 *            JSON response from the JDA DataResource
	 * @param outputTableAlias
	 *            The alias from the DataRequest used to reference the output
	 *            table.
	 * @return 0 if nothing was found, or the integer value contained in the
	 *         response
	 * @throws IOException
	 */
	public static int getCount(String response, String outputTableAlias)
			throws IOException {
		// Workaround, due to the single name "Count" replacing the
		// aggregation_Count
		JsonNode valueNode = getSimple(response,
				getTableOrViewFull(outputTableAlias), "COUNT");

		if (valueNode != null)
			return valueNode.intValue();
		return 0;
	}

	private static JsonNode getSimple(String response, String path,
			String valueNodeName) throws IOException {

		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(
				DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		JsonNode value = objectMapper.readTree(response).path(path)
				.path(OUTPUT);

		if (value.isArray() && value.size() > 0) {
			ArrayNode arrayValue = (ArrayNode) value;

			if (valueNodeName != "COUNT") {
				return arrayValue.get(0).get(valueNodeName);
			}

			return value.get(0).get("COUNT");
		}

		return null;
	}

	private static String getTableOrViewFullBatch(int batch,
			String outputTableAlias) {
		StringBuilder tableName = new StringBuilder(DS);
		tableName.append(UNDERSCORE);
		tableName.append(batch);
		tableName.append(UNDERSCORE);
		tableName.append(outputTableAlias);
		return tableName.toString();
	}

	private static String getTableOrViewFull(String outputTableAlias) {
		StringBuilder tableName = new StringBuilder(DS);
		tableName.append(UNDERSCORE);
		tableName.append(outputTableAlias);
		return tableName.toString();
	}

	private static String getColumnFull(AggregationType aggregateType,
			String columnId) {
		StringBuilder columnName = new StringBuilder();
		columnName.append(columnId);
		columnName.append(UNDERSCORE);
		columnName.append(aggregateType.type);
		return columnName.toString();
	}

	private static ArrayNode getAggregateValues(String response, String path)
			throws IOException {
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(
				DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		JsonNode value = objectMapper.readTree(response).path(path)
				.path(OUTPUT);

		if (value.isArray()) {
			ArrayNode arrayValue = (ArrayNode) value;
			return arrayValue;
		}

		return null;
	}

}
