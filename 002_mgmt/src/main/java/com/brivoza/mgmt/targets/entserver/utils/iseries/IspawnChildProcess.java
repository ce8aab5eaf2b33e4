package com.brivoza.mgmt.targets.entserver.utils.iseries;

/**
 * A command run as a child process for an enterprise server. ProcessIseriesCommands implements it; nothing in
 * this code base calls a child process through this type, so it declares no members of its own.
 */
public interface IspawnChildProcess {
}
