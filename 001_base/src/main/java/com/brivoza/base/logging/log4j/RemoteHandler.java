package com.brivoza.base.logging.log4j;

import com.brivoza.base.logging.LogOutputHandler;

import java.util.logging.Handler;

/**
 * A handler that sends the E1 log to a remote target; the target's connection is the subclass's.
 */
public abstract class RemoteHandler extends Handler implements LogOutputHandler {

    public void closeHandler() {
        flush();
        close();
    }
}
