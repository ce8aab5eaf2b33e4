package com.oracle.e1.aisclient.aggregation;

import com.oracle.e1.aisclient.AISClientCapability;
import com.oracle.e1.aisclient.CapabilityException;
import com.oracle.e1.aisclient.LoginEnvironment;

import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * orderBy node definition under a dataRequest to specify sorting keys.
 * Optional.
 * 
 */
public class FormServiceOrderBy {

	private ArrayList<AggregationItem> orderBy = new ArrayList<AggregationItem>();

	/**
	 * Normally should not be used. There is no easy way to construct this
	 * without the formServiceEvent, and if you manually add it, there is no
	 * validation that it is valid or used correctly.
	 * 
	 * @throws CapabilityException
	 */
	FormServiceOrderBy() throws CapabilityException {
	}

	/**
	 * Normally should not be used. There is no easy way to construct this
	 * without the formServiceEvent, and if you manually add it, there is no
	 * validation that it is valid or used correctly.
	 * 
	 * @param environment
	 * @throws CapabilityException
	 */
	public FormServiceOrderBy(LoginEnvironment environment)
			throws CapabilityException {

		if (!AISClientCapability.isCapabilityAvailable(environment,
				"formServiceOrderBy")
				&& !AISClientCapability.isCapabilityAvailable(environment,
						"dataServiceOrderBy")) {
			Logger.getLogger("AISClient").finest(
					"DataRequest Constructor formServiceOrderBy or formServiceOrderBy Not Available");
			throw new CapabilityException(
					"formServiceOrderBy or formServiceOrderBy -- Capability Not Specified or Not Available on Server, you must include the usedCapabilities");
		}

	}

	/**
	 * If formServiceEvent/formServiceOrderBy/usedCapabilities includes the
	 * adapter's formServiceOrderBy feature, one can order the data output
	 * specifying the columns or aggregations to be ordered.
	 * 
	 * @param controlId
	 *            Use only the column id, aggregation type will be added on to
	 *            the column id.
	 * @param aggregationType
	 *            Aggregation type to order by
	 * @param orderDirection
	 *            Ascending or Descending
	 */
	public void addAggregationOrderBy(String controlId, String aggregationType,
			OrderByDirection orderDirection) {
		this.orderBy.add(new AggregationItem(controlId + "["
				+ aggregationType + "]", orderDirection.direction, true));
	}

	/**
	 * Not to be used. Merely allows JSON "unmarshal" from within the
	 * DataRequest, and is not intended for direct use.
	 */
	protected void setSingleOrderBy(AggregationItem orderByItem) {
		if (this.orderBy == null)
			this.orderBy = new ArrayList<AggregationItem>();
		this.orderBy.add(orderByItem);
	}

	/**
	 * Not to be used. Merely allows JSON "unmarshal" from within the
	 * DataRequest, and is not intended for direct use.
	 */
	public ArrayList<AggregationItem> getOrderBy() {
		return orderBy;
	}

	/**
	 * Not to be used outside. Merely allows JSON "marshal" from within
	 * DataRequest, and is not intended for direct use.
	 */
	protected void setOrderBy(ArrayList<AggregationItem> orderBy) {
		this.orderBy = orderBy;
	}

}
