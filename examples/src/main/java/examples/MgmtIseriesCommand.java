package examples;

import com.brivoza.mgmt.targets.entserver.utils.iseries.ProcessIseriesCommands;

/**
 * Runs a CL command on an IBM i through jt400, as the agent does for an enterprise server on IBM i, and
 * prints what the command reported. It needs an IBM i host (its sign-on, command and print servers); without one
 * the class logs the error it met (an IOException when nothing answers) and nothing is printed as output.
 * <p>
 * Run: {@code java -Djava.awt.headless=true -cp ... examples.MgmtIseriesCommand [host user password "command" [lib ...]]}
 * (default: 127.0.0.1, where no IBM i answers, and {@code CRTLIB LIB(E1TEST)}).
 */
public class MgmtIseriesCommand {

    public static void main(String[] args) throws Exception {
        String[] host = args.length >= 3 ? new String[] { args[0], args[1], args[2] } : new String[] { "127.0.0.1", "JDE", "JDE" };
        String command = args.length >= 4 ? args[3] : "CRTLIB LIB(E1TEST)";
        String[] libraries = args.length > 4 ? java.util.Arrays.copyOfRange(args, 4, args.length) : null;

        ProcessIseriesCommands process = new ProcessIseriesCommands(host, command, null, 60000L, libraries);
        try {
            process.spawnChildProcess();
            System.out.println("output of " + command + " on " + host[0] + ":\n" + process.getOutputFromProcess());
            System.out.println("errors:\n" + process.getErrorsFromProcess());
        } finally {
            process.cleanUp();
        }
    }
}
