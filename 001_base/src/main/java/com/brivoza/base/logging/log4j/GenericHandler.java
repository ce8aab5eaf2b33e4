package com.brivoza.base.logging.log4j;

import com.brivoza.base.logging.LogOutputHandler;

import java.util.logging.Handler;

/**
 * A handler of the E1 log writing to an output of the subclass's choosing.
 */
public abstract class GenericHandler extends Handler implements LogOutputHandler {

    public void closeHandler() {
        flush();
        close();
    }
}
