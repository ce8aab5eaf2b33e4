/*
 * Contract for running a CantaraReport for a session from a ReportRequest, returning a
 * ReportResponse or failing with TransactionException; calledFrom is a caller-supplied string.
 */
package com.welsara.cantara.core;

import com.welsara.cantara.core.exceptions.TransactionException;
import com.welsara.cantara.core.session.SessionData;
import com.welsara.cantara.schema.component.CantaraReport;
import com.welsara.cantara.schema.plan.ReportRequest;
import com.welsara.cantara.schema.plan.ReportResponse;

public interface ReportProvider {

	ReportResponse executeReport(SessionData sessionData, ReportRequest reportRequest, CantaraReport report, String calledFrom)
			throws TransactionException;
}
