package com.brivoza.base.logging;

/**
 * An output of the E1 logging. The concrete ones are java.util.logging Handlers; the name of a per-user
 * handler is the user it logs for.
 */
public interface LogOutputHandler {

    String getName();
}
