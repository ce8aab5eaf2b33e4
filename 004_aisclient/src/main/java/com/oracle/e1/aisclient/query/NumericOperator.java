package com.oracle.e1.aisclient.query;

/**
 * Numeric comparison operator of a query or having condition.
 * 
 */
public class NumericOperator {
	protected String operator;

	public String getOperator() {
		return operator;
	}

	public static class NUM_OP_EQUAL extends NumericOperator {
		public NUM_OP_EQUAL() {
			this.operator = "EQUAL";
		}
	}

	public static class NUM_OP_NOT_EQUAL extends NumericOperator {
		public NUM_OP_NOT_EQUAL() {
			this.operator = "NOT_EQUAL";
		}
	}

	public static class NUM_OP_LESS extends NumericOperator {
		public NUM_OP_LESS() {
			this.operator = "LESS";
		}
	}

	public static class NUM_OP_LESS_EQUAL extends NumericOperator {
		public NUM_OP_LESS_EQUAL() {
			this.operator = "LESS_EQUAL";
		}
	}

	public static class NUM_OP_GREATER extends NumericOperator {
		public NUM_OP_GREATER() {
			this.operator = "GREATER";
		}
	}

	public static class NUM_OP_GREATER_EQUAL extends NumericOperator {
		public NUM_OP_GREATER_EQUAL() {
			this.operator = "GREATER_EQUAL";
		}
	}

	public static NUM_OP_EQUAL NUM_OP_EQUAL() {
		return new NUM_OP_EQUAL();
	}

	public static NUM_OP_NOT_EQUAL NUM_OP_NOT_EQUAL() {
		return new NUM_OP_NOT_EQUAL();
	}

	public static NUM_OP_LESS NUM_OP_LESS() {
		return new NUM_OP_LESS();
	}

	public static NUM_OP_LESS_EQUAL NUM_OP_LESS_EQUAL() {
		return new NUM_OP_LESS_EQUAL();
	}

	public static NUM_OP_GREATER NUM_OP_GREATER() {
		return new NUM_OP_GREATER();
	}

	public static NUM_OP_GREATER_EQUAL NUM_OP_GREATER_EQUAL() {
		return new NUM_OP_GREATER_EQUAL();
	}
}
