package examples;

import com.brivoza.mgmt.HealthChecker;
import com.brivoza.mgmt.agent.DigestMD5ServerCallbackHandler;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.components.JDBCDriverComponent;
import com.brivoza.mgmt.security.UserManager;
import com.brivoza.mgmt.targets.oradb.DBHealthChecker;
import com.brivoza.mgmt.targets.oradb.ORAdb;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.management.ObjectName;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.sasl.RealmCallback;
import javax.security.sasl.Sasl;
import javax.security.sasl.SaslClient;
import javax.security.sasl.SaslException;
import javax.security.sasl.SaslServer;

/**
 * Plays the management agent for three of its services. First the database health check, loaded by the name
 * {@link HealthChecker#DB_SERVER_HEALTH_CHECKER} names, run against an Oracle database (default: H2 in Oracle mode in
 * memory, filled with the dictionary views and the F98OWSEC table the checks read). Then JDBC driver components built
 * on the agent's components folder (default: one made with empty driver jars) and registered in the JDK's MBeanServer.
 * Last, DIGEST-MD5 logins of the JDK's SASL client to a SASL server with the agent's callback handler, for a user of the
 * UserManager stand-in: the right password, then a wrong one.
 * <p>
 * Run: {@code java -cp ... examples.MgmtAgentServices [jdeHome [jdbcUrl user password]]} (default: a new temporary folder).
 */
public class MgmtAgentServices {

    public static void main(String[] args) throws Exception {
        boolean madeHome = args.length == 0;
        File home = madeHome ? Files.createTempDirectory("e1agent").toFile() : new File(args[0]);
        E1Agent agent = E1Agent.start(home, "linux");
        System.out.println("agent home: " + agent.getJdeHome());

        // An Oracle database target, checked by the health checker the agent loads by name.
        boolean madeDb = args.length < 4;
        String url = madeDb ? "jdbc:h2:mem:e1db;MODE=Oracle;NON_KEYWORDS=LIMIT,VALUE;DB_CLOSE_DELAY=-1" : args[1];
        ORAdb db = new ORAdb("db1", url, madeDb ? "system" : args[2], madeDb ? "manager" : args[3], Map.of("SHARED", true));
        if (madeDb) {
            try (Connection dba = DriverManager.getConnection(url, "system", "manager"); Statement stmt = dba.createStatement()) {
                for (String sql : new String[] {
                        "create table dba_users(username varchar(30), account_status varchar(32), default_tablespace varchar(30))",
                        "insert into dba_users values ('SYSTEM','OPEN','SYSTEM'), ('JDE','OPEN','USERS'), ('SY920','OPEN','SYB920T'),"
                                + " ('SVM920','OPEN','SVMB920T'), ('OL920','OPEN','OLB920T'), ('DD920','OPEN','DDB920T')",
                        "create table dba_all_tables(owner varchar(30), table_name varchar(30))",
                        "insert into dba_all_tables values ('SY920','F98OWSEC')",
                        "create schema SY920",
                        "create table SY920.F98OWSEC(SCUSER varchar(10), SCSECUSR varchar(10), SCSECF1 varchar(1))",
                        "insert into SY920.F98OWSEC values ('JDE','JDE',' ')",
                        "create table dba_profiles(profile varchar(30), resource_name varchar(32), limit varchar(40))",
                        "insert into dba_profiles values ('DEFAULT','PASSWORD_LIFE_TIME','180')",
                        "create table v$database(log_mode varchar(12))",
                        "insert into v$database values ('ARCHIVELOG')",
                        "create table v$parameter(name varchar(80), value varchar(512))",
                        "insert into v$parameter values ('processes','300'), ('filesystemio_options','SETALL')" }) {
                    stmt.execute(sql);
                }
            }
            // The release of the shared schemas, as the agent keeps it for the instance.
            Files.write(new File(agent.getTargetsDirectory(), "db1/scf-manifest.xml").toPath(), "<scf-manifest version=\"920\"/>".getBytes(StandardCharsets.UTF_8));
        }
        HealthChecker checker = (HealthChecker) Class.forName(HealthChecker.DB_SERVER_HEALTH_CHECKER).getDeclaredConstructor().newInstance();
        ((DBHealthChecker) checker).setORAdb(db);
        System.out.println("health check of " + url + " by " + checker.getClass().getName() + ":");
        for (Map<String, String> result : checker.check("db1", "oradb", "agent1")) {
            System.out.println("  " + new TreeMap<String, String>(result));
        }

        // The JDBC drivers whose jars are in the components folder.
        if (madeHome) {
            for (String jar : new String[] { "ojdbc8.jar", "sqljdbc42.jar", "db2jcc4.jar", "jt400.jar", "jt40016.jar" }) {
                new File(agent.getComponentsDir(), jar).createNewFile();
            }
        }
        System.out.println("JDBC drivers on " + agent.getComponentsDir() + ":");
        List<String> notBuilt = new ArrayList<String>();
        for (String type : JDBCDriverComponent.DRIVER_TYPES) {
            try {
                JDBCDriverComponent driver = new JDBCDriverComponent(type);
                ObjectName name = new ObjectName("jde:type=component,name=" + type);
                Server.getServer().getRegistry().registerComponent(driver, name, JDBCDriverComponent.TARGET_TYPE);
                System.out.println("  " + name + ": " + Arrays.toString(driver.getRequiredDriverFiles()) + ", driver class "
                        + JDBCDriverComponent.getImplementationClass((String) Server.getServer().getMBeanServer().getAttribute(name, "driverType")));
            } catch (FileNotFoundException e) {
                notBuilt.add(type);
            }
        }
        System.out.println("  not built (jars missing): " + notBuilt);

        // The agent's JMX connector authenticates with DIGEST-MD5 against the users of its UserManager.
        UserManager.getInstance().addUser("jde_admin", E1AgentUtils.EncodeBufferV1("welcome1"));
        for (String password : new String[] { "welcome1", "wrong" }) {
            try {
                System.out.println("login jde_admin/" + password + ": logged in as " + login("jde_admin", password).getAuthorizationID());
            } catch (SaslException e) {
                System.out.println("login jde_admin/" + password + ": refused (" + e.getMessage() + ")");
            }
        }
    }

    private static SaslServer login(String user, String password) throws Exception {
        SaslServer server = Sasl.createSaslServer("DIGEST-MD5", "jmx", "127.0.0.1", Map.of(), new DigestMD5ServerCallbackHandler());
        SaslClient client = Sasl.createSaslClient(new String[] { "DIGEST-MD5" }, null, "jmx", "127.0.0.1", Map.of(), (Callback[] callbacks) -> {
            for (Callback cb : callbacks) {
                if (cb instanceof NameCallback)
                    ((NameCallback) cb).setName(user);
                else if (cb instanceof PasswordCallback)
                    ((PasswordCallback) cb).setPassword(password.toCharArray());
                else if (cb instanceof RealmCallback)
                    ((RealmCallback) cb).setText(((RealmCallback) cb).getDefaultText());
            }
        });
        byte[] response = client.evaluateChallenge(server.evaluateResponse(new byte[0]));
        client.evaluateChallenge(server.evaluateResponse(response));
        return server;
    }
}
