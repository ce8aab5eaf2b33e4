/*
 * Command-line entry point that reads a JSON upgrade definition file, maps it onto
 * UpgradeDefinition and hands it to UpgradeController to run. The process ends with status 0 after
 * a successful run and with -1 when the file is missing, unreadable or fails to parse.
 */
package com.welsara.cantara.upgrade;

import com.welsara.cantara.core.DataUtility;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class CantaraUpgrade {
    public static void main(String[] args) {
        System.out.println("This tool will upgrade your Cantara components to version 5.1");

        String filepath = "include/upgrade.json";
        // Exactly one argument replaces the default path. With zero or two or more arguments the
        // relative default is used, resolved against the working directory.
        if (args.length == 1) {
            filepath = args[0];
        }

        System.out.printf(Locale.getDefault(), "Reading upgrade definition file %s\n", filepath);

        try {
            File definitionFile = new File(filepath);
            // Checking up front gives a message with the absolute path instead of a bare
            // IOException from the mapper.
            if (definitionFile.exists() && definitionFile.canRead()) {

                UpgradeDefinition upgradeDefinition = DataUtility.getJsonObjectMapper(false)
                        .readValue(definitionFile, UpgradeDefinition.class);

                UpgradeController upgradeController = new UpgradeController(upgradeDefinition);
                upgradeController.run();

                System.out.println("\nUPGRADE COMPLETE\n");
                System.exit(0);
            }
            else {
                System.out.printf(Locale.getDefault(), "Unable to read upgrade definition file %s\n",
                        definitionFile.getAbsoluteFile());
                System.exit(-1);

            }

        } catch (IOException ioe) {

            System.out.printf(Locale.getDefault(), "Unable to load upgrade definition with error: %s\n",
                    ioe.getLocalizedMessage());
            System.exit(-1);
        }
    }
}
