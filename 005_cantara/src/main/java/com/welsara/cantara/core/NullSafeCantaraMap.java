/*
 * Wraps a naturally ordered TreeMap so that null keys are skipped instead of failing, logging each
 * skip at debug level with the map's identifier.
 */
package com.welsara.cantara.core;

import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A sorted TreeMap that ignores null keys on get and put, returning null instead.
 *
 */
public class NullSafeCantaraMap<K, V> extends TreeMap<K, V> {

    private static final Logger log = LoggerFactory.getLogger(NullSafeCantaraMap.class);
    
    /**
     * Used only in the log messages, to tell apart which map saw the null key.
     */
    private final String identifier;
    
    @Override
    public V get(Object key) {
        
        // A naturally ordered TreeMap would throw NullPointerException here, so a null key reads
        // as an absent key.
        if (key == null) {
            log.debug("get:: key is null, returning null in map {}", identifier);
            return null;
        } else {
            return super.get(key);
        }
        
    }
    
    @Override
    public V put(K key, V value) {
        
        // Nothing is stored, and the null return looks the same as "no previous value".
        if (key == null) {
            log.debug("put:: key is null, returning null in map {}", identifier);
            return null;
        } else {
            return super.put(key, value);
        }
        
    }
    
    public NullSafeCantaraMap(Map<K, V> m, String identifier) {
        super(m);
        this.identifier = identifier;
    }
    
}
