package com.brivoza.mgmt.components;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brivoza.mgmt.agent.E1Agent;

import java.io.File;
import java.io.FileNotFoundException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** JDBC driver components against the agent's components folder. */
class JDBCDriverComponentTest {

    @TempDir
    File home;

    @Test
    void knownTypesNeedAllTheirJarsAndUnknownTypesAreRefused() throws Exception {
        File components = E1Agent.start(home, "linux").getComponentsDir();
        new File(components, "ojdbc8.jar").createNewFile();
        new File(components, "db2jcc.jar").createNewFile();

        JDBCDriverComponent oracle = new JDBCDriverComponent("oracle18");
        assertEquals("oracle18", oracle.getDriverType());
        assertArrayEquals(new String[] { "ojdbc8.jar" }, oracle.getRequiredDriverFiles());
        assertEquals("oracle.jdbc.driver.OracleDriver", JDBCDriverComponent.getImplementationClass(oracle.getDriverType()));

        assertThrows(FileNotFoundException.class, () -> new JDBCDriverComponent("oracle16"));
        // db2jcc_license_cu.jar is missing
        assertThrows(FileNotFoundException.class, () -> new JDBCDriverComponent("udb414_15"));
        new File(components, "db2jcc_license_cu.jar").createNewFile();
        assertEquals("com.ibm.db2.jcc.DB2Driver", JDBCDriverComponent.getImplementationClass(new JDBCDriverComponent("udb414_15").getDriverType()));

        assertThrows(IllegalArgumentException.class, () -> new JDBCDriverComponent("bogus"));
    }
}
