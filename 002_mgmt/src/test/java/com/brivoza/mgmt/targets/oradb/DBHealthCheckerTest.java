package com.brivoza.mgmt.targets.oradb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.brivoza.mgmt.HealthChecker;
import com.brivoza.mgmt.agent.E1Agent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The database health check, loaded by name, against H2 in Oracle mode playing the Oracle database. */
class DBHealthCheckerTest {

    static final String URL = "jdbc:h2:mem:e1db;MODE=Oracle;NON_KEYWORDS=LIMIT,VALUE;DB_CLOSE_DELAY=-1";

    @TempDir
    static File home;
    static Connection dba;
    static ORAdb db;

    @BeforeAll
    static void oracle() throws Exception {
        E1Agent.start(home, "linux");
        dba = DriverManager.getConnection(URL, "system", "manager");
        Map<String, Boolean> flags = new LinkedHashMap<String, Boolean>();
        flags.put("SHARED", true);
        flags.put("PROD", true);
        flags.put("DEV", false);
        db = new ORAdb("db1", URL, "system", "manager", flags);
        Files.write(new File(E1Agent.getAgent().getTargetsDirectory(), "db1/scf-manifest.xml").toPath(),
                "<scf-manifest version=\"920\"/>".getBytes(StandardCharsets.UTF_8));
    }

    @BeforeEach
    void healthyDictionary() throws Exception {
        sql("drop all objects",
            "create table dba_users(username varchar(30), account_status varchar(32), default_tablespace varchar(30))",
            "insert into dba_users values ('SYSTEM','OPEN','SYSTEM'), ('JDE','OPEN','USERS'), ('SY920','OPEN','SYB920T'),"
                + " ('SVM920','OPEN','SVMB920T'), ('OL920','OPEN','OLB920T'), ('DD920','OPEN','DDB920T'), ('PD920','OPEN','PDB920T'),"
                + " ('PRODDTA','OPEN','PRODDTAT'), ('PRODCTL','OPEN','PRODCTLT')",
            "create table dba_all_tables(owner varchar(30), table_name varchar(30))",
            "insert into dba_all_tables values ('SY920','F98OWSEC')",
            "create schema SY920",
            "create table SY920.F98OWSEC(SCUSER varchar(10), SCSECUSR varchar(10), SCSECF1 varchar(1))",
            "insert into SY920.F98OWSEC values ('JDE','JDE',' ')",
            "create table dba_profiles(profile varchar(30), resource_name varchar(32), limit varchar(40))",
            "insert into dba_profiles values ('DEFAULT','PASSWORD_LIFE_TIME','UNLIMITED')",
            "create table v$database(log_mode varchar(12))",
            "insert into v$database values ('ARCHIVELOG')",
            "create table v$parameter(name varchar(80), value varchar(512))",
            "insert into v$parameter values ('processes','300'), ('filesystemio_options','SETALL')");
    }

    @AfterAll
    static void close() throws Exception {
        sql("drop all objects");
        dba.close();
    }

    @Test
    void healthyDatabasePassesAllFourChecks() throws Exception {
        List<Map<String, String>> result = checker(db).check(null, null, null);

        assertEquals(4, result.size());
        assertEquals(List.of("Connection", "Configuration", "Schema Deployment", "E1 User Account"),
                result.stream().map(r -> r.get(HealthChecker.HEALTH_TASK_NAME)).toList());
        result.forEach(r -> assertEquals("Passed", r.get(HealthChecker.HEALTH_TASK_STATUS), r.toString()));
        Map<String, String> configuration = result.get(1);
        assertEquals("300", configuration.get(HealthChecker.DB_PROCESS_COUNT));
        assertEquals("SETALL", configuration.get(HealthChecker.DB_FILEIO_OPTION));
        assertEquals("ARCHIVELOG", configuration.get(HealthChecker.DB_ARCHLOG_OPTION));
        assertEquals("UNLIMITED", configuration.get(HealthChecker.DB_PWD_LIFETIME));
        assertNull(configuration.get(HealthChecker.HEALTH_TASK_WARNING_MESSAGE));
        assertEquals("[SY920, SVM920, OL920, DD920, PD920, PRODDTA, PRODCTL]", result.get(2).get("Schemas"));
    }

    @Test
    void unhealthyDatabaseFailsOrWarnsWhereTheCodeSays() throws Exception {
        sql("update v$database set log_mode = 'NOARCHIVELOG'", "update dba_profiles set limit = '180'",
            "delete from dba_users where username = 'PRODCTL'", "update dba_users set account_status = 'LOCKED' where username = 'JDE'");
        List<Map<String, String>> result = checker(db).check(null, null, null);

        assertEquals("Passed", result.get(1).get("Result"));
        assertEquals("Password profile lifetime not set to UNLIMITED", result.get(1).get("Warning"));
        assertEquals("NOARCHIVELOG", result.get(1).get("Log Mode"));
        assertEquals("Failed", result.get(2).get("Result"));
        assertEquals("Schema PRODCTL does not exist", result.get(2).get("Message"));
        assertEquals("Failed", result.get(3).get("Result"));
        assertEquals("Account status for JDE is LOCKED", result.get(3).get("Message"));
    }

    @Test
    void failedConnectionGivesOnlyTheConnectionCheckAlsoAfterAGoodOne() throws Exception {
        DBHealthChecker checker = checker(db);
        assertEquals(4, checker.check(null, null, null).size());

        checker.setORAdb(new ORAdb("db1", URL, "system", "wrong password", db.getSchemaFlags()));
        List<Map<String, String>> result = checker.check(null, null, null);
        assertEquals(1, result.size());
        assertEquals("Failed", result.get(0).get("Result"));
        assertEquals("Unable to establish DB Connection", result.get(0).get("Message"));
    }

    private static DBHealthChecker checker(ORAdb oradb) throws Exception {
        HealthChecker checker = (HealthChecker) Class.forName(HealthChecker.DB_SERVER_HEALTH_CHECKER).getDeclaredConstructor().newInstance();
        ((DBHealthChecker) checker).setORAdb(oradb);
        return (DBHealthChecker) checker;
    }

    private static void sql(String... statements) throws Exception {
        try (Statement stmt = dba.createStatement()) {
            for (String s : statements)
                stmt.execute(s);
        }
    }
}
