package com.oracle.e1.aisclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.oracle.e1.aisclient.aggregation.AggregationResponseHelper;
import com.oracle.e1.aisclient.aggregation.AggregationType;

import org.junit.jupiter.api.Test;

/** Aggregate values out of AIS data-service responses. */
class AggregationResponseHelperTest {

    @Test
    void readsAggregateValuesAndCounts() throws Exception {
        String single = "{\"ds_F0101\":{\"output\":[{\"AN8_SUM\":123,\"AN8_MAX\":99,\"COUNT\":5}]}}";
        assertEquals(123, AggregationResponseHelper.getSimpleAggregateValue(single, "F0101",
                AggregationType.AGG_TYPE_SUM(), "AN8").intValue());
        assertEquals(5, AggregationResponseHelper.getCount(single, "F0101"));
        String batch = "{\"ds_2_F4211\":{\"output\":[{\"UPRC_AVG\":9.5,\"COUNT\":3},{\"UPRC_AVG\":1.5}]}}";
        assertEquals(9.5, AggregationResponseHelper.getSimpleAggregateValueBatch(batch, "F4211", 2,
                AggregationType.AGG_TYPE_AVG(), "UPRC").doubleValue());
        assertEquals(3, AggregationResponseHelper.getCountBatch(batch, "F4211", 2));
        assertEquals(2, AggregationResponseHelper.getAggregateValuesArrayBatch(batch, "F4211", 2).size());
        assertNull(AggregationResponseHelper.getSimpleAggregateValue(single, "F4211", AggregationType.AGG_TYPE_SUM(), "AN8"));
    }

    @Test
    void emptyOutputGivesNullAndZeroCount() throws Exception {
        String empty = "{\"ds_F0101\":{\"output\":[]}}";
        assertNull(AggregationResponseHelper.getSimpleAggregateValue(empty, "F0101", AggregationType.AGG_TYPE_SUM(), "AN8"));
        assertEquals(0, AggregationResponseHelper.getCount(empty, "F0101"));
        assertEquals(0, AggregationResponseHelper.getCountBatch("{\"ds_1_F0101\":{\"output\":[]}}", "F0101", 1));
    }
}
