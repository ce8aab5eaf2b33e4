package com.oracle.e1.aisclient.aggregation;

/**
 * One column of an orderBy node: the column (with its aggregation in brackets
 * when aggregated) and the direction.
 */
public class AggregationItem {
	private String column;
	private String direction;

	public AggregationItem() {
	}

	/**
	 * @param aggregated
	 *            true when the column carries its aggregation, as in
	 *            "AN8[SUM]"; the JSON is the same either way.
	 */
	public AggregationItem(String column, String direction, boolean aggregated) {
		this.column = column;
		this.direction = direction;
	}

	public String getColumn() {
		return column;
	}

	public void setColumn(String column) {
		this.column = column;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}
}
