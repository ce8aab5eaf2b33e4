/*
 * Upgrades an installed Cantara farm by rewriting its configuration files and stored definitions
 * into the JSON formats of the current release. `run` handles three component kinds in a fixed
 * order: console, Assur, then worker. For each kind, every listed component's files are processed
 * first. XML files are parsed, renamed to `.json` and overwritten with pretty-printed JSON. Then
 * one Hibernate session opens on that kind's database, and each definition column is converted
 * from XML or JSON into compact JSON, one transaction per entity type. Where a type carries a
 * release field, it is stamped with `CantaraRelease.CURRENT`. A failure in one file, row or phase
 * is logged and printed, and the run continues with the next unit.
 */
package com.welsara.cantara.upgrade;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.welsara.cantara.components.FarmDefinition;
import com.welsara.cantara.components.console.BaseConfiguration;
import com.welsara.cantara.components.scheduler.CronTriggerDefinition;
import com.welsara.cantara.components.scheduler.PeriodTriggerDefinition;
import com.welsara.cantara.components.scheduler.RequestType;
import com.welsara.cantara.components.scheduler.SimpleTriggerDefinition;
import com.welsara.cantara.components.scheduler.TriggerType;
import com.welsara.cantara.core.CacheError;
import com.welsara.cantara.core.CantaraRelease;
import com.welsara.cantara.core.DataUtility;
import com.welsara.cantara.core.TenantDefinition;
import com.welsara.cantara.core.agent.AgentDefinition;
import com.welsara.cantara.core.environment.EnvironmentDefinition;
import com.welsara.cantara.schema.component.Application;
import com.welsara.cantara.schema.component.CantaraDefaults;
import com.welsara.cantara.schema.component.CantaraExtension;
import com.welsara.cantara.schema.component.CantaraFunction;
import com.welsara.cantara.schema.component.CantaraQuery;
import com.welsara.cantara.schema.component.CantaraReport;
import com.welsara.cantara.schema.component.CantaraRoute;
import com.welsara.cantara.schema.console.ConsoleUser;
import com.welsara.cantara.schema.license.CantaraLicense;
import com.welsara.cantara.schema.plan.ExtensionRequest;
import com.welsara.cantara.schema.plan.FunctionRequest;
import com.welsara.cantara.schema.plan.QueryRequest;
import com.welsara.cantara.schema.plan.ReportRequest;
import com.welsara.cantara.schema.plan.Request;
import com.welsara.cantara.schema.server.CantaraAssur;
import com.welsara.cantara.schema.server.CantaraServer;
import com.welsara.cantara.schema.server.Proxy;
import com.welsara.cantara.upgrade50.hibernate.AgentEntity;
import com.welsara.cantara.upgrade50.hibernate.ApplicationEntity;
import com.welsara.cantara.upgrade50.hibernate.CacheErrorEntity;
import com.welsara.cantara.upgrade50.hibernate.EnvironmentEntity;
import com.welsara.cantara.upgrade50.hibernate.ExtensionEntity;
import com.welsara.cantara.upgrade50.hibernate.FarmEntity;
import com.welsara.cantara.upgrade50.hibernate.FunctionEntity;
import com.welsara.cantara.upgrade50.hibernate.LicenseEntity;
import com.welsara.cantara.upgrade50.hibernate.PushNotificationEntity;
import com.welsara.cantara.upgrade50.hibernate.QueryEntity;
import com.welsara.cantara.upgrade50.hibernate.ReportEntity;
import com.welsara.cantara.upgrade50.hibernate.RouteEntity;
import com.welsara.cantara.upgrade50.hibernate.SchedulerGroupDependencyEntity;
import com.welsara.cantara.upgrade50.hibernate.SchedulerGroupEntity;
import com.welsara.cantara.upgrade50.hibernate.SchedulerGroupRequestEntity;
import com.welsara.cantara.upgrade50.hibernate.SchedulerRequestEntity;
import com.welsara.cantara.upgrade50.hibernate.TagEntity;
import com.welsara.cantara.upgrade50.hibernate.TenantEntity;
import com.welsara.cantara.upgrade50.schema.console.CantaraConsole;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Session;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stateless apart from the three mappers and the constructor arguments, so all work happens in
 * `run`. While running, it mutates the `UpgradeDefinition` components by appending a trailing
 * slash to their paths, and those changes remain visible to the caller afterwards.
 */
public class Cantara50Upgrader implements CantaraUpgrader {

    private final Logger log = LoggerFactory.getLogger(Cantara50Upgrader.class);

    /**
     * Built with flag false. It does every parse and produces the compact strings stored back into
     * database columns.
     */
    private final ObjectMapper jsonMapper;
    /**
     * Built with flag true. It is used only when writing files back to disk, so upgraded files on
     * disk use this mapper's layout while database columns use `jsonMapper`'s.
     */
    private final ObjectMapper prettyJsonMapper;
    /**
     * Parses legacy XML, both from files whose names end in `.xml` and from column values that
     * begin with `<`.
     */
    private final XmlMapper xmlMapper;

    /**
     * Supplies the source version, the three component lists and the three database settings that
     * `run` reads.
     */
    private final UpgradeDefinition upgrade;
    /**
     * Written as the control version into every Assur and worker configuration that is upgraded.
     */
    private final String buildNumber;

    /**
     * Only stores its arguments and builds the mappers. No file or database is touched until `run`
     * is called.
     */
    public Cantara50Upgrader(@Nonnull UpgradeDefinition upgrade, @Nonnull String buildNumber) {
        this.upgrade = upgrade;
        this.buildNumber = buildNumber;
        this.jsonMapper = DataUtility.getJsonObjectMapper(false);
        this.prettyJsonMapper = DataUtility.getJsonObjectMapper(true);
        this.xmlMapper = DataUtility.getXmlObjectMapper(false);
        log.info("Cantara 5.0 Upgrader initialised");
    }

