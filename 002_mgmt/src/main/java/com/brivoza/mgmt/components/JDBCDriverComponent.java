package com.brivoza.mgmt.components;

import com.brivoza.mgmt.agent.E1Agent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class that represents a JDBC Driver type.
 * 
 */
public class JDBCDriverComponent extends ManagedComponent
{
    private static final Logger logger = Logger.getLogger(JDBCDriverComponent.class.getName());

    // PUBLIC TYPE AND CATEGORY CONSTANTS
    public static final String TARGET_TYPE = "jdbc_component";

    // DRIVER TYPE CONSTANTS
    public static final String DRIVER_TYPE_ORACLE_JDK_12_13 = "oracle12_13";
    public static final String DRIVER_TYPE_ORACLE_JDK_14 = "oracle14";
    public static final String DRIVER_TYPE_ORACLE_JDK_15 = "oracle15";
    public static final String DRIVER_TYPE_ORACLE_JDK_16 = "oracle16";
    public static final String DRIVER_TYPE_ORACLE_JDK_17 = "oracle17";
    public static final String DRIVER_TYPE_ORACLE_JDK_18 = "oracle18";
    public static final String DRIVER_TYPE_SQL_JDK_14_15 = "sql14_15";
    public static final String DRIVER_TYPE_SQL_JDK_16 = "sql16";
    public static final String DRIVER_TYPE_SQL_JDK_17 = "sql17";
    public static final String DRIVER_TYPE_SQL_JDK_18 = "sql18";
    public static final String DRIVER_TYPE_UDB2_JDK_14_15 = "udb214_15";
    public static final String DRIVER_TYPE_UDB4_JDK_14_15 = "udb414_15";
    public static final String DRIVER_TYPE_UDB_JDK_16 = "udb16";
    public static final String DRIVER_TYPE_AS400_DB2_JDK_14_15 = "as400.db214_15";
    public static final String DRIVER_TYPE_AS400_DB2_JDK_16 = "as400.db216";

    // implementation classes
    public static final String ORACLE_IMPLEMENTATION_CLASS = "oracle.jdbc.driver.OracleDriver";
    public static final String AS400_IMPLEMENTATION_CLASS = "com.ibm.as400.access.AS400JDBCDriver";
    public static final String SQL_IMPLEMENTATION_CLASS = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
    public static final String DB2_TYPE2_IMPLEMENTATION_CLASS = "COM.ibm.db2.jdbc.app.DB2Driver";
    public static final String DB2_TYPE4_IMPLEMENTATION_CLASS = "com.ibm.db2.jcc.DB2Driver";

    public static final String[] DRIVER_TYPES =
    { DRIVER_TYPE_ORACLE_JDK_12_13, DRIVER_TYPE_ORACLE_JDK_14, DRIVER_TYPE_ORACLE_JDK_15, DRIVER_TYPE_ORACLE_JDK_16, DRIVER_TYPE_ORACLE_JDK_17, DRIVER_TYPE_ORACLE_JDK_18, DRIVER_TYPE_SQL_JDK_14_15,
            DRIVER_TYPE_SQL_JDK_16, DRIVER_TYPE_SQL_JDK_17, DRIVER_TYPE_SQL_JDK_18, DRIVER_TYPE_UDB2_JDK_14_15, DRIVER_TYPE_UDB4_JDK_14_15, DRIVER_TYPE_UDB_JDK_16, DRIVER_TYPE_AS400_DB2_JDK_14_15, DRIVER_TYPE_AS400_DB2_JDK_16 };

    // PRIVATE MEMBER VARIABLES
    private String driverType = null;

    /**
     * Constructor specifying the driver type.
     * 
     * @param driverType The type of JDBC driver represented by the
     *                   JDBCDriverComponent.
     * @throws FileNotFoundException If the driver type is valid but the
     *                               required files for the driver type cannot
     *                               be found in the agent's components
     *                               directory.
     */
    public JDBCDriverComponent(final String driverType) throws FileNotFoundException
    {
        super(TARGET_TYPE, driverType, driverType, null, null, null, null);

        // set the driver type
        this.setDriverType(driverType);

        // validate the required files for the JDBC driver exist
        boolean isValid = true;
        for (int i = 0; i < this.getRequiredDriverFiles().length; i++)
        {
            final File driverFile = new File(E1Agent.getAgent().getComponentsDir(), this.getRequiredDriverFiles()[i]);
            isValid = isValid && driverFile.exists() && driverFile.canRead();
        }

        if (!isValid)
        {
            throw new FileNotFoundException("The required files for driver type '" + driverType + "' could not be found in the components directory.");
        }
    }

