/*
 * Represents sort direction as a subclass whose constructor stores "ASC" or "DESC" in the
 * protected direction field. An instance comes from the nested class or from the static factory of
 * the same name.
 */
package com.oracle.e1.aisclient.aggregation;

/**
 * Ascending or Descending order.
 * 
 */
public class OrderByDirection {
	protected String direction;

	private static final String ORDER_DIRECT_DESCENDING = "DESC";

	public static class ORDER_DIRECT_DESCENDING extends OrderByDirection {
		public ORDER_DIRECT_DESCENDING() {
			this.direction = ORDER_DIRECT_DESCENDING;
		}
	}

	private static final String ORDER_DIRECT_ASCENDING = "ASC";

	public static class ORDER_DIRECT_ASCENDING extends OrderByDirection {
		public ORDER_DIRECT_ASCENDING() {
			this.direction = ORDER_DIRECT_ASCENDING;
		}
	}

	/**
	 * Returns a fresh object on every call.
	 */
	public static ORDER_DIRECT_DESCENDING ORDER_DIRECT_DESCENDING() {
		return new ORDER_DIRECT_DESCENDING();
	}

	public static ORDER_DIRECT_ASCENDING ORDER_DIRECT_ASCENDING() {
		return new ORDER_DIRECT_ASCENDING();
	}

}
