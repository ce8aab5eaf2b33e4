/*
 * Aggregates transaction statistics for one id and time frame: transaction and error counts, a
 * timestamp, and a running sum of response times. An average and an error rate are derived from
 * these on demand. The XML mapping writes id, timeFrame, avg, transactionCount, errorCount and
 * timestamp as required attributes. The average is stored in avg only when getAverageResponseTime
 * runs, so getAvg returns zero or an older value until then.
 */
package com.welsara.cantara.base.datastore;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name="TransactionMeasure")
public class TransactionMeasure implements Serializable {
	@XmlAttribute(name="id", required=true)
	private String id;
	@XmlAttribute(name="timeFrame", required=true)
	private long timeFrame;
	@XmlAttribute(name="avg", required=true)
	private long avg;
	@XmlAttribute(name="transactionCount", required=true)
	private long transactionCount;
	@XmlAttribute(name="errorCount", required=true)
	private long errorCount;
	@XmlAttribute(name="timestamp", required=true)
	private long timestamp;
	private long responseTimeSumation;

	public TransactionMeasure() {
		this("", 0, 0, 0, 0, 0);
	}

	/**
	 * The fifth argument seeds the response-time sum, not avg.
	 */
	public TransactionMeasure(String id, long timeFrame, long transactionCount, long errorCount, long responseTime, long timestamp) {
		this.id = id;
		this.timestamp = timestamp;
		this.timeFrame = timeFrame;
		this.transactionCount = transactionCount;
		this.errorCount = errorCount;
		responseTimeSumation = responseTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getTimeFrame() {
		return timeFrame;
	}

	public void setTimeFrame(long timeFrame) {
		this.timeFrame = timeFrame;
	}

	/**
	 * Uses integer division, so the result is truncated: a sum of 1050 over 4 transactions stores
	 * and returns 262. With no transactions or no summed time, the prior avg is returned
	 * unchanged.
	 */
	public long getAverageResponseTime() {
		if (transactionCount > 0 && responseTimeSumation > 0) {
			avg = responseTimeSumation / transactionCount;
		}
		return avg;
	}

	public long getTransactionCount() {
		return transactionCount;
	}

	public void setTransactionCount(long transactionCount) {
		this.transactionCount = transactionCount;
	}

	public void increaseTransactionCount() {
		this.transactionCount++;
	}

	public void increaseErrorCount() {
		this.errorCount++;
	}

	/**
	 * Changes only the sum; the average divides by whatever transactionCount holds when it is
	 * read.
	 */
	public void addResponseTimeToSumation(long responseTime) {
		responseTimeSumation += responseTime;
	}

	public long getAvg() {
		return avg;
	}

	public void setAvg(long avg) {
		this.avg = avg;
	}

	public long getErrorCount() {
		return errorCount;
	}

	public void setErrorCount(long errorCount) {
		this.errorCount = errorCount;
	}

	/**
	 * Percent of failed transactions; for example, 3 errors in 12 gives 25.0. With zero
	 * transactions it reports 100 if any error was counted and 0 otherwise, which avoids a
	 * division by zero.
	 */
	public double getErrorRate() {
		if (transactionCount > 0) {
			return ((double) errorCount/transactionCount)*100;
		} else if (errorCount > 0) {
			return 100;
		}
		return 0;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
