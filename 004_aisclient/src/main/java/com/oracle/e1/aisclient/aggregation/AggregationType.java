/*
 * Models each supported aggregation as a small subclass whose constructor writes a fixed keyword,
 * such as "SUM" or "COUNT_DISTINCT", into the shared protected type field. Callers get an instance
 * by constructing the nested class or by calling the static method of the same name; for example,
 * AGG_TYPE_SUM() yields an object whose type is "SUM". Each constant, nested class and factory
 * share one name, which Java allows because fields, types and methods live in separate namespaces.
 */
package com.oracle.e1.aisclient.aggregation;

/**
 * Type of aggregation to be performed on the data.
 * 
 */
public class AggregationType {
	/**
	 * Holds the aggregation keyword, and stays null for an instance made with this base class's
	 * implicit public constructor.
	 */
	protected String type;

	private static final String AGG_TYPE_SUM = "SUM";

	public static class AGG_TYPE_SUM extends AggregationType {
		public AGG_TYPE_SUM() {
			// In an expression this simple name resolves to the private String constant rather
			// than the nested class, so type becomes "SUM".
			this.type = AGG_TYPE_SUM;
		}
	}

	private static final String AGG_TYPE_MIN = "MIN";

	public static class AGG_TYPE_MIN extends AggregationType {
		public AGG_TYPE_MIN() {
			this.type = AGG_TYPE_MIN;
		}
	}

	private static final String AGG_TYPE_MAX = "MAX";

	public static class AGG_TYPE_MAX extends AggregationType {
		public AGG_TYPE_MAX() {
			this.type = AGG_TYPE_MAX;
		}
	}

	private static final String AGG_TYPE_AVG = "AVG";

	public static class AGG_TYPE_AVG extends AggregationType {
		public AGG_TYPE_AVG() {
			this.type = AGG_TYPE_AVG;
		}
	}

	private static final String AGG_TYPE_COUNT = "COUNT";

	public static class AGG_TYPE_COUNT extends AggregationType {
		public AGG_TYPE_COUNT() {
			this.type = AGG_TYPE_COUNT;
		}
	}

	private static final String AGG_TYPE_COUNT_DISTINCT = "COUNT_DISTINCT";

	public static class AGG_TYPE_COUNT_DISTINCT extends AggregationType {
		public AGG_TYPE_COUNT_DISTINCT() {
			this.type = AGG_TYPE_COUNT_DISTINCT;
		}
	}

	private static final String AGG_TYPE_AVG_DISTINCT = "AVG_DISTINCT";

	public static class AGG_TYPE_AVG_DISTINCT extends AggregationType {
		public AGG_TYPE_AVG_DISTINCT() {
			this.type = AGG_TYPE_AVG_DISTINCT;
		}
	}

	private static final String AGG_TYPE_SUM_DISTINCT = "SUM_DISTINCT";

	public static class AGG_TYPE_SUM_DISTINCT extends AggregationType {
		public AGG_TYPE_SUM_DISTINCT() {
			this.type = AGG_TYPE_SUM_DISTINCT;
		}
	}

	/**
	 * Every call builds a new object, and because equals is not overridden, two results of the
	 * same factory are not equal.
	 */
	public static AGG_TYPE_SUM_DISTINCT AGG_TYPE_SUM_DISTINCT() {
		return new AGG_TYPE_SUM_DISTINCT();
	}

	public static AGG_TYPE_AVG_DISTINCT AGG_TYPE_AVG_DISTINCT() {
		return new AGG_TYPE_AVG_DISTINCT();
	}

	public static AGG_TYPE_COUNT_DISTINCT AGG_TYPE_COUNT_DISTINCT() {
		return new AGG_TYPE_COUNT_DISTINCT();
	}

	public static AGG_TYPE_COUNT AGG_TYPE_COUNT() {
		return new AGG_TYPE_COUNT();
	}

	public static AGG_TYPE_AVG AGG_TYPE_AVG() {
		return new AGG_TYPE_AVG();
	}

	public static AGG_TYPE_MAX AGG_TYPE_MAX() {
		return new AGG_TYPE_MAX();
	}

	public static AGG_TYPE_MIN AGG_TYPE_MIN() {
		return new AGG_TYPE_MIN();
	}

	public static AGG_TYPE_SUM AGG_TYPE_SUM() {
		return new AGG_TYPE_SUM();
	}
}