    /**
     * Method that sets the driver type.
     *
     * @param driverType The type of driver represented.
     * @throws IllegalArgumentException If an invalid driver type is specified.
     */
    public void setDriverType(final String driverType)
    {
        if (driverType == null)
        {
            throw new NullPointerException("Invalid driver type specified to setDriverType");
        }

        boolean valid = false;
        for (int i = 0; i < DRIVER_TYPES.length; i++)
        {
            if (driverType.equals(DRIVER_TYPES[i]))
            {
                valid = true;
                break;
            }
        }

        if (!valid)
        {
            final String message = "Invalid driver type '" + driverType + "' specified to setDriverType.";
            logger.log(Level.WARNING, message);
            throw new IllegalArgumentException(message);
        }

        this.driverType = driverType;
    }

    /**
     * Method that retrieves the driver type of the component.
     *
     * @return Driver type of the component.
     */
    public String getDriverType()
    {
        return this.driverType;
    }

    /**
     * Method that retrieves the required files for the component driver type.
     *
     * @return Array of required driver files (empty list if no files could be
     *         retrieved).
     */
    public String[] getRequiredDriverFiles()
    {
        return getRequiredDriverFiles(this.driverType);
    }

    /**
     * Method that retrieves the required driver files for a given driver type.
     *
     * @param driverType The driver type for which required driver files should
     *                   be retrieved.
     * @return Array of files required for the specified driver type.
     * @throws NullPointerException If an invalid driver type is specified.
     */
    public static String[] getRequiredDriverFiles(final String driverType)
    {
        if (driverType == null)
        {
            throw new NullPointerException("Invalid driver type:  'null'");
        }

        if (DRIVER_TYPE_ORACLE_JDK_12_13.equals(driverType))
        {
            return new String[]
            { "classes12.jar" };
        }
        else if (DRIVER_TYPE_ORACLE_JDK_14.equals(driverType))
        {
            return new String[]
            { "ojdbc14.jar" };
        }
        else if (DRIVER_TYPE_ORACLE_JDK_15.equals(driverType))
        {
            return new String[]
            { "ojdbc5.jar" };
        }
        else if (DRIVER_TYPE_ORACLE_JDK_16.equals(driverType))
        {
            return new String[]
            { "ojdbc6.jar" };
        }
        else if (DRIVER_TYPE_ORACLE_JDK_17.equals(driverType))
        {
            return new String[]
            { "ojdbc7.jar" };
        }
        else if (DRIVER_TYPE_ORACLE_JDK_18.equals(driverType))
        {
            return new String[]
            { "ojdbc8.jar" };
        }
        else if (DRIVER_TYPE_AS400_DB2_JDK_14_15.equals(driverType))
        {
            return new String[]
            { "jt400.jar" };
        }
        else if (DRIVER_TYPE_AS400_DB2_JDK_16.equals(driverType))
        {
            return new String[]
            { "jt40016.jar" };
        }
        else if (DRIVER_TYPE_SQL_JDK_14_15.equals(driverType))
        {
            return new String[]
            { "sqljdbc.jar" };
        }
        else if (DRIVER_TYPE_SQL_JDK_16.equals(driverType))
        {
            return new String[]
            { "sqljdbc4.jar" };
        }
        else if (DRIVER_TYPE_SQL_JDK_17.equals(driverType))
        {
            return new String[]
            { "sqljdbc41.jar" };
        }
        else if (DRIVER_TYPE_SQL_JDK_18.equals(driverType))
        {
            return new String[]
            { "sqljdbc42.jar" };
        }
        else if (DRIVER_TYPE_UDB2_JDK_14_15.equals(driverType))
        {
            return new String[]
            { "db2java.zip" };
        }
        else if (DRIVER_TYPE_UDB4_JDK_14_15.equals(driverType))
        {
            return new String[]
            { "db2jcc.jar", "db2jcc_license_cu.jar" };
        }
        else if (DRIVER_TYPE_UDB_JDK_16.equals(driverType))
        {
            return new String[]
            { "db2jcc4.jar" };
        }
        else
        {
            return new String[0];
        }
    }

    /**
     * Method that retrieves a combination of required driver filenames.
     * 
     * @param driverType The driver type for which required driver files should
     *                   be retrieved.
     * @return A colon delimited list of driver files for the specified
     *         driver, or an empty string if no such mapping exists.
     * @throws NullPointerException If an invalid driver type is specified.
     */
    public static String getDriverFileMapping(final String driverType)
    {
        if (driverType == null)
        {
            throw new NullPointerException("Invalid driver type:  'null'");
        }

        if (DRIVER_TYPE_AS400_DB2_JDK_16.equals(driverType))
        {
            return "jt400.jar" + ":" + "jt40016.jar";
        }
        else
        {
            return "";
        }
    }

