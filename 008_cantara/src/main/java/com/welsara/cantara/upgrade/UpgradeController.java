/*
 * Chooses a version-specific CantaraUpgrader from the definition's fromVersion and runs it. It
 * passes along the "version" value read from cantara.properties on the classpath. The properties
 * are loaded in the constructor, so they are ready before run. A failure in either step ends the
 * JVM with status -1.
 */
package com.welsara.cantara.upgrade;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpgradeController {

    private final Logger log = LoggerFactory.getLogger(UpgradeController.class);

    private final UpgradeDefinition upgrade;
    private CantaraUpgrader cantaraUpgrader;
    private Properties properties;

    public UpgradeController(@Nonnull UpgradeDefinition upgrade) {
        this.upgrade = upgrade;

        properties = new Properties();
        // try-with-resources closes the classpath stream once the properties are loaded.
        try (InputStream propertiesInput = getClass().getClassLoader().getResourceAsStream("cantara.properties")) {
            properties.load(propertiesInput);
        } catch (IOException ioe) {
            log.error("Unable to load cantara properties file for upgrade with error: {}", ioe.getLocalizedMessage());
            System.exit(-1);
        }
    }

    public void run() {
        log.info("Starting upgrade process");
        // Only "5.0" and "4.3" are accepted. Any other value prints a message and exits, so
        // cantaraUpgrader is always assigned by the time its run call is reached.
        switch (upgrade.getFromVersion()) {
        case "5.0":
            cantaraUpgrader = new Cantara50Upgrader(upgrade, properties.getProperty("version"));
            break;
        case "4.3":
            cantaraUpgrader = new Cantara43Upgrader(upgrade, properties.getProperty("version"));
            break;
        default:
            System.out.println("Unable to upgrade from version " + upgrade.getFromVersion());
            System.exit(-1);
        }

        cantaraUpgrader.run();
    }
}
