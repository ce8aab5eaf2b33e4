package com.welsara.cantara.extension.core;

import com.welsara.cantara.schema.plan.Message;

/**
 * A simple concrete implementation of ExtensionResponse, just the parent and no extra fields
 *
 */
public class SimpleExtensionResponse extends ExtensionResponse {

    public SimpleExtensionResponse(String name, Message message) {
        super(name, message);
    }
    
}