    @Override
    public void run() {
        // Prints the source version only for the operator. Nothing below branches on it, so the
        // same conversions run whatever the starting version is.
        System.out.printf(Locale.getDefault(), "Upgrading Cantara Farm from version %s\n\n", upgrade.getFromVersion());

        // Upgrade Cantara Administration Console
        System.out.println("CANTARA ADMINISTRATION CONSOLE UPGRADE");
        // An empty console list skips the console database step as well as the file step. The list
        // itself is dereferenced, so it must not be null.
        if (upgrade.getConsoles().isEmpty()) {
            log.info("No console definitions found, skipping console upgrade");
            System.out.println("Skipping console upgrade");
        } else {
            // Upgrade the configuration and license files
            for (UpgradeDefinition.CantaraComponent console : upgrade.getConsoles()) {

                // Cantara Administration Console configuration
                try {
                    // Normalises the etc path so the plain concatenations below produce file
                    // paths. For example, `/opt/console/etc` becomes `/opt/console/etc/`, and the
                    // configuration then resolves to `/opt/console/etc/configuration.json`. The
                    // change is stored on the component, so the licence step and later error
                    // messages see the slashed path.
                    if (!StringUtils.endsWith(console.getEtcPath(), "/")) {
                        console.setEtcPath(console.getEtcPath() + "/");
                    }

                    // `configuration.json` must already be JSON. If this read fails, control jumps
                    // to the outer catch, which skips the proxy, users and configuration write for
                    // this console.
                    File configurationFile = new File(console.getEtcPath() + "configuration.json");
                    log.info("Loading Cantara Administration Console configuration file at {}", configurationFile.getAbsoluteFile());
                    BaseConfiguration configuration = jsonMapper.readValue(configurationFile, BaseConfiguration.class);

                    log.info("Setting configuration file base path value to {}", configurationFile.getAbsoluteFile());
                    // Records the file's absolute path inside the configuration before it is
                    // written back, so the saved file names its own location.
                    configuration.setConfigurationPath(configurationFile.getAbsolutePath());

                    // The proxy step has its own `try` so that a bad proxy file is reported but
                    // does not stop the users step or the rewrite of `configuration.json`.
                    if (!DataUtility.isNullOrEmpty(configuration.getProxyPath())) {
                        try {
                            File proxyFile = new File(configuration.getProxyPath());
                            // A configured proxy path that does not exist on disk is passed over
                            // without a message, and the configuration keeps the old path.
                            if (proxyFile.exists()) {
                                Proxy consoleProxy;
                                // The suffix test ignores case, so both `proxy.XML` and
                                // `proxy.xml` take the XML branch. The content is held in memory
                                // before the rename. The target is always `proxy.json` in the etc
                                // folder, whatever folder the original file was in.
                                if (StringUtils.endsWithIgnoreCase(proxyFile.getName(), ".xml")) {
                                    consoleProxy = xmlMapper.readValue(proxyFile, Proxy.class);
                                    if (proxyFile.renameTo(new File(console.getEtcPath() + "proxy.json"))) {
                                        proxyFile = new File(console.getEtcPath() + "proxy.json");
                                        log.info("Renamed proxy configuration file to {}", proxyFile.getAbsoluteFile());
                                    } else {
                                        // When the rename fails, `proxyFile` still names the
                                        // original `.xml` file. The JSON written below then
                                        // replaces the XML content under the old name, and the
                                        // configuration points there.
                                        log.info("Unable to rename proxy configuration file");
                                    }
                                } else {
                                    consoleProxy = jsonMapper.readValue(proxyFile, Proxy.class);
                                }
                                // Points the configuration at whichever file is about to receive
                                // the JSON. After a successful rename, `configuration.json`
                                // therefore references `proxy.json` instead of the XML name.
                                configuration.setProxyPath(proxyFile.getAbsolutePath());
                                // Write the proxy file in JSON format.
                                prettyJsonMapper.writeValue(proxyFile, consoleProxy);
                                log.info("Cantara Administration Console proxy configuration saved to {}", proxyFile.getAbsoluteFile());
                            }
                        } catch(IOException proxyexc) {
                            // Logged, and the path printed is the one still held in the
                            // configuration. That is the original path, because `setProxyPath` is
                            // not reached when parsing fails.
                            log.error("Unable to read Cantara Administration Console proxy configuration file {} with error {}", configuration.getProxyPath(), proxyexc.getLocalizedMessage());
                            System.out.printf("Unable to read proxy file %s: %s\n", configuration.getProxyPath(), proxyexc.getLocalizedMessage());
                        }
                    }

                    // The users file is handled like the proxy file, with its own `try`. The two
                    // branches, however, produce different types.
                    if (!DataUtility.isNullOrEmpty(configuration.getUsersPath())) {
                        try {
                            File usersFile = new File(configuration.getUsersPath());
                            if (usersFile.exists()) {
                                CantaraConsole cantaraConsole = null;
                                List<ConsoleUser> consoleUsers = null;
                                if (StringUtils.endsWithIgnoreCase(usersFile.getName(), ".xml")) {
                                    // The XML form is read through the upgrade-only
                                    // `CantaraConsole` wrapper, and its user list is extracted
                                    // below. The JSON form is read directly as a bare array of
                                    // `ConsoleUser`.
                                    cantaraConsole = xmlMapper.readValue(usersFile, CantaraConsole.class);
                                    if (usersFile.renameTo(new File(console.getEtcPath() + "users.json"))) {
                                        usersFile = new File(console.getEtcPath() + "users.json");
                                        log.info("Renamed console users file to {}", usersFile.getAbsoluteFile());
                                    } else {
                                        log.info("Unable to rename console users file");
                                    }
                                } else {
                                    // `Arrays.asList` gives a fixed-size list. That is enough here
                                    // because the list is only serialised.
                                    consoleUsers = Arrays.asList(jsonMapper.readValue(usersFile, ConsoleUser[].class));
                                }

                                // Chooses the list to write. XML input takes the wrapper's list.
                                // If the XML parse yielded no object, `consoleUsers` is still null
                                // at this point, so an empty list is used and the file becomes
                                // `[]`.
                                if (cantaraConsole != null) {
                                    consoleUsers = cantaraConsole.getConsoleUser();
                                } else if (consoleUsers == null) {
                                    consoleUsers = new ArrayList<>();
                                }

                                configuration.setUsersPath(usersFile.getAbsolutePath());
                                // Always written as a bare JSON array, the same shape the JSON
                                // branch reads. A repeated run therefore parses the file it
                                // produced.
                                prettyJsonMapper.writeValue(usersFile, consoleUsers);
                                log.info("Cantara Administration Console users saved to {}", usersFile.getAbsoluteFile());
                            }
                        } catch(IOException usersexc) {
                            log.error("Unable to read Cantara Administration Console user configuration file {} with error {}", configuration.getUsersPath(), usersexc.getLocalizedMessage());
                            System.out.printf("Unable to read users file %s: %s\n", configuration.getUsersPath(), usersexc.getLocalizedMessage());
                        }
                    }

                    // Written even when the proxy or users step failed. In that case the
                    // configuration keeps whatever paths it had for those files.
                    prettyJsonMapper.writeValue(configurationFile, configuration);
                    System.out.printf("Configuration updated to %s\n", configurationFile.getAbsoluteFile());
                    log.info("Cantara Administration Console updated configuration written to {}", configurationFile.getAbsoluteFile());
                } catch(IOException ioe) {
                    // Covers failures reading or writing `configuration.json` itself. The loop
                    // then moves on to the licence step for the same console.
                    log.error("Unable to read Cantara Administration Console configuration file in {} with error {}", console.getEtcPath(), ioe.getLocalizedMessage());
                    System.out.printf("Unable to read configuration file in %s: %s\n", console.getEtcPath(), ioe.getLocalizedMessage());
                }

                // Cantara Administration Console licence
                try {
                    // The licence must already be JSON at the fixed name `license.json`. It is
                    // read and written back through the mappers without any field being set here,
                    // so this step only reformats the file.
                    File licenceFile = new File(console.getEtcPath() + "license.json");

                    CantaraLicense licence = jsonMapper.readValue(licenceFile, CantaraLicense.class);
                    prettyJsonMapper.writeValue(licenceFile, licence);
                    log.info("Cantara Administration Console licence saved to {}", licenceFile.getAbsoluteFile());
                } catch(IOException ioe) {
                    log.error("Unable to read Cantara Administration Console lience file in {} with error {}", console.getEtcPath(), ioe.getLocalizedMessage());
                    System.out.printf("Unable to read licence file in %s: %s\n", console.getEtcPath(), ioe.getLocalizedMessage());
                }
            }
            // Runs once after every console's files, even if all file steps failed. Only the farm
            // and tenant entities are registered for the console database, and both are converted
            // below.
            List<Class> annotatedConsoleClasses = new ArrayList();
            annotatedConsoleClasses.add(FarmEntity.class);
            annotatedConsoleClasses.add(TenantEntity.class);
            HibernateConfiguration consoleDbConfig = new HibernateConfiguration(upgrade.getConsoleDatabase(), annotatedConsoleClasses);
            // Try-with-resources closes the session. Any exception escaping the loops, including
            // unchecked ones from Hibernate, ends the console database work at the outer catch.
            // Entity types already committed stay committed.
            try (Session dbSession = consoleDbConfig.getSession()) {

                // FarmEntity

                // Start transaction
                dbSession.beginTransaction();

                // Loads every farm row into memory within this transaction.
                Query<FarmEntity> qFarm = dbSession.createQuery("from FarmEntity");
                List<FarmEntity> farmEntities = qFarm.list();

                for (FarmEntity farmEntity : farmEntities) {
                    try {
                        FarmDefinition farmDefinition;
                        // The format is detected from the first character: a value such as
                        // `<farm>...` is parsed as XML, and `{...}` as JSON. Anything not starting
                        // exactly with `<`, including XML with leading whitespace, goes to the
                        // JSON parser. A null definition raises a `NullPointerException`, which
                        // the `IOException` handler does not catch.
                        if (farmEntity.getDefinition().startsWith("<")) {
                            farmDefinition = xmlMapper.readValue(farmEntity.getDefinition(), FarmDefinition.class);
                        } else {
                            farmDefinition = jsonMapper.readValue(farmEntity.getDefinition(), FarmDefinition.class);
                        }
                        // Rows are always stored back as compact JSON. A row that was already JSON
                        // is round-tripped through `FarmDefinition`, so a second run rewrites it
                        // again.
                        farmEntity.setDefinition(jsonMapper.writeValueAsString(farmDefinition));
                        // The entity is already managed by this session, so the update is flushed
                        // when the transaction commits.
                        dbSession.save(farmEntity);
                        log.info("Update farm entity {}", farmEntity.getName());
                    } catch (IOException ioe) {
                        // Only a parse or serialise failure for this row is caught. The entity was
                        // not modified, so its original text is committed unchanged and the loop
                        // continues.
                        log.error("Unable to update farm entity {} with error {}", farmEntity.getName(), ioe.getLocalizedMessage());
                    }
                }

                // Commit transaction
                dbSession.getTransaction().commit();
                // Printed after the farm commit. Farm changes survive even if the tenant step
                // fails next.
                System.out.println("Updated console farm definitions");

                // TenantEntity

                // Start transaction
                dbSession.beginTransaction();

                // Tenants get a separate transaction from farms.
                Query<TenantEntity> qTenant = dbSession.createQuery("from TenantEntity");
                List<TenantEntity> tenantEntities = qTenant.list();

                for (TenantEntity tenantEntity : tenantEntities) {
                    try {
                        TenantDefinition tenantDefinition;
                        if (tenantEntity.getDefinition().startsWith("<")) {
                            tenantDefinition = xmlMapper.readValue(tenantEntity.getDefinition(), TenantDefinition.class);
                        } else {
                            tenantDefinition = jsonMapper.readValue(tenantEntity.getDefinition(), TenantDefinition.class);
                        }
                        // A blank tenant name is derived from the display name, URL-encoded with
                        // UTF-8. For example, `North Farm` becomes `North+Farm`, and `Süd` becomes
                        // `S%C3%BCd`.
                        if (StringUtils.isBlank(tenantDefinition.getName())) {
                            tenantDefinition.setName(URLEncoder.encode(tenantDefinition.getDisplayName(), "UTF-8"));
                        }
                        // Copies the definition's name into the entity's name column so the column
                        // and the stored JSON carry the same value.
                        tenantEntity.setName(tenantDefinition.getName());
                        tenantEntity.setDefinition(jsonMapper.writeValueAsString(tenantDefinition));
                        dbSession.save(tenantEntity);
                        log.info("Update tenant entry {}", tenantEntity.getId());
                    } catch (IOException ioe) {
                        // The message uses the row id, because the name may be the value that was
                        // just derived.
                        log.error("Unable to update tenant entity {} with error {}", tenantEntity.getId(), ioe.getLocalizedMessage());
                    }
                }

                // Commit transaction
                dbSession.getTransaction().commit();
                System.out.println("Updated console tenant definitions");
            } catch (Exception hbe) {
                // Catches any exception from building the session, querying or committing. The
                // remaining console entity types are skipped.
                log.error("Cantara Administration Console database updates failed with error {}", hbe.getLocalizedMessage());
                System.out.printf("Database updates failed with error %s\n", hbe.getLocalizedMessage());
            }

            // Printed whether or not the database step succeeded. Only the log and the error line
            // above show a failure.
            System.out.println("\nCANTARA ADMINISTRATION CONSOLE UPGRADE COMPLETE\n");
        }

        // Upgrade Cantara Assur
        System.out.println("CANTARA ASSUR UPGRADE");
        // Same skip rule as the console phase: an empty Assur list skips both the files and the
        // Assur database.
        if (upgrade.getAssur().isEmpty()) {
            log.info("No assur definitions found, skipping assur upgrade");
            System.out.println("Skipping assur upgrade");
        } else {
            // Upgrade the configuration
            for (UpgradeDefinition.CantaraComponent assur : upgrade.getAssur()) {
                // One `try` covers the configuration and all three static folders. An I/O failure
                // on any file ends this component's work, and later static files or folders are
                // not reached.
                try {
                    // Appends a trailing slash so that `configuration.json` resolves inside the
                    // etc folder, as in the console phase.
                    if (!StringUtils.endsWith(assur.getEtcPath(), "/")) {
                        assur.setEtcPath(assur.getEtcPath() + "/");
                    }

                    File configurationFile = new File(assur.getEtcPath() + "configuration.json");
                    log.info("Loading Cantara Assur configuration file at {}", configurationFile.getAbsoluteFile());
                    // The Assur configuration must already be JSON.
                    CantaraAssur assurConfiguration = jsonMapper.readValue(configurationFile, CantaraAssur.class);
                    // Stamps the current release and the build number passed to the constructor
                    // before the file is rewritten.
                    assurConfiguration.setCantaraVersion(CantaraRelease.CURRENT.value());
                    assurConfiguration.setControlVersion(buildNumber);

                    prettyJsonMapper.writeValue(configurationFile, assurConfiguration);
                    System.out.printf("Configuration updated to %s\n", configurationFile.getAbsoluteFile());
                    log.info("Cantara Assur updated configuration written to {}", configurationFile.getAbsoluteFile());

                    // The static folders are processed only when an installation path is given.
                    // Otherwise the Assur work ends after its configuration.
                    if (!DataUtility.isNullOrEmpty(assur.getInstallationPath())) {
                        if (!StringUtils.endsWith(assur.getInstallationPath(), "/")) {
                            // The slash makes `/opt/assur` resolve to
                            // `/opt/assur/WEB-INF/extensions`.
                            assur.setInstallationPath(assur.getInstallationPath() + "/");
                        }
                        // Static extensions

                        File extensionsFolder = new File(assur.getInstallationPath() +  "WEB-INF/extensions");
                        // A missing folder is skipped. The "updated" message below prints either
                        // way.
                        if (extensionsFolder.isDirectory()) {
                            // The filter is case-sensitive, so only names ending in lowercase
                            // `.xml` are picked up. A file already converted to `.json` is not
                            // selected again.
                            File[] extensionFiles = extensionsFolder.listFiles((d, name) -> name.endsWith(".xml"));
                            for (File extensionFile : extensionFiles) {
                                // Every occurrence of `.xml` in the absolute path is replaced, not
                                // only the suffix. For example,
                                // `/opt/assur/WEB-INF/extensions/audit.xml` becomes
                                // `/opt/assur/WEB-INF/extensions/audit.json`.
                                File updateFile = new File(extensionFile.getAbsolutePath().replace(".xml",".json"));
                                // Parsed before the rename, so the content is in memory when the
                                // name changes.
                                CantaraExtension extension = xmlMapper.readValue(extensionFile, CantaraExtension.class);
                                // The rename result is not checked. If the rename fails, the XML
                                // file stays and a new JSON file is written beside it. If it
                                // succeeds, the renamed file, still holding XML, is then
                                // overwritten with JSON.
                                extensionFile.renameTo(updateFile);
                                // Each static definition is stamped with the current release
                                // before writing.
                                extension.setCantaraVersion(CantaraRelease.CURRENT.value());
                                prettyJsonMapper.writeValue(updateFile, extension);
                                log.info("Cantara Assur static extension {} updated to {}", extensionFile.getAbsolutePath(), updateFile.getAbsolutePath());
                            }
                        }
                        // Printed for each component, even when the folder is absent or empty.
                        System.out.println("Static extensions updated");

                        // Static functions follow the same pattern as the extensions: parse the
                        // XML, rename, stamp the release and write pretty JSON.
                        File functionsFolder = new File(assur.getInstallationPath() + "WEB-INF/functions");
                        if (functionsFolder.isDirectory()) {
                            File[] functionFiles = functionsFolder.listFiles((d, name) -> name.endsWith(".xml"));
                            for (File functionFile : functionFiles) {
                                File updateFile = new File(functionFile.getAbsolutePath().replace(".xml",".json"));
                                // The local variable holds a `CantaraFunction` despite its name.
                                CantaraFunction extension = xmlMapper.readValue(functionFile, CantaraFunction.class);
                                functionFile.renameTo(updateFile);
                                extension.setCantaraVersion(CantaraRelease.CURRENT.value());
                                prettyJsonMapper.writeValue(updateFile, extension);
                                log.info("Cantara Assur static function {} updated to {}", functionFile.getAbsolutePath(), updateFile.getAbsolutePath());
                            }
                        }
                        System.out.println("Static functions updated");

                        // Static queries follow the same pattern, using `CantaraQuery`.
                        File queriesFolder = new File(assur.getInstallationPath() + "WEB-INF/queries");
                        if (queriesFolder.isDirectory()) {
                            File[] queryFiles = queriesFolder.listFiles((d, name) -> name.endsWith(".xml"));
                            for (File queryFile : queryFiles) {
                                File updateFile = new File(queryFile.getAbsolutePath().replace(".xml",".json"));
                                CantaraQuery extension = xmlMapper.readValue(queryFile, CantaraQuery.class);
                                queryFile.renameTo(updateFile);
                                extension.setCantaraVersion(CantaraRelease.CURRENT.value());
                                prettyJsonMapper.writeValue(updateFile, extension);
                                log.info("Cantara Assur static query {} updated to {}", queryFile.getAbsolutePath(), updateFile.getAbsolutePath());
                            }
                        }
                        System.out.println("Static queries updated");
                    }
                } catch (IOException ioe) {
                    // Reports the etc path even when the failure came from a static file under the
                    // installation path.
                    log.error("Unable to read Cantara Assur configuration file in {} with error {}", assur.getEtcPath(), ioe.getLocalizedMessage());
                    System.out.printf("Unable to read configuration file in %s: %s\n", assur.getEtcPath(), ioe.getLocalizedMessage());
                }
            }

            // These classes are registered with the Assur database configuration. The blocks below
            // query farm, application, cache error, environment, extension, function, licence,
            // query, report, route, scheduler group and scheduler request rows.
            List<Class> annotatedAssurClasses = new ArrayList<>();
            annotatedAssurClasses.add(FarmEntity.class);
            annotatedAssurClasses.add(ApplicationEntity.class);
            annotatedAssurClasses.add(CacheErrorEntity.class);
            annotatedAssurClasses.add(EnvironmentEntity.class);
            annotatedAssurClasses.add(ExtensionEntity.class);
            annotatedAssurClasses.add(FunctionEntity.class);
            annotatedAssurClasses.add(LicenseEntity.class);
            annotatedAssurClasses.add(PushNotificationEntity.class);
            annotatedAssurClasses.add(QueryEntity.class);
            annotatedAssurClasses.add(ReportEntity.class);
            annotatedAssurClasses.add(RouteEntity.class);
            annotatedAssurClasses.add(SchedulerGroupDependencyEntity.class);
            annotatedAssurClasses.add(SchedulerGroupEntity.class);
            annotatedAssurClasses.add(SchedulerGroupRequestEntity.class);
            annotatedAssurClasses.add(SchedulerRequestEntity.class);
            annotatedAssurClasses.add(TagEntity.class);

            HibernateConfiguration assurDbConfig = new HibernateConfiguration(upgrade.getAssurDatabase(), annotatedAssurClasses);
            // One session serves all the Assur entity types, with one transaction each. A failure
            // stops at the outer catch, and every type already committed stays converted.
            try (Session dbSession = assurDbConfig.getSession()) {

                // FarmEntity

                // Start transaction
                dbSession.beginTransaction();

                // Assur farms are converted exactly like console farms, in a different database.
                Query<FarmEntity> qFarm = dbSession.createQuery("from FarmEntity");
                List<FarmEntity> farmEntities = qFarm.list();

                for (FarmEntity farmEntity : farmEntities) {
                    try {
                        FarmDefinition farmDefinition;
                        if (farmEntity.getDefinition().startsWith("<")) {
                            farmDefinition = xmlMapper.readValue(farmEntity.getDefinition(), FarmDefinition.class);
                        } else {
                            farmDefinition = jsonMapper.readValue(farmEntity.getDefinition(), FarmDefinition.class);
                        }
                        farmEntity.setDefinition(jsonMapper.writeValueAsString(farmDefinition));
                        dbSession.save(farmEntity);
                        log.info("Update farm entity {}", farmEntity.getName());
                    } catch (IOException ioe) {
                        log.error("Unable to update farm entity {} with error {}", farmEntity.getName(), ioe.getLocalizedMessage());
                    }
                }

                // Commit transaction
                dbSession.getTransaction().commit();
                System.out.println("Updated assur farm definitions");

                // ApplicationEntity

                // Start transaction
                dbSession.beginTransaction();

                Query<ApplicationEntity> qApplication = dbSession.createQuery("from ApplicationEntity");
                List<ApplicationEntity> applicationEntities = qApplication.list();

                for (ApplicationEntity applicationEntity : applicationEntities) {
                    try {
                        Application application;
                        // Applications, unlike farms, are stamped with the current release before
                        // being stored.
                        if (applicationEntity.getDefinition().startsWith("<")) {
                            application = xmlMapper.readValue(applicationEntity.getDefinition(), Application.class);
                        } else {
                            application = jsonMapper.readValue(applicationEntity.getDefinition(), Application.class);
                        }
                        application.setCantaraVersion(CantaraRelease.CURRENT.value());
                        applicationEntity.setDefinition(jsonMapper.writeValueAsString(application));
                        dbSession.save(applicationEntity);
                        log.info("Update application entity {}", applicationEntity.getName());
                    } catch (IOException ioe) {
                        log.error("Unable to update application entity {} with error {}", applicationEntity.getName(), ioe.getLocalizedMessage());
                    }
                }

                // Commit transaction
                dbSession.getTransaction().commit();
                System.out.println("Updated assur application definitions");

                // CacheErrorEntity

                // Start transaction
                dbSession.beginTransaction();

                // Cache errors keep their document in the `error` column rather than a definition
                // column, and they get no release stamp.
                Query<CacheErrorEntity> qCacheError = dbSession.createQuery("from CacheErrorEntity");
                List<CacheErrorEntity> cacheErrorEntities = qCacheError.list();

                for (CacheErrorEntity cacheErrorEntity : cacheErrorEntities) {
                    try {
                        CacheError cacheError;
                        if (cacheErrorEntity.getError().startsWith("<")) {
                            cacheError = xmlMapper.readValue(cacheErrorEntity.getError(), CacheError.class);
                        } else {
                            cacheError = jsonMapper.readValue(cacheErrorEntity.getError(), CacheError.class);
                        }
                        cacheErrorEntity.setError(jsonMapper.writeValueAsString(cacheError));
                        dbSession.save(cacheErrorEntity);
                        // Cache errors are identified by id in the logs.
                        log.info("Update cache error entity {}", cacheErrorEntity.getId());
                    } catch (IOException ioe) {
                        log.error("Unable to update cache error entity {} with error {}", cacheErrorEntity.getId(), ioe.getLocalizedMessage());
                    }
                }

                // Commit transaction
                dbSession.getTransaction().commit();
                System.out.println("Updated assur cache error definitions");

                // EnvironmentEntity

                // Start transaction
                dbSession.beginTransaction();

                // Environments are converted to JSON without a release stamp.
                Query<EnvironmentEntity> qEnvironment = dbSession.createQuery("from EnvironmentEntity");
                List<EnvironmentEntity> environmentEntities = qEnvironment.list();

                for (EnvironmentEntity environmentEntity : environmentEntities) {
                    try {
                        EnvironmentDefinition environment;
                        if (environmentEntity.getDefinition().startsWith("<")) {
                            environment = xmlMapper.readValue(environmentEntity.getDefinition(), EnvironmentDefinition.class);
                        } else {
                            environment = jsonMapper.readValue(environmentEntity.getDefinition(), EnvironmentDefinition.class);
                        }
                        environmentEntity.setDefinition(jsonMapper.writeValueAsString(environment));
                        dbSession.save(environmentEntity);
                        log.info("Update environment entity {}", environmentEntity.getName());
                    } catch (IOException ioe) {
                        log.error("Unable to update environment entity {} with error {}", environmentEntity.getName(), ioe.getLocalizedMessage());
                    }
                }

                // Commit transaction
                dbSession.getTransaction().commit();
                System.out.println("Updated assur environment definitions");

                // ExtensionEntity

                // Start transaction
                dbSession.beginTransaction();

                // Extension rows are stamped with the current release, like the static extension
                // files handled earlier.
                Query<ExtensionEntity> qExtension = dbSession.createQuery("from ExtensionEntity");
                List<ExtensionEntity> extensionEntities = qExtension.list();

                for (ExtensionEntity extensionEntity : extensionEntities) {
                    try {
                        CantaraExtension extension;
                        if (extensionEntity.getDefinition().startsWith("<")) {
                            extension = xmlMapper.readValue(extensionEntity.getDefinition(), CantaraExtension.class);
                        } else {
                            extension = jsonMapper.readValue(extensionEntity.getDefinition(), CantaraExtension.class);
                        }
                        extension.setCantaraVersion(CantaraRelease.CURRENT.value());
                        extensionEntity.setDefinition(jsonMapper.writeValueAsString(extension));
                        dbSession.save(extensionEntity);
                        log.info("Update extension entity {}", extensionEntity.getName());
                    } catch (IOException ioe) {
                        log.error("Unable to update extension entity {} with error {}", extensionEntity.getName(), ioe.getLocalizedMessage());
                    }
                }

                // Commit transaction
                dbSession.getTransaction().commit();
                System.out.println("Updated assur extension definitions");

                // FunctionEntity

                // Start transaction
                dbSession.beginTransaction();

                // Function rows are stamped with the current release.
                Query<FunctionEntity> qFunction = dbSession.createQuery("from FunctionEntity");
                List<FunctionEntity> functionEntities = qFunction.list();

                for (FunctionEntity functionEntity : functionEntities) {
                    try {
                        CantaraFunction function;
                        if (functionEntity.getDefinition().startsWith("<")) {
                            function = xmlMapper.readValue(functionEntity.getDefinition(), CantaraFunction.class);
                        } else {
                            function = jsonMapper.readValue(functionEntity.getDefinition(), CantaraFunction.class);
                        }
                        function.setCantaraVersion(CantaraRelease.CURRENT.value());
                        functionEntity.setDefinition(jsonMapper.writeValueAsString(function));
                        dbSession.save(functionEntity);
                        log.info("Update function entity {}", functionEntity.getName());
                    } catch (IOException ioe) {
                        log.error("Unable to update function entity {} with error {}", functionEntity.getName(), ioe.getLocalizedMessage());
                    }
                }

                // Commit transaction
                dbSession.getTransaction().commit();
                System.out.println("Updated assur function definitions");

                // LicenseEntity

                // Start transaction
                dbSession.beginTransaction();

                // Licences are reformatted only, with no release stamp, and are identified by id
                // in the logs.
                Query<LicenseEntity> qLicense = dbSession.createQuery("from LicenseEntity");
                List<LicenseEntity> licenseEntities = qLicense.list();

                for (LicenseEntity licenseEntity : licenseEntities) {
                    try {
                        CantaraLicense license;
                        if (licenseEntity.getDefinition().startsWith("<")) {
                            license = xmlMapper.readValue(licenseEntity.getDefinition(), CantaraLicense.class);
                        } else {
                            license = jsonMapper.readValue(licenseEntity.getDefinition(), CantaraLicense.class);
                        }
                        licenseEntity.setDefinition(jsonMapper.writeValueAsString(license));
                        dbSession.save(licenseEntity);
                        log.info("Update license entity {}", licenseEntity.getId());
                    } catch (IOException ioe) {
                        log.error("Unable to update license entity {} with error {}", licenseEntity.getId(), ioe.getLocalizedMessage());
                    }
                }

                // Commit transaction
                dbSession.getTransaction().commit();
                System.out.println("Updated assur license definitions");

                // QueryEntity

                // Start transaction
                dbSession.beginTransaction();

                // Query rows are stamped with the current release.
                Query<QueryEntity> qQuery = dbSession.createQuery("from QueryEntity");
                List<QueryEntity> queryEntities = qQuery.list();

                for (QueryEntity queryEntity : queryEntities) {
                    try {
                        CantaraQuery query;
                        if (queryEntity.getDefinition().startsWith("<")) {
                            query = xmlMapper.readValue(queryEntity.getDefinition(), CantaraQuery.class);
                        } else {
                            query = jsonMapper.readValue(queryEntity.getDefinition(), CantaraQuery.class);
                        }
                        query.setCantaraVersion(CantaraRelease.CURRENT.value());
                        queryEntity.setDefinition(jsonMapper.writeValueAsString(query));
                        dbSession.save(queryEntity);
                        log.info("Update query entity {}", queryEntity.getName());
                    } catch (IOException ioe) {
                        log.error("Unable to update query entity {} with error {}", queryEntity.getName(), ioe.getLocalizedMessage());
                    }
                }

                // Commit transaction
                dbSession.getTransaction().commit();
                System.out.println("Updated assur query definitions");

                // ReportEntity

                // Start transaction
                dbSession.beginTransaction();

                // Report rows are stamped with the current release.
                Query<ReportEntity> qReport = dbSession.createQuery("from ReportEntity");
                List<ReportEntity> reportEntities = qReport.list();

                for (ReportEntity reportEntity : reportEntities) {
                    try {
                        CantaraReport report;
                        if (reportEntity.getDefinition().startsWith("<")) {
                            report = xmlMapper.readValue(reportEntity.getDefinition(), CantaraReport.class);
                        } else {
                            report = jsonMapper.readValue(reportEntity.getDefinition(), CantaraReport.class);
                        }
                        report.setCantaraVersion(CantaraRelease.CURRENT.value());
                        reportEntity.setDefinition(jsonMapper.writeValueAsString(report));
                        dbSession.save(reportEntity);
                        log.info("Update report entity {}", reportEntity.getName());
                    } catch (IOException ioe) {
                        log.error("Unable to update report entity {} with error {}", reportEntity.getName(), ioe.getLocalizedMessage());
                    }
                }

                // Commit transaction
                dbSession.getTransaction().commit();
                System.out.println("Updated assur report definitions");

                // RouteEntity

                // Start transaction
                dbSession.beginTransaction();

                // Route rows are stamped with the current release.
                Query<RouteEntity> qRoute = dbSession.createQuery("from RouteEntity");
                List<RouteEntity> routeEntities = qRoute.list();

                for (RouteEntity routeEntity : routeEntities) {
                    try {
                        CantaraRoute route;
                        if (routeEntity.getDefinition().startsWith("<")) {
                            route = xmlMapper.readValue(routeEntity.getDefinition(), CantaraRoute.class);
                        } else {
                            route = jsonMapper.readValue(routeEntity.getDefinition(), CantaraRoute.class);
                        }
                        route.setCantaraVersion(CantaraRelease.CURRENT.value());
                        routeEntity.setDefinition(jsonMapper.writeValueAsString(route));
                        dbSession.save(routeEntity);
                        log.info("Update route entity {}", routeEntity.getName());
                    } catch (IOException ioe) {
                        log.error("Unable to update route entity {} with error {}", routeEntity.getName(), ioe.getLocalizedMessage());
                    }
                }

                // Commit transaction
                dbSession.getTransaction().commit();
                System.out.println("Updated assur route definitions");

                // SchedulerGroupEntity

                // Start transaction
                dbSession.beginTransaction();

                // Scheduler groups store a trigger definition whose class depends on the trigger
                // type column.
                Query<SchedulerGroupEntity> qSchedulerGroup = dbSession.createQuery("from SchedulerGroupEntity");
                List<SchedulerGroupEntity> schedulerGroupEntities = qSchedulerGroup.list();

                for (SchedulerGroupEntity schedulerGroupEntity : schedulerGroupEntities) {
                    // The trigger type chooses the class to parse. `CRON` maps to
                    // `CronTriggerDefinition`, `SIMPLE` maps to `SimpleTriggerDefinition`, and
                    // every other value maps to `PeriodTriggerDefinition`. Each trigger is stamped
                    // with the current release.
                    switch (TriggerType.fromValue(schedulerGroupEntity.getTriggerType())) {
                        case CRON:
                            try {
                                CronTriggerDefinition cronTrigger;
                                if (schedulerGroupEntity.getTriggerDefinition().startsWith("<")) {
                                    cronTrigger = xmlMapper.readValue(schedulerGroupEntity.getTriggerDefinition(), CronTriggerDefinition.class);
                                } else {
                                    cronTrigger = jsonMapper.readValue(schedulerGroupEntity.getTriggerDefinition(), CronTriggerDefinition.class);
                                }
                                cronTrigger.setCantaraVersion(CantaraRelease.CURRENT.value());
                                schedulerGroupEntity.setTriggerDefinition(jsonMapper.writeValueAsString(cronTrigger));
                            } catch (IOException ioe) {
                                // The failure is logged, and the trigger text is left unchanged.
                                // The save below still runs.
                                log.error("Unable to update schedulerGroup entity {} with error {}", schedulerGroupEntity.getName(), ioe.getLocalizedMessage());
                            }
                            break;
                        case SIMPLE:
                            try {
                                SimpleTriggerDefinition simpleTrigger;
                                if (schedulerGroupEntity.getTriggerDefinition().startsWith("<")) {
                                    simpleTrigger = xmlMapper.readValue(schedulerGroupEntity.getTriggerDefinition(), SimpleTriggerDefinition.class);
                                } else {
                                    simpleTrigger = jsonMapper.readValue(schedulerGroupEntity.getTriggerDefinition(), SimpleTriggerDefinition.class);
                                }
                                simpleTrigger.setCantaraVersion(CantaraRelease.CURRENT.value());
                                schedulerGroupEntity.setTriggerDefinition(jsonMapper.writeValueAsString(simpleTrigger));
                            } catch (IOException ioe) {
                                log.error("Unable to update schedulerGroup entity {} with error {}", schedulerGroupEntity.getName(), ioe.getLocalizedMessage());
                            }
                            break;
                        default:
                            try {
                                PeriodTriggerDefinition periodTrigger;
                                if (schedulerGroupEntity.getTriggerDefinition().startsWith("<")) {
                                    periodTrigger = xmlMapper.readValue(schedulerGroupEntity.getTriggerDefinition(), PeriodTriggerDefinition.class);
                                } else {
                                    periodTrigger = jsonMapper.readValue(schedulerGroupEntity.getTriggerDefinition(), PeriodTriggerDefinition.class);
                                }
                                periodTrigger.setCantaraVersion(CantaraRelease.CURRENT.value());
                                schedulerGroupEntity.setTriggerDefinition(jsonMapper.writeValueAsString(periodTrigger));
                            } catch (IOException ioe) {
                                log.error("Unable to update schedulerGroup entity {} with error {}", schedulerGroupEntity.getName(), ioe.getLocalizedMessage());
                            }
                            break;
                    }
                    // The save is outside the `switch`'s `try` blocks, so the group is saved
                    // whether or not its trigger converted. A group that failed is committed with
                    // its original text.
                    dbSession.save(schedulerGroupEntity);
                    log.info("Update schedulerGroup entity {}", schedulerGroupEntity.getName());
                }

                // Commit transaction
                dbSession.getTransaction().commit();
                System.out.println("Updated assur schedulerGroup definitions");

                // SchedulerRequestEntity

                // Start transaction
                dbSession.beginTransaction();

                // Scheduler requests choose their request class from the type column.
                Query<SchedulerRequestEntity> qSchedulerRequest = dbSession.createQuery("from SchedulerRequestEntity");
                List<SchedulerRequestEntity> schedulerRequestEntities = qSchedulerRequest.list();

                for (SchedulerRequestEntity schedulerRequestEntity : schedulerRequestEntities) {
                    // `EXTENSION` maps to `ExtensionRequest`. All other types share the branch
                    // below.
                    switch (RequestType.fromValue(schedulerRequestEntity.getType())) {
                        case EXTENSION:
                            try {
                                ExtensionRequest extensionRequest;
                                if (schedulerRequestEntity.getRequestDefinition().startsWith("<")) {
                                    extensionRequest = xmlMapper.readValue(schedulerRequestEntity.getRequestDefinition(), ExtensionRequest.class);
                                } else {
                                    extensionRequest = jsonMapper.readValue(schedulerRequestEntity.getRequestDefinition(), ExtensionRequest.class);
                                }
                                extensionRequest.setCantaraVersion(CantaraRelease.CURRENT.value());
                                schedulerRequestEntity.setRequestDefinition(jsonMapper.writeValueAsString(extensionRequest));
                            } catch (IOException ioe) {
                                log.error("Unable to update schedulerRequest entity {} with error {}", schedulerRequestEntity.getName(), ioe.getLocalizedMessage());
                            }
                            break;
                        default:
                            try {
                                // The type is resolved again to pick the class. `FUNCTION` maps to
                                // `FunctionRequest`, `QUERY` maps to `QueryRequest`, and any other
                                // value maps to `ReportRequest`. For example, a `QUERY` row is
                                // parsed as `QueryRequest` even though the local variable is named
                                // `reportRequest`.
                                RequestType requestType = RequestType.fromValue(schedulerRequestEntity.getType());
                                Class<? extends Request> requestClass = requestType == RequestType.FUNCTION ? FunctionRequest.class : requestType == RequestType.QUERY ? QueryRequest.class : ReportRequest.class;
                                Request reportRequest;
                                if (schedulerRequestEntity.getRequestDefinition().startsWith("<")) {
                                    reportRequest = xmlMapper.readValue(schedulerRequestEntity.getRequestDefinition(), requestClass);
                                } else {
                                    reportRequest = jsonMapper.readValue(schedulerRequestEntity.getRequestDefinition(), requestClass);
                                }
                                // Every request type is reached through the common `Request` type,
                                // so one stamping call covers all three classes.
                                reportRequest.setCantaraVersion(CantaraRelease.CURRENT.value());
                                schedulerRequestEntity.setRequestDefinition(jsonMapper.writeValueAsString(reportRequest));
                            } catch (IOException ioe) {
                                log.error("Unable to update schedulerRequest entity {} with error {}", schedulerRequestEntity.getName(), ioe.getLocalizedMessage());
                            }
                            break;
                    }
                    // As with groups, the save happens even after a parse failure, so the original
                    // request text is committed.
                    dbSession.save(schedulerRequestEntity);
                    log.info("Update schedulerRequest entity {}", schedulerRequestEntity.getName());
                }

                // Commit transaction
                dbSession.getTransaction().commit();
                System.out.println("Updated assur schedulerRequest definitions");

            } catch (Exception hbe) {
                log.error("Cantara Assur database updates failed with error {}", hbe.getLocalizedMessage());
                System.out.printf("Database updates failed with error %s\n", hbe.getLocalizedMessage());
            }

            // Printed whether or not the Assur database step succeeded.
            System.out.println("\nCANTARA ASSUR UPGRADE COMPLETE\n");
        }

        // Upgrade Cantara Worker
        System.out.println("CANTARA WORKER UPGRADE");
        // An empty worker list skips both the worker files and the agent table.
        if (upgrade.getWorkers().isEmpty()) {
            log.info("No worker definitions found, skipping worker upgrade");
            System.out.println("Skipping worker upgrade");
        } else {
            // Upgrade the configuration
            for (UpgradeDefinition.CantaraComponent worker : upgrade.getWorkers()) {
                // One `try` per worker covers its configuration and its defaults file. A failure
                // in either is reported as a configuration read error.
                try {
                    if (!StringUtils.endsWith(worker.getEtcPath(), "/")) {
                        worker.setEtcPath(worker.getEtcPath() + "/");
                    }
                    // Unlike the Assur phase, the installation path is normalised unconditionally.
                    // The defaults path below is always built from it.
                    if (!StringUtils.endsWith(worker.getInstallationPath(), "/")) {
                        worker.setInstallationPath(worker.getInstallationPath() + "/");
                    }

                    File configurationFile = new File(worker.getEtcPath() + "configuration.json");
                    log.info("Loading Cantara Worker configuration file at {}", configurationFile.getAbsoluteFile());
                    // The worker configuration must already be JSON. It is stamped with the
                    // current release and the build number, as the Assur configuration is.
                    CantaraServer workerConfiguration = jsonMapper.readValue(configurationFile, CantaraServer.class);
                    workerConfiguration.setCantaraVersion(CantaraRelease.CURRENT.value());
                    workerConfiguration.setControlVersion(buildNumber);

                    prettyJsonMapper.writeValue(configurationFile, workerConfiguration);
                    System.out.printf("Configuration updated to %s\n", configurationFile.getAbsoluteFile());
                    log.info("Cantara Worker updated configuration written to {}", configurationFile.getAbsoluteFile());

                    // The defaults file is found only under the fixed name
                    // `WEB-INF/defaults/cantara.xml`. After a successful conversion that name is
                    // gone, so a repeated run skips this step.
                    File defaultsFile = new File(worker.getInstallationPath() + "WEB-INF/defaults/cantara.xml");
                    if (defaultsFile.exists()) {
                        CantaraDefaults defaults = xmlMapper.readValue(defaultsFile, CantaraDefaults.class);
                        // The content is in memory before the rename. On success, the JSON is
                        // written to `cantara.json`.
                        if (defaultsFile.renameTo(new File(worker.getInstallationPath() + "WEB-INF/defaults/cantara.json"))) {
                            defaultsFile = new File(worker.getInstallationPath() + "WEB-INF/defaults/cantara.json");
                            log.info("Renamed defaults file to {}", defaultsFile.getAbsoluteFile());
                        } else {
                            // On failure, `defaultsFile` still names `cantara.xml`, and the pretty
                            // JSON is written over it in place.
                            log.info("Unable to rename defaults file");
                        }

                        prettyJsonMapper.writeValue(defaultsFile, defaults);
                    }
                } catch (IOException ioe) {
                    log.error("Unable to read Cantara Worker configuration file in {} with error {}", worker.getEtcPath(), ioe.getLocalizedMessage());
                    System.out.printf("Unable to read configuration file in %s: %s\n", worker.getEtcPath(), ioe.getLocalizedMessage());
                }
            }

            // Only agents are registered for the worker database. The variable is named
            // `consoleDbConfig`, but it is built from the worker database settings.
            List<Class> annotatedWorkerClasses = new ArrayList();
            annotatedWorkerClasses.add(AgentEntity.class);
            HibernateConfiguration consoleDbConfig = new HibernateConfiguration(upgrade.getWorkerDatabase(), annotatedWorkerClasses);
            try (Session dbSession = consoleDbConfig.getSession()) {

                // AgentEntity

                // Start transaction
                dbSession.beginTransaction();

                // Agents are converted in a single transaction.
                Query<AgentEntity> qAgent = dbSession.createQuery("from AgentEntity");
                List<AgentEntity> agentEntities = qAgent.list();

                for (AgentEntity agentEntity : agentEntities) {
                    try {
                        AgentDefinition agentDefinition;
                        // Agent definitions use the same first-character test as every other
                        // column: values starting with `<` are parsed as XML, and all others as
                        // JSON. They get no release stamp.
                        if (agentEntity.getDefinition().startsWith("<")) {
                            agentDefinition = xmlMapper.readValue(agentEntity.getDefinition(), AgentDefinition.class);
                        } else {
                            agentDefinition = jsonMapper.readValue(agentEntity.getDefinition(), AgentDefinition.class);
                        }
                        agentEntity.setDefinition(jsonMapper.writeValueAsString(agentDefinition));
                        dbSession.save(agentEntity);
                        // Agents are identified by id in the logs.
                        log.info("Update agent entity {}", agentEntity.getId());
                    } catch (IOException ioe) {
                        log.error("Unable to update agent entity {} with error {}", agentEntity.getId(), ioe.getLocalizedMessage());
                    }
                }

                // Commit transaction
                dbSession.getTransaction().commit();
                System.out.println("Updated worker agent definitions");

            } catch (Exception hbe) {
                // Reported like the other phases. Any agent changes not yet committed are not
                // kept.
                log.error("Cantara Worker database updates failed with error {}", hbe.getLocalizedMessage());
                System.out.printf("Database updates failed with error %s\n", hbe.getLocalizedMessage());
            }

            // Printed even after a database failure. This is the last step of `run`.
            System.out.println("\nCANTARA WORKER UPGRADE COMPLETE\n");
        }
    }

}
