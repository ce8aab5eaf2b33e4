/*
 * Builds one Hibernate SessionFactory from a single database entry of the upgrade definition plus
 * a list of entity classes. It then opens sessions from that factory on request. The factory is
 * built once in the constructor and shared by every session it opens.
 */
package com.welsara.cantara.upgrade;

import java.util.List;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.cfg.Environment;

public class HibernateConfiguration {
    private final SessionFactory sessionFactory;
    
    public HibernateConfiguration(UpgradeDefinition.Database database, List<Class> annotatedClasses) {

        String dialect;
        String driver;
        // Matching is exact and case-sensitive. "MYSQL" and "MICROSOFT" select those drivers, and
        // any other value falls through to Oracle. A null type throws NullPointerException here,
        // because a switch on a String dereferences it.
        switch (database.getType()) {
        case "MYSQL":
            dialect = "org.hibernate.dialect.MySQLInnoDBDialect";
            driver = "com.mysql.cj.jdbc.Driver";
            break;
        case "MICROSOFT":
            dialect = "org.hibernate.dialect.SQLServer2008Dialect";
            driver = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
            break;
        default:
            dialect = "org.hibernate.dialect.Oracle10gDialect";
            driver = "oracle.jdbc.OracleDriver";
            break;
        }

        Properties prop = new Properties();
        prop.setProperty(Environment.DRIVER, driver);
        prop.setProperty(Environment.URL, database.getConnectionUrl());
        prop.setProperty(Environment.USER, database.getUsername());
        prop.setProperty(Environment.PASS, database.getPassword());
        prop.setProperty(Environment.DIALECT, dialect);

        // Only these five connection properties are set. Entity classes must be added before
        // buildSessionFactory, or they are not mapped.
        Configuration config = new Configuration().addProperties(prop);

        annotatedClasses.forEach(classType -> {
            config.addAnnotatedClass(classType);
        });

        sessionFactory = config.buildSessionFactory();
    }

    /**
     * Each call opens a new Session, which the caller is responsible for closing.
     */
    public Session getSession() throws HibernateException {
        return sessionFactory.openSession();
    }
}