    /**
     * Method that returns the correct implementation class for the given driver
     * type.
     * 
     * @param driverType The driver type.
     * @return Implementation class matching the specified driver type, or an
     *         empty string if the driver type is unknown.
     * @throws NullPointerException If a null driver type is specified.
     */
    public static String getImplementationClass(final String driverType)
    {
        String implClass = "";

        if (driverType == null)
        {
            throw new NullPointerException("Invalid driver type:  'null'");
        }

        if (DRIVER_TYPE_ORACLE_JDK_12_13.equals(driverType) || DRIVER_TYPE_ORACLE_JDK_14.equals(driverType) || DRIVER_TYPE_ORACLE_JDK_15.equals(driverType)
                || DRIVER_TYPE_ORACLE_JDK_16.equals(driverType) || DRIVER_TYPE_ORACLE_JDK_17.equals(driverType) || DRIVER_TYPE_ORACLE_JDK_18.equals(driverType))
        {
            implClass = ORACLE_IMPLEMENTATION_CLASS;
        }
        else if (DRIVER_TYPE_AS400_DB2_JDK_14_15.equals(driverType) || DRIVER_TYPE_AS400_DB2_JDK_16.equals(driverType))
        {
            implClass = AS400_IMPLEMENTATION_CLASS;
        }
        else if (DRIVER_TYPE_SQL_JDK_14_15.equals(driverType) || DRIVER_TYPE_SQL_JDK_16.equals(driverType) || DRIVER_TYPE_SQL_JDK_17.equals(driverType) || DRIVER_TYPE_SQL_JDK_18.equals(driverType))
        {
            implClass = SQL_IMPLEMENTATION_CLASS;
        }
        else if (DRIVER_TYPE_UDB2_JDK_14_15.equals(driverType))
        {
            implClass = DB2_TYPE2_IMPLEMENTATION_CLASS;
        }
        else if (DRIVER_TYPE_UDB4_JDK_14_15.equals(driverType) || DRIVER_TYPE_UDB_JDK_16.equals(driverType))
        {
            implClass = DB2_TYPE4_IMPLEMENTATION_CLASS;
        }

        return implClass;
    }

    /**
     * Method that returns an array of the driver types suitable for use by a
     * given resource module.
     * 
     * @param moduleType The resource module type.
     * @return Array of driver types suitable for use by the specified resource
     *         module type.
     * @throws NullPointerException If an invalid resource module type is
     *                              specified.
     */
    public static String[] getSuitableDriverTypes(final String moduleType)
    {
        if ("O".equals(moduleType.toUpperCase()))
        {
            return new String[]
            { DRIVER_TYPE_ORACLE_JDK_12_13, DRIVER_TYPE_ORACLE_JDK_14, DRIVER_TYPE_ORACLE_JDK_15, DRIVER_TYPE_ORACLE_JDK_16, DRIVER_TYPE_ORACLE_JDK_17, DRIVER_TYPE_ORACLE_JDK_18 };
        }
        else if ("I".equals(moduleType.toUpperCase()))
        {
            return new String[]
            { DRIVER_TYPE_AS400_DB2_JDK_14_15, DRIVER_TYPE_AS400_DB2_JDK_16 };
        }
        else if ("S".equals(moduleType.toUpperCase()))
        {
            return new String[]
            { DRIVER_TYPE_SQL_JDK_14_15, DRIVER_TYPE_SQL_JDK_16, DRIVER_TYPE_SQL_JDK_17, DRIVER_TYPE_SQL_JDK_18 };
        }
        else if ("W".equals(moduleType.toUpperCase()))
        {
            return new String[]
            { DRIVER_TYPE_UDB2_JDK_14_15, DRIVER_TYPE_UDB4_JDK_14_15, DRIVER_TYPE_UDB_JDK_16 };
        }

        return new String[0];
    }

    /**
     * Method that returns an array of the JDK 16 driver types suitable for use
     * by a given resource module.
     * 
     * @param moduleType The resource module type.
     * @return Array of JDK 16 driver types suitable for use by the specified
     *         resource module type.
     * @throws NullPointerException If an invalid resource module type is
     *                              specified.
     */
    public static String[] getSuitableJDK16DriverTypes(final String moduleType)
    {
        if ("O".equals(moduleType.toUpperCase()))
        {
            return new String[]
            { DRIVER_TYPE_ORACLE_JDK_16 };
        }
        else if ("I".equals(moduleType.toUpperCase()))
        {
            return new String[]
            { DRIVER_TYPE_AS400_DB2_JDK_16 };
        }
        else if ("S".equals(moduleType.toUpperCase()))
        {
            return new String[]
            { DRIVER_TYPE_SQL_JDK_16 };
        }
        else if ("W".equals(moduleType.toUpperCase()))
        {
            return new String[]
            { DRIVER_TYPE_UDB_JDK_16 };
        }

        return new String[0];
    }
}
