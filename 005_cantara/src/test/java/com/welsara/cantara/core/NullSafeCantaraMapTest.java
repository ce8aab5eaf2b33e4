package com.welsara.cantara.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class NullSafeCantaraMapTest {

    @Test
    void aCopyLeavesOutTheNullKeyOfItsSource() {
        Map<String, String> source = new HashMap<>();
        source.put(null, "none");
        source.put("JDV920", "development");
        NullSafeCantaraMap<String, String> map = new NullSafeCantaraMap<>(source, "environments");
        assertEquals(Map.of("JDV920", "development"), map);
        assertNull(map.get(null));
    }
}
