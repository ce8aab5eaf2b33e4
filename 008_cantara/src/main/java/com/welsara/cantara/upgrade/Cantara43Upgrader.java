/*
 * Copies configuration and scheduler records from a source Cantara server to a target server over
 * HTTP. The run method logs in to both, stops unless the source scheduler reports a status other
 * than RUNNING, and then calls a fixed sequence of process methods. Each process method GETs one
 * kind of record from the source as JSON, rebuilds it field by field in the target's schema types,
 * and PUTs or POSTs it to the target under the configured tenant. Tags are handled first because
 * processTags fills tagCache; the later component tag copy and the calendar, request and group
 * steps read that cache to attach target tag objects. All traffic goes through one HTTP client and
 * context that serve both servers. A rejected import ends only its own step, but an exception
 * thrown outside a step's HTTP handlers ends the whole run.
 */
package com.welsara.cantara.upgrade;

import static java.net.HttpURLConnection.HTTP_OK;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.welsara.cantara.base.comms.CantaraConnection;
import com.welsara.cantara.base.comms.CantaraConnectionPool;
import com.welsara.cantara.components.TagDefinition;
import com.welsara.cantara.components.scheduler.CalendarStatus;
import com.welsara.cantara.components.scheduler.DependencyType;
import com.welsara.cantara.components.scheduler.GroupStatus;
import com.welsara.cantara.components.scheduler.PeriodDayType;
import com.welsara.cantara.components.scheduler.PeriodDeterminer;
import com.welsara.cantara.components.scheduler.RequestType;
import com.welsara.cantara.components.scheduler.SequenceType;
import com.welsara.cantara.components.scheduler.TriggerType;
import com.welsara.cantara.core.CantaraRelease;
import com.welsara.cantara.core.DataUtility;
import com.welsara.cantara.core.environment.AISProtocolVersion;
import com.welsara.cantara.core.environment.Everest;
import com.welsara.cantara.core.environment.ImapClient;
import com.welsara.cantara.core.environment.Ldap;
import com.welsara.cantara.core.environment.MediaAccessMethod;
import com.welsara.cantara.core.environment.SecurityProvider;
import com.welsara.cantara.core.environment.SecurityProviderType;
import com.welsara.cantara.schema.component.DataType;
import com.welsara.cantara.schema.component.DestinationType;
import com.welsara.cantara.schema.component.Direction;
import com.welsara.cantara.schema.component.FilterType;
import com.welsara.cantara.schema.component.Inclusion;
import com.welsara.cantara.schema.component.Operator;
import com.welsara.cantara.schema.component.RouteElementType;
import com.welsara.cantara.schema.component.Sort;
import com.welsara.cantara.schema.component.ViewType;
import com.welsara.cantara.schema.plan.CantaraParameter;
import com.welsara.cantara.schema.plan.ExtensionRequest;
import com.welsara.cantara.schema.plan.FunctionRequest;
import com.welsara.cantara.schema.plan.Parameter;
import com.welsara.cantara.schema.plan.ReportRequest;
import com.welsara.cantara.upgrade43.components.TagDefinitionList;
import com.welsara.cantara.upgrade43.components.notifications.PushNotificationDefinitionList;
import com.welsara.cantara.upgrade43.components.scheduler.CalendarDefinition;
import com.welsara.cantara.upgrade43.components.scheduler.CalendarDefinitionList;
import com.welsara.cantara.upgrade43.components.scheduler.CalendarSlotDefinition;
import com.welsara.cantara.upgrade43.components.scheduler.CronTriggerDefinition;
import com.welsara.cantara.upgrade43.components.scheduler.DependencyDefinition;
import com.welsara.cantara.upgrade43.components.scheduler.GroupDefinition;
import com.welsara.cantara.upgrade43.components.scheduler.GroupDefinitionList;
import com.welsara.cantara.upgrade43.components.scheduler.GroupRequestDefinition;
import com.welsara.cantara.upgrade43.components.scheduler.PeriodTriggerDefinition;
import com.welsara.cantara.upgrade43.components.scheduler.RequestDefinition;
import com.welsara.cantara.upgrade43.components.scheduler.RequestDefinitionList;
import com.welsara.cantara.upgrade43.components.scheduler.SchedulerInformation;
import com.welsara.cantara.upgrade43.components.scheduler.SchedulerStatus;
import com.welsara.cantara.upgrade43.components.scheduler.SimpleTriggerDefinition;
import com.welsara.cantara.upgrade43.components.scheduler.VariableDefinition;
import com.welsara.cantara.upgrade43.components.scheduler.VariableDefinitionList;
import com.welsara.cantara.upgrade43.core.environment.CantaraEnvironment;
import com.welsara.cantara.upgrade43.core.environment.EnvironmentDefinition;
import com.welsara.cantara.upgrade43.schema.component.CantaraExtension;
import com.welsara.cantara.upgrade43.schema.component.CantaraExtensionList;
import com.welsara.cantara.upgrade43.schema.component.CantaraFunction;
import com.welsara.cantara.upgrade43.schema.component.CantaraFunctionList;
import com.welsara.cantara.upgrade43.schema.component.CantaraMap;
import com.welsara.cantara.upgrade43.schema.component.CantaraMapList;
import com.welsara.cantara.upgrade43.schema.component.CantaraQuery;
import com.welsara.cantara.upgrade43.schema.component.CantaraQueryList;
import com.welsara.cantara.upgrade43.schema.component.CantaraReport;
import com.welsara.cantara.upgrade43.schema.component.CantaraReportList;
import com.welsara.cantara.upgrade43.schema.component.CantaraRoute;
import com.welsara.cantara.upgrade43.schema.component.CantaraRouteList;
import com.welsara.cantara.upgrade43.schema.component.Filter;
import com.welsara.cantara.upgrade43.schema.component.FunctionParameter;
import com.welsara.cantara.upgrade43.schema.component.MapElement;
import com.welsara.cantara.upgrade43.schema.component.QueryColumn;
import com.welsara.cantara.upgrade43.schema.component.QueryParameter;
import com.welsara.cantara.upgrade43.schema.component.ReportParameter;
import com.welsara.cantara.upgrade43.schema.component.RouteDestination;
import com.welsara.cantara.upgrade43.schema.component.RouteElement;
import com.welsara.cantara.upgrade43.schema.plan.CriteriaParameter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.annotation.Nonnull;

import org.apache.http.HttpHeaders;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds per-run state. The mappers and connection are built once in the constructor, and tagCache
 * is filled by processTags and read by every later step that carries tags. A step run before
 * processTags finds the cache empty and attaches no tags.
 */
public class Cantara43Upgrader implements CantaraUpgrader {

    private final Logger log = LoggerFactory.getLogger(Cantara50Upgrader.class);
    /**
     * Used for every request and response body exchanged with both servers. It also reads
     * scheduler trigger definitions whose trimmed text does not start with '<'.
     */
    private final ObjectMapper jsonMapper;
    private final ObjectMapper prettyJsonMapper;
    /**
     * Read only in processSchedulerGroups, for trigger definitions that the source stores as XML
     * text. The code recognises these by a leading '<' after trimming.
     */
    private final XmlMapper xmlMapper;

    /**
     * One HTTP client and context serve the source and the target alike. Both login calls and
     * every later GET, PUT and POST pass the same conn.getContext(), so whatever the logins leave
     * in that context carries into the migration calls.
     */
    private final CantaraConnectionPool conn;

    /**
     * Supplies the source and target base URLs, each side's login name and token, the target
     * tenant placed in every target path, and the from-version printed at the start of run.
     */
    private final UpgradeDefinition upgrade;
    private final String buildNumber;

    /**
     * Maps "tagType:tagLabel" to the TagDefinition the target returned when the tag was created.
     * For example, a reply with type COMPONENT and label Finance is stored under
     * "COMPONENT:Finance". A later reply with the same key replaces the earlier entry. Lookups
     * elsewhere build the key from the source tag, so a tag is found only when the target kept its
     * type and label unchanged.
     */
    private final Map<String, TagDefinition> tagCache;

    /**
     * Stores the upgrade settings and build number, builds non-pretty JSON and XML mappers through
     * DataUtility, and opens a fresh connection. No request reaches either server until run is
     * called.
     */
    public Cantara43Upgrader(@Nonnull UpgradeDefinition upgrade, @Nonnull String buildNumber) {
        this.upgrade = upgrade;
        this.buildNumber = buildNumber;
        this.jsonMapper = DataUtility.getJsonObjectMapper(false);
        this.prettyJsonMapper = DataUtility.getJsonObjectMapper(true);
        this.xmlMapper = DataUtility.getXmlObjectMapper(false);
        this.conn = new CantaraConnection(100, 100, 20000, 20000, 20000, "", 0, "", "");
        // Starts empty. Only successful tag creations in processTags add entries.
        tagCache = new HashMap<>();

        log.info("Cantara 4.3 Upgrader initialised");
    }

    /**
     * Drives the whole migration. It returns early, with nothing migrated, when either URL is null
     * or empty or the source scheduler check does not pass; otherwise it runs every process step
     * in order. Each step prints and returns on its own HTTP failures, so the next step still
     * runs. Any exception that escapes a step reaches the outer catch here and skips all later
     * steps.
     */
    @Override
    public void run() {
        try {
            System.out.printf(Locale.getDefault(), "Upgrading Cantara from version %s\n\n", upgrade.getFromVersion());
            System.out.println("CANTARA 4.x UPGRADE");

            // Both URLs are checked before any network call, because every source and target path
            // below is built by plain string concatenation onto them.
            if (DataUtility.isNullOrEmpty(upgrade.getSourceUrl())) {
                log.info("No source URL defined");
                System.out.println("No source URL defined");
                return;
            }

            if (DataUtility.isNullOrEmpty(upgrade.getTargetUrl())) {
                log.info("No target URL defined");
                System.out.println("No target URL defined");
                return;
            }

            // Both logins run before the status check, because that check and every later call use
            // the shared connection context. Neither login stops the run on a non-200 reply. An
            // unsuccessful login shows up only as printed and logged messages here and as whatever
            // status codes the later calls return.
            sourceLogin();
            targetLogin();

            //Check scheduler is not RUNNING
            HttpGet statusGet = new HttpGet(upgrade.getSourceUrl() + "/service/scheduler/status");
            statusGet.addHeader(HttpHeaders.ACCEPT, "application/json");
            // Copying begins only when the source answers this call with 200 and a status other
            // than RUNNING. A non-200 code, an unreadable body or any exception inside this block
            // returns from run before any step starts.
            try (CloseableHttpResponse response = conn.getClient().execute(statusGet, conn.getContext())) {
                if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                    SchedulerInformation status = jsonMapper.readValue(response.getEntity().getContent(), SchedulerInformation.class);
                    // A null status fails the RUNNING comparison and then throws in the else
                    // branch when value() is called. The catch below turns that into an early
                    // return as well.
                    if (status.getStatus() == SchedulerStatus.RUNNING) {
                        log.error("Unable to migrate with scheduler running");
                        System.out.println("MIGRATION CANCELLED - PLEASE ENSURE THE SCHEDULER IS NOT RUNNING");
                        return;
                    } else {
                        System.out.printf("Scheduler status: %s\n", status.getStatus().value());
                    }
                } else {
                    log.error("Component tag load failed with HTTP status {}", response.getStatusLine().getStatusCode());
                    System.out.printf("Component tag load failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                    return;
                }
            } catch (Exception exc) {
                log.error("Component tag load failed", exc);
                System.out.printf("Unable to load component tags with error %s", exc.getLocalizedMessage());
                return;
            }
            // Environments come first. Next, processTags fills tagCache before the component steps
            // call processComponentTags. Maps are handled before routes, whose elements carry a
            // map value. Notifications are only checked, not copied.
            processEnvironments();
            processTags();
            processFunctions();
            processQueries();
            processReports();
            processExtensions();
            processMaps();
            processRoutes();
            processNotifications();
            System.out.println("\nMIGRATING SCHEDULER\n");
            // Scheduler records follow the components, with calendars, variables and requests
            // handled before groups. Groups carry a calendar name and request entries that name
            // requests. The tag lookups in calendars, requests and groups all need the cache
            // filled earlier.
            processSchedulerCalendars();
            processSchedulerVariables();
            processSchedulerRequests();
            processSchedulerGroups();
        } catch (Exception exc) {
            // Reached by any exception thrown from a process step outside its own HTTP try blocks,
            // such as a failing JSON write or a null field dereferenced while mapping. The
            // remaining steps are skipped, and the message is printed but not logged.
            System.out.printf("UPGRADE FAILED WITH ERROR: %s\n", exc.getLocalizedMessage());
        }
    }

    /**
     * Posts a FunctionRequest named "login" to the source's configuration login path. The source
     * token name is sent as "username" and the source token as "password". Serialising the body is
     * the only step outside the try; the HTTP call itself reports its failures and returns
     * normally.
     */
    private void sourceLogin() throws Exception {
        HttpPost loginPost = new HttpPost(upgrade.getSourceUrl() + "/service/configuration/login");
        loginPost.addHeader(HttpHeaders.ACCEPT, "application/json");
        FunctionRequest loginRequest = new FunctionRequest();
        loginRequest.setName("login");
        Parameter tokenNameParameter = new Parameter();
        tokenNameParameter.setName("username");
        tokenNameParameter.setValue(upgrade.getSourceTokenName());
        loginRequest.getParameter().add(tokenNameParameter);
        Parameter tokenParameter = new Parameter();
        tokenParameter.setName("password");
        tokenParameter.setValue(upgrade.getSourceToken());
        loginRequest.getParameter().add(tokenParameter);
        loginPost.setEntity(new StringEntity(jsonMapper.writeValueAsString(loginRequest), ContentType.APPLICATION_JSON));
        // A non-200 reply is printed and logged, but the method still returns normally, so run
        // carries on to the scheduler status check.
        try (CloseableHttpResponse response = conn.getClient().execute(loginPost, conn.getContext())) {
            if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                System.out.printf("Connection to %s established\n", upgrade.getSourceUrl());
            } else {
                log.error("Establishing secure source connection failed with HTTP status {}", response.getStatusLine().getStatusCode());
                System.out.printf("Establishing secure source connection failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
            }
        } catch (Exception exc) {
            log.error("Source connection failed", exc);
            System.out.printf("Unable to connect to source with error %s", exc.getLocalizedMessage());
            return;
        }
    }

    /**
     * Same shape as sourceLogin, but it posts to the target's /service/ui path and names the
     * parameters "tokenName" and "token". The two servers expect different field names, so one
     * request body cannot serve both.
     */
    private void targetLogin() throws Exception {
        HttpPost loginPost = new HttpPost(upgrade.getTargetUrl() + "/service/ui/configuration/login");
        loginPost.addHeader(HttpHeaders.ACCEPT, "application/json");
        FunctionRequest loginRequest = new FunctionRequest();
        loginRequest.setName("login");
        Parameter tokenNameParameter = new Parameter();
        tokenNameParameter.setName("tokenName");
        tokenNameParameter.setValue(upgrade.getTargetTokenName());
        loginRequest.getParameter().add(tokenNameParameter);
        Parameter tokenParameter = new Parameter();
        tokenParameter.setName("token");
        tokenParameter.setValue(upgrade.getTargetToken());
        loginRequest.getParameter().add(tokenParameter);
        loginPost.setEntity(new StringEntity(jsonMapper.writeValueAsString(loginRequest), ContentType.APPLICATION_JSON));
        try (CloseableHttpResponse response = conn.getClient().execute(loginPost, conn.getContext())) {
            if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                System.out.printf("Connection to %s established\n", upgrade.getTargetUrl());
            } else {
                log.error("Establishing secure target connection failed with HTTP status {}", response.getStatusLine().getStatusCode());
                System.out.printf("Establishing secure target connection failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
            }
        } catch (Exception exc) {
            log.error("Target connection failed", exc);
            System.out.printf("Unable to connect to target with error %s", exc.getLocalizedMessage());
            return;
        }
    }

    /**
     * Fetches every environment from the source in one CantaraEnvironment wrapper, rebuilds each
     * definition in the target's EnvironmentDefinition type and PUTs it, one at a time, to the
     * target tenant. The first rejected or failed PUT stops the loop, so later environments are
     * not sent, but run still moves on to tags.
     */
    private void processEnvironments() throws Exception {
        System.out.println("\nMIGRATING ENVIRONMENTS\n");
        HttpGet environmentGet = new HttpGet(upgrade.getSourceUrl() + "/service/server/environments/");
        environmentGet.addHeader(HttpHeaders.ACCEPT, "application/json");

        CantaraEnvironment environment;
        try (CloseableHttpResponse response = conn.getClient().execute(environmentGet, conn.getContext())) {
            if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                // The body is parsed only on a 200 reply. Any other code, or a parse failure, ends
                // the step before any environment is sent.
                environment = jsonMapper.readValue(response.getEntity().getContent(), CantaraEnvironment.class);
            } else {
                log.error("Environment load failed with HTTP status {}", response.getStatusLine().getStatusCode());
                System.out.printf("Environment load failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                return;
            }
        } catch (Exception exc) {
            log.error("Environment load failed", exc);
            System.out.printf("Unable to load environments with error %s", exc.getLocalizedMessage());
            return;
        }

        System.out.printf("Processing %d environment records\n", environment.getEnvironmentDefinition().size());
        // Each source definition is copied field by field. Enum fields cross between the two
        // schemas by their string value, through value() on the source enum and fromValue on the
        // target enum.
        for (EnvironmentDefinition env : environment.getEnvironmentDefinition()) {
            System.out.printf("Importing environment %s\n", env.getName());
            com.welsara.cantara.core.environment.EnvironmentDefinition upgradeDefinition = new com.welsara.cantara.core.environment.EnvironmentDefinition();
            upgradeDefinition.setName(env.getName());
            // AIS protocol version, media access method and print queue access method are
            // dereferenced without a null check. A source environment lacking any of them throws a
            // NullPointerException, which ends the whole run through the outer catch.
            upgradeDefinition.setAisProtocolVersion(AISProtocolVersion.fromValue(env.getAisProtocolVersion().value()));
            upgradeDefinition.setAisUrl(env.getAisUrl());
            upgradeDefinition.setApplication(env.getApplication());
            upgradeDefinition.setCluster(env.getCluster());
            upgradeDefinition.setEnvironment(env.getEnvironment());
            upgradeDefinition.setHostname(env.getHostname());
            upgradeDefinition.setPort(env.getPort());
            upgradeDefinition.setUsername(env.getUsername());
            upgradeDefinition.setPassword(env.getPassword());
            upgradeDefinition.setTimeout(env.getTimeout());
            upgradeDefinition.setMediaAccessMethod(MediaAccessMethod.fromValue(env.getMediaAccessMethod().value()));
            upgradeDefinition.setMediaFTPPort(env.getMediaFTPPort());
            upgradeDefinition.setMediaUsername(env.getMediaUsername());
            upgradeDefinition.setMediaPassword(env.getMediaPassword());
            upgradeDefinition.setSchedulerOnly(env.isSchedulerOnly());
            // The output report access method is the one enum field here allowed to be null. It
            // stays null on the target instead of being converted.
            upgradeDefinition.setOutputReportAccessMethod(env.getOutputReportAccessMethod() == null ? null : MediaAccessMethod.fromValue(env.getOutputReportAccessMethod().value()));
            upgradeDefinition.setOutputReportFTPPort(env.getOutputReportFTPPort());
            upgradeDefinition.setOutputReportUsername(env.getOutputReportUsername());
            upgradeDefinition.setOutputReportPassword(env.getOutputReportPassword());
            upgradeDefinition.setPrintQueueAccessMethod(MediaAccessMethod.fromValue(env.getPrintQueueAccessMethod().value()));
            upgradeDefinition.setPrintQueuePath(env.getPrintQueuePath());
            upgradeDefinition.setPrintQueueFTPPort(env.getPrintQueueFTPPort());
            upgradeDefinition.setPrintQueueUsername(env.getPrintQueueUsername());
            upgradeDefinition.setPrintQueuePassword(env.getPrintQueuePassword());
            upgradeDefinition.setPushNotifications(env.isPushNotifications());
            // User portal and enhanced error are set explicitly rather than copied, and they are
            // turned off for every migrated environment.
            upgradeDefinition.setUserPortal(false);
            upgradeDefinition.setEnhancedError(false);
            // IMAP client, security provider, LDAP and Everest settings are optional blocks. Each
            // is copied into a new target object only when the source has one; otherwise the
            // target field is left unset.
            if (env.getImapClient() != null) {
                ImapClient imapClient = new ImapClient();
                imapClient.setFolder(env.getImapClient().getFolder());
                imapClient.setHostname(env.getImapClient().getHostname());
                imapClient.setMonitorInterval(env.getImapClient().getMonitorInterval());
                imapClient.setPort(env.getImapClient().getPort());
                imapClient.setSsl(env.getImapClient().isSsl());
                imapClient.setUsername(env.getImapClient().getUsername());
                imapClient.setPassword(env.getImapClient().getPassword());
                upgradeDefinition.setImapClient(imapClient);
            }
            if (env.getSecurityProvider() != null) {
                SecurityProvider securityProvider = new SecurityProvider();
                securityProvider.setSecurityProviderType(SecurityProviderType.fromValue(env.getSecurityProvider().getSecurityProviderType().value()));
                upgradeDefinition.setSecurityProvider(securityProvider);
            }
            if (env.getLdap() != null) {
                Ldap ldap = new Ldap();
                ldap.setAddress(env.getLdap().getAddress());
                ldap.setDomain(env.getLdap().getDomain());
                ldap.setFilter(env.getLdap().getFilter());
                ldap.setGroup(env.getLdap().getGroup());
                ldap.setSearchPath(env.getLdap().getSearchPath());
                ldap.setUri(env.getLdap().getUri());
                ldap.setUsername(env.getLdap().getUsername());
                upgradeDefinition.setLdap(ldap);
            }
            if (env.getEverest() != null) {
                Everest everest = new Everest();
                everest.setDomain(env.getEverest().getDomain());
                everest.setEncryptionKey(env.getEverest().getEncryptionKey());
                everest.setUri(env.getEverest().getUri());
                upgradeDefinition.setEverest(everest);
            }
            // The time zone comes from the JVM running the upgrader, not from the source
            // environment. getRawOffset is the standard offset in milliseconds without daylight
            // saving, so a zone at UTC+10 gives 36000000 whatever the season.
            upgradeDefinition.setTimeZoneId(TimeZone.getDefault().getID());
            upgradeDefinition.setTimeZoneOffset(TimeZone.getDefault().getRawOffset());

            // The tenant id is the last path segment. The environment's name travels only in the
            // JSON body.
            HttpPut environmentPut = new HttpPut(upgrade.getTargetUrl() + "/service/ui/configuration/environment/" + upgrade.getTargetTenant());
            environmentPut.addHeader(HttpHeaders.ACCEPT, "application/json");
            environmentPut.setEntity(new StringEntity(jsonMapper.writeValueAsString(upgradeDefinition), ContentType.APPLICATION_JSON));
            try (CloseableHttpResponse response = conn.getClient().execute(environmentPut, conn.getContext())) {
                if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                    System.out.printf("Environment %s added\n", upgradeDefinition.getName());
                } else {
                    log.error("Environment import failed with HTTP status {}", response.getStatusLine().getStatusCode());
                    System.out.printf("Environment import failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                    return;
                }
            } catch (Exception exc) {
                log.error("Environment import failed", exc);
                System.out.printf("Unable to import environment with error %s", exc.getLocalizedMessage());
                return;
            }
        }
    }

    /**
     * Loads component tags, then scheduler tags, into one list. It creates each tag on the target
     * and records what the target returns in tagCache. If either load fails, the method returns
     * before any tag is created, so the cache stays empty and later steps attach no tags.
     */
    private void processTags() throws Exception {
        System.out.println("\nMIGRATING TAGS\n");
        HttpGet componentTagGet = new HttpGet(upgrade.getSourceUrl() + "/service/configuration/tags/COMPONENT");
        componentTagGet.addHeader(HttpHeaders.ACCEPT, "application/json");

        TagDefinitionList tagList;
        try (CloseableHttpResponse response = conn.getClient().execute(componentTagGet, conn.getContext())) {
            if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                tagList = jsonMapper.readValue(response.getEntity().getContent(), TagDefinitionList.class);
            } else {
                log.error("Component tag load failed with HTTP status {}", response.getStatusLine().getStatusCode());
                System.out.printf("Component tag load failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                return;
            }
        } catch (Exception exc) {
            log.error("Component tag load failed", exc);
            System.out.printf("Unable to load component tags with error %s", exc.getLocalizedMessage());
            return;
        }

        HttpGet schedulerTagGet = new HttpGet(upgrade.getSourceUrl() + "/service/configuration/tags/SCHEDULER");
        schedulerTagGet.addHeader(HttpHeaders.ACCEPT, "application/json");
        try (CloseableHttpResponse response = conn.getClient().execute(schedulerTagGet, conn.getContext())) {
            if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                // The scheduler list is appended to the component list. An entry that appears in
                // both is posted twice, and the later reply replaces the earlier one in tagCache.
                tagList.getTagDefinition().addAll(jsonMapper.readValue(response.getEntity().getContent(), TagDefinitionList.class).getTagDefinition());
            } else {
                log.error("Scheduler tag load failed with HTTP status {}", response.getStatusLine().getStatusCode());
                System.out.printf("Scheduler tag load failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                return;
            }
        } catch (Exception exc) {
            log.error("Scheduler tag load failed", exc);
            System.out.printf("Unable to load scheduler tags with error %s", exc.getLocalizedMessage());
            return;
        }

        System.out.printf("Processing %d tags\n", tagList.getTagDefinition().size());
        for (com.welsara.cantara.upgrade43.components.TagDefinition tag : tagList.getTagDefinition()) {
            // Only the label travels in the body, as a CantaraParameter with key "label". The tag
            // type goes in the URL path.
            CantaraParameter upgradeTag = new CantaraParameter();
            upgradeTag.setKey("label");
            upgradeTag.setValue(tag.getTagLabel());

            HttpPost tagPost = new HttpPost(upgrade.getTargetUrl() + "/service/ui/configuration/tag/" + upgrade.getTargetTenant() + "/" + tag.getTagType());
            tagPost.addHeader(HttpHeaders.ACCEPT, "application/json");
            tagPost.setEntity(new StringEntity(jsonMapper.writeValueAsString(upgradeTag), ContentType.APPLICATION_JSON));
            try (CloseableHttpResponse response = conn.getClient().execute(tagPost, conn.getContext())) {
                if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                    TagDefinition upgradeTagDefinition = jsonMapper.readValue(response.getEntity().getContent(), TagDefinition.class);
                    // The key is built from the target's reply, while lookups in other steps use
                    // the source tag's type and label, so the two must agree for a tag to be
                    // reattached. Only a 200 reply adds to the cache. The first rejected tag stops
                    // the loop, so the tags after it are neither created nor cached.
                    tagCache.put(upgradeTagDefinition.getTagType() + ":" + upgradeTagDefinition.getTagLabel(), upgradeTagDefinition);
                    System.out.printf("Tag %s:%s added\n", tag.getTagType(), upgradeTag.getValue());
                } else {
                    log.error("Tag import failed with HTTP status {}", response.getStatusLine().getStatusCode());
                    System.out.printf("Tag import failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                    return;
                }
            } catch (Exception exc) {
                log.error("Tag import failed", exc);
                System.out.printf("Unable to import tag with error %s", exc.getLocalizedMessage());
                return;
            }
        }
    }

    /**
     * Exports all functions from the source, rebuilds each with its parameters in the target
     * schema, PUTs it, and then copies its tags. A function is tagged only after its PUT returns
     * 200, because processComponentTags posts to a target path that names the function.
     */
    private void processFunctions() throws Exception {
        System.out.println("\nMIGRATING FUNCTIONS\n");
        HttpGet functionGet = new HttpGet(upgrade.getSourceUrl() + "/service/configuration/export/functions");
        functionGet.addHeader(HttpHeaders.ACCEPT, "application/json");

        CantaraFunctionList functionList;
        try (CloseableHttpResponse response = conn.getClient().execute(functionGet, conn.getContext())) {
            if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                functionList = jsonMapper.readValue(response.getEntity().getContent(), CantaraFunctionList.class);
            } else {
                log.error("Function load failed with HTTP status {}", response.getStatusLine().getStatusCode());
                System.out.printf("Function load failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                return;
            }
        } catch (Exception exc) {
            log.error("Function load failed", exc);
            System.out.printf("Unable to load functions with error %s", exc.getLocalizedMessage());
            return;
        }

        System.out.printf("Processing %d function records\n", functionList.getCantaraFunction().size());
        for (CantaraFunction function : functionList.getCantaraFunction()) {
            com.welsara.cantara.schema.component.CantaraFunction upgradeFunction = new com.welsara.cantara.schema.component.CantaraFunction();
            // Every migrated function is stamped with the current release value and unlocked. The
            // source lock flag is not read.
            upgradeFunction.setCantaraVersion(CantaraRelease.CURRENT.value());
            upgradeFunction.setDescription(function.getDescription());
            upgradeFunction.setLocked(false);
            upgradeFunction.setName(function.getName());
            upgradeFunction.setJdeName(function.getJdeName());
            // Parameters keep their source order. Data type, direction and inclusion cross by
            // string value and must be non-null on the source.
            for (FunctionParameter parameter : function.getFunctionParameter()) {
                com.welsara.cantara.schema.component.FunctionParameter upgradeParameter = new com.welsara.cantara.schema.component.FunctionParameter();
                upgradeParameter.setDataType(DataType.fromValue(parameter.getDataType().value()));
                upgradeParameter.setDefaultValue(parameter.getDefaultValue());
                upgradeParameter.setDirection(Direction.fromValue(parameter.getDirection().value()));
                upgradeParameter.setDisplayDecimals(parameter.getDisplayDecimals());
                upgradeParameter.setInclusion(Inclusion.fromValue(parameter.getInclusion().value()));
                upgradeParameter.setJdeName(parameter.getJdeName());
                upgradeParameter.setLength(parameter.getLength());
                upgradeParameter.setLookup(parameter.isLookup());
                upgradeParameter.setName(parameter.getName());
                upgradeParameter.setUdcProductCode(parameter.getUdcProductCode());
                upgradeParameter.setUdcRecordType(parameter.getUdcRecordType());
                upgradeFunction.getFunctionParameter().add(upgradeParameter);
            }

            HttpPut functionPut = new HttpPut(upgrade.getTargetUrl() + "/service/ui/configuration/function/" + upgrade.getTargetTenant());
            functionPut.addHeader(HttpHeaders.ACCEPT, "application/json");
            functionPut.setEntity(new StringEntity(jsonMapper.writeValueAsString(upgradeFunction), ContentType.APPLICATION_JSON));
            try (CloseableHttpResponse response = conn.getClient().execute(functionPut, conn.getContext())) {
                if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                    System.out.printf("Function %s added\n", upgradeFunction.getName());
                } else {
                    log.error("Function import failed with HTTP status {}", response.getStatusLine().getStatusCode());
                    System.out.printf("Function import failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                    return;
                }
            } catch (Exception exc) {
                log.error("Function import failed", exc);
                System.out.printf("Unable to import function with error %s", exc.getLocalizedMessage());
                return;
            }

            // Passes the target name, which equals the source name here, so the source's tags can
            // be read and the cached target tags posted. A failure in that call is reported
            // without ending this loop.
            processComponentTags("function", upgradeFunction.getName());
        }
    }

    /**
     * Exports all queries, rebuilds each with its select parameters and filters, PUTs it to the
     * target tenant, and then copies its tags. The first rejected PUT ends the step.
     */
    private void processQueries() throws Exception {
        System.out.println("\nMIGRATING QUERIES\n");
        HttpGet queryGet = new HttpGet(upgrade.getSourceUrl() + "/service/configuration/export/queries");
        queryGet.addHeader(HttpHeaders.ACCEPT, "application/json");

        CantaraQueryList queryList;
        try (CloseableHttpResponse response = conn.getClient().execute(queryGet, conn.getContext())) {
            if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                queryList = jsonMapper.readValue(response.getEntity().getContent(), CantaraQueryList.class);
            } else {
                log.error("Query load failed with HTTP status {}", response.getStatusLine().getStatusCode());
                System.out.printf("Query load failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                return;
            }
        } catch (Exception exc) {
            log.error("Query load failed", exc);
            System.out.printf("Unable to load queries with error %s", exc.getLocalizedMessage());
            return;
        }

        System.out.printf("Processing %d query records\n", queryList.getCantaraQuery().size());
        for (CantaraQuery query : queryList.getCantaraQuery()) {
            com.welsara.cantara.schema.component.CantaraQuery upgradeQuery = new com.welsara.cantara.schema.component.CantaraQuery();
            upgradeQuery.setCantaraVersion(CantaraRelease.CURRENT.value());
            upgradeQuery.setDescription(query.getDescription());
            upgradeQuery.setLocked(false);
            upgradeQuery.setName(query.getName());
            upgradeQuery.setType(ViewType.fromValue(query.getType().value()));
            upgradeQuery.setJdeName(query.getJdeName());
            // Only the parameters of the select list are copied into the target's select. Every
            // source query needs a non-null select, or the run ends through the outer catch.
            for (QueryParameter parameter : query.getSelect().getQueryParameter()) {
                com.welsara.cantara.schema.component.QueryParameter upgradeParameter = new com.welsara.cantara.schema.component.QueryParameter();
                upgradeParameter.setDataType(DataType.fromValue(parameter.getDataType().value()));
                upgradeParameter.setAlias(parameter.getAlias());
                upgradeParameter.setHidden(parameter.isHidden());
                upgradeParameter.setInstance(parameter.getInstance());
                // Sort direction is converted without a null check, so every source select
                // parameter needs one.
                upgradeParameter.setSortDirection(Sort.fromValue(parameter.getSortDirection().value()));
                upgradeParameter.setSortSequence(parameter.getSortSequence());
                upgradeParameter.setTable(parameter.getTable());
                upgradeParameter.setTablePrefix(parameter.getTablePrefix());
                upgradeParameter.setDisplayDecimals(parameter.getDisplayDecimals());
                upgradeParameter.setLength(parameter.getLength());
                upgradeParameter.setLookup(parameter.isLookup());
                upgradeParameter.setName(parameter.getName());
                upgradeParameter.setUdcProductCode(parameter.getUdcProductCode());
                upgradeParameter.setUdcRecordType(parameter.getUdcRecordType());
                upgradeQuery.getSelect().getQueryParameter().add(upgradeParameter);
            }
            // Filters are converted by processFilter, which also rebuilds the filter's own query
            // column.
            for (Filter filter : query.getFilter()) {
                upgradeQuery.getFilter().add(processFilter(filter));
            }

            HttpPut queryPut = new HttpPut(upgrade.getTargetUrl() + "/service/ui/configuration/query/" + upgrade.getTargetTenant());
            queryPut.addHeader(HttpHeaders.ACCEPT, "application/json");
            queryPut.setEntity(new StringEntity(jsonMapper.writeValueAsString(upgradeQuery), ContentType.APPLICATION_JSON));
            try (CloseableHttpResponse response = conn.getClient().execute(queryPut, conn.getContext())) {
                if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                    System.out.printf("Query %s added\n", upgradeQuery.getName());
                } else {
                    log.error("Query import failed with HTTP status {}", response.getStatusLine().getStatusCode());
                    System.out.printf("Query import failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                    return;
                }
            } catch (Exception exc) {
                log.error("Query import failed", exc);
                System.out.printf("Unable to import query with error %s", exc.getLocalizedMessage());
                return;
            }

            processComponentTags("query", upgradeQuery.getName());
        }
    }

    /**
     * Exports all reports and rebuilds each with processing options, interconnects, filters and
     * columns. It then PUTs the report to the target and copies its tags, stopping at the first
     * rejected PUT.
     */
    private void processReports() throws Exception {
        System.out.println("\nMIGRATING REPORTS\n");
        HttpGet queryGet = new HttpGet(upgrade.getSourceUrl() + "/service/configuration/export/reports");
        queryGet.addHeader(HttpHeaders.ACCEPT, "application/json");

        CantaraReportList reportList;
        try (CloseableHttpResponse response = conn.getClient().execute(queryGet, conn.getContext())) {
            if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                reportList = jsonMapper.readValue(response.getEntity().getContent(), CantaraReportList.class);
            } else {
                log.error("Report load failed with HTTP status {}", response.getStatusLine().getStatusCode());
                System.out.printf("Report load failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                return;
            }
        } catch (Exception exc) {
            log.error("Report load failed", exc);
            System.out.printf("Unable to load reports with error %s", exc.getLocalizedMessage());
            return;
        }

        System.out.printf("Processing %d report records\n", reportList.getCantaraReport().size());
        for (CantaraReport report : reportList.getCantaraReport()) {
            com.welsara.cantara.schema.component.CantaraReport upgradeReport = new com.welsara.cantara.schema.component.CantaraReport();
            upgradeReport.setCantaraVersion(CantaraRelease.CURRENT.value());
            upgradeReport.setDescription(report.getDescription());
            upgradeReport.setLocked(false);
            upgradeReport.setName(report.getName());
            upgradeReport.setJdeName(report.getJdeName());
            upgradeReport.setVersion(report.getVersion());
            upgradeReport.setBatchQueue(report.getBatchQueue());
            upgradeReport.setBlind(report.isBlind());
            upgradeReport.setCreateCSV(report.isCreateCSV());
            upgradeReport.setPrintImmediate(report.isPrintImmediate());
            // Processing options and interconnects share one ReportParameter shape, so both go
            // through processReportParameter into their matching target lists.
            for (ReportParameter processingOption : report.getReportProcessingOptions().getReportParameter()) {
                upgradeReport.getReportProcessingOptions().getReportParameter().add(processReportParameter(processingOption));
            }
            for (ReportParameter reportInterconnect : report.getReportInterconnects().getReportParameter()) {
                upgradeReport.getReportInterconnects().getReportParameter().add(processReportParameter(reportInterconnect));
            }
            for (Filter filter : report.getFilter()) {
                upgradeReport.getFilter().add(processFilter(filter));
            }
            // Report columns reuse processQueryColumn, the same conversion applied to a filter's
            // column.
            for (QueryColumn column : report.getReportColumns().getQueryColumn()) {
                upgradeReport.getReportColumns().getQueryColumn().add(processQueryColumn(column));
            }

            HttpPut reportPut = new HttpPut(upgrade.getTargetUrl() + "/service/ui/configuration/report/" + upgrade.getTargetTenant() + "/DUMMY/");
            reportPut.addHeader(HttpHeaders.ACCEPT, "application/json");
            reportPut.setEntity(new StringEntity(jsonMapper.writeValueAsString(upgradeReport), ContentType.APPLICATION_JSON));
            try (CloseableHttpResponse response = conn.getClient().execute(reportPut, conn.getContext())) {
                if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                    System.out.printf("Report %s added\n", upgradeReport.getName());
                } else {
                    log.error("Report import failed with HTTP status {}", response.getStatusLine().getStatusCode());
                    System.out.printf("Report import failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                    return;
                }
            } catch (Exception exc) {
                log.error("Report import failed", exc);
                System.out.printf("Unable to import report with error %s", exc.getLocalizedMessage());
                return;
            }

            // Tags are copied only after the report PUT succeeded, with the same name used on both
            // sides.
            processComponentTags("report", upgradeReport.getName());
        }
    }

    /**
     * Migrates only unlocked source extensions, copying description, name and service name, and
     * then copies each one's tags.
     */
    private void processExtensions() throws Exception {
        System.out.println("\nMIGRATING EXTENSIONS\n");
        HttpGet extensionGet = new HttpGet(upgrade.getSourceUrl() + "/service/extension/all");
        extensionGet.addHeader(HttpHeaders.ACCEPT, "application/json");

        CantaraExtensionList extensionList;
        try (CloseableHttpResponse response = conn.getClient().execute(extensionGet, conn.getContext())) {
            if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                extensionList = jsonMapper.readValue(response.getEntity().getContent(), CantaraExtensionList.class);
            } else {
                log.error("Extension load failed with HTTP status {}", response.getStatusLine().getStatusCode());
                System.out.printf("Extension load failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                return;
            }
        } catch (Exception exc) {
            log.error("Extension load failed", exc);
            System.out.printf("Unable to load extensions with error %s", exc.getLocalizedMessage());
            return;
        }

        // The printed count covers only unlocked records. For example, 5 extensions with 2 locked
        // prints 3.
        System.out.printf("Processing %d extension records\n", extensionList.getCantaraExtension().stream().filter(candidate -> !candidate.isLocked()).count());
        for (CantaraExtension extension : extensionList.getCantaraExtension()) {
            // Locked extensions are skipped without a message and get no tag copy.
            if (!extension.isLocked()) {
                com.welsara.cantara.schema.component.CantaraExtension upgradeExtension = new com.welsara.cantara.schema.component.CantaraExtension();
                upgradeExtension.setCantaraVersion(CantaraRelease.CURRENT.value());
                upgradeExtension.setDescription(extension.getDescription());
                upgradeExtension.setLocked(false);
                upgradeExtension.setName(extension.getName());
                upgradeExtension.setServiceName(extension.getServiceName());

                HttpPut extensionPut = new HttpPut(upgrade.getTargetUrl() + "/service/ui/configuration/extension/" + upgrade.getTargetTenant());
                extensionPut.addHeader(HttpHeaders.ACCEPT, "application/json");
                extensionPut.setEntity(new StringEntity(jsonMapper.writeValueAsString(upgradeExtension), ContentType.APPLICATION_JSON));
                try (CloseableHttpResponse response = conn.getClient().execute(extensionPut, conn.getContext())) {
                    if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                        System.out.printf("Extension %s added\n", upgradeExtension.getName());
                    } else {
                        log.error("Extension import failed with HTTP status {}", response.getStatusLine().getStatusCode());
                        System.out.printf("Extension import failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                        return;
                    }
                } catch (Exception exc) {
                    log.error("Extension import failed", exc);
                    System.out.printf("Unable to import extension with error %s", exc.getLocalizedMessage());
                    return;
                }

                processComponentTags("extension", upgradeExtension.getName());
            }
        }
    }

    /**
     * Works in two stages: one call returns only map names, then each name is fetched for its
     * elements before the map is PUT to the target. A failed detail fetch stops the step in the
     * same way as a failed PUT. Maps get no tag copy.
     */
    private void processMaps() throws Exception {
        System.out.println("\nMIGRATING MAPS\n");
        HttpGet mapNameGet = new HttpGet(upgrade.getSourceUrl() + "/service/route/maps");
        mapNameGet.addHeader(HttpHeaders.ACCEPT, "application/json");

        CantaraMapList mapNameList;
        try (CloseableHttpResponse response = conn.getClient().execute(mapNameGet, conn.getContext())) {
            if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                mapNameList = jsonMapper.readValue(response.getEntity().getContent(), CantaraMapList.class);
            } else {
                log.error("Map load failed with HTTP status {}", response.getStatusLine().getStatusCode());
                System.out.printf("Map load failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                return;
            }
        } catch (Exception exc) {
            log.error("Map load failed", exc);
            System.out.printf("Unable to load maps with error %s", exc.getLocalizedMessage());
            return;
        }

        System.out.printf("Processing %d map records\n", mapNameList.getMapName().size());
        for (String mapName : mapNameList.getMapName()) {
            // The name is encoded as a single path segment, so spaces and slashes in it do not
            // change the path structure. The trailing slash is part of the requested path.
            HttpGet mapGet = new HttpGet(upgrade.getSourceUrl() + "/service/route/map/" + encodePathSegment(mapName) + "/");
            mapGet.addHeader(HttpHeaders.ACCEPT, "application/json");

            CantaraMap map;
            try (CloseableHttpResponse response = conn.getClient().execute(mapGet, conn.getContext())) {
                if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                    map = jsonMapper.readValue(response.getEntity().getContent(), CantaraMap.class);
                } else {
                    log.error("Map details load failed with HTTP status {}", response.getStatusLine().getStatusCode());
                    System.out.printf("Map details load failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                    return;
                }
            } catch (Exception exc) {
                log.error("Map details load failed", exc);
                System.out.printf("Unable to load map details with error %s", exc.getLocalizedMessage());
                return;
            }

            com.welsara.cantara.schema.component.CantaraMap upgradeMap = new com.welsara.cantara.schema.component.CantaraMap();
            upgradeMap.setCantaraVersion(CantaraRelease.CURRENT.value());
            upgradeMap.setName(map.getName());
            // Elements are copied as plain key and value pairs in source order.
            for (MapElement element : map.getMapElement()) {
                com.welsara.cantara.schema.component.MapElement upgradeElement = new com.welsara.cantara.schema.component.MapElement();
                upgradeElement.setKey(element.getKey());
                upgradeElement.setValue(element.getValue());
                upgradeMap.getMapElement().add(upgradeElement);
            }

            HttpPut mapPut = new HttpPut(upgrade.getTargetUrl() + "/service/ui/configuration/map/" + upgrade.getTargetTenant());
            mapPut.addHeader(HttpHeaders.ACCEPT, "application/json");
            mapPut.setEntity(new StringEntity(jsonMapper.writeValueAsString(upgradeMap), ContentType.APPLICATION_JSON));
            try (CloseableHttpResponse response = conn.getClient().execute(mapPut, conn.getContext())) {
                if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                    System.out.printf("Map %s added\n", upgradeMap.getName());
                } else {
                    log.error("Map import failed with HTTP status {}", response.getStatusLine().getStatusCode());
                    System.out.printf("Map import failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                    return;
                }
            } catch (Exception exc) {
                log.error("Map import failed", exc);
                System.out.printf("Unable to import map with error %s", exc.getLocalizedMessage());
                return;
            }
        }
    }

    /**
     * Rebuilds each route with its destinations and each destination's elements nested inside. It
     * then PUTs the route and copies its tags like the other components.
     */
    private void processRoutes() throws Exception {
        System.out.println("\nMIGRATING ROUTES\n");
        HttpGet routeGet = new HttpGet(upgrade.getSourceUrl() + "/service/route/all");
        routeGet.addHeader(HttpHeaders.ACCEPT, "application/json");

        CantaraRouteList routeList;
        try (CloseableHttpResponse response = conn.getClient().execute(routeGet, conn.getContext())) {
            if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                routeList = jsonMapper.readValue(response.getEntity().getContent(), CantaraRouteList.class);
            } else {
                log.error("Route load failed with HTTP status {}", response.getStatusLine().getStatusCode());
                System.out.printf("Route load failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                return;
            }
        } catch (Exception exc) {
            log.error("Route load failed", exc);
            System.out.printf("Unable to load routes with error %s", exc.getLocalizedMessage());
            return;
        }

        System.out.printf("Processing %d route records\n", routeList.getCantaraRoute().size());
        for (CantaraRoute route : routeList.getCantaraRoute()) {
            com.welsara.cantara.schema.component.CantaraRoute upgradeRoute = new com.welsara.cantara.schema.component.CantaraRoute();
            upgradeRoute.setCantaraVersion(CantaraRelease.CURRENT.value());
            upgradeRoute.setDescription(route.getDescription());
            upgradeRoute.setLocked(false);
            upgradeRoute.setName(route.getName());
            for (RouteDestination routeDestination : route.getRouteDestination()) {
                com.welsara.cantara.schema.component.RouteDestination upgradeDestination = new com.welsara.cantara.schema.component.RouteDestination();
                upgradeDestination.setDestinationId(routeDestination.getDestinationId());
                // The destination type is converted by string value and must be non-null on the
                // source.
                upgradeDestination.setDestinationType(DestinationType.fromValue(routeDestination.getDestinationType().value()));
                for (RouteElement element : routeDestination.getRouteElement()) {
                    com.welsara.cantara.schema.component.RouteElement upgradeElement = new com.welsara.cantara.schema.component.RouteElement();
                    // Encrypted flag, key, label, map, parameter and value are copied as they are;
                    // nothing here transforms the value.
                    upgradeElement.setEncrypted(element.isEncrypted());
                    upgradeElement.setKey(element.getKey());
                    upgradeElement.setLabel(element.getLabel());
                    upgradeElement.setMap(element.getMap());
                    upgradeElement.setParameter(element.getParameter());
                    upgradeElement.setType(RouteElementType.fromValue(element.getType().value()));
                    upgradeElement.setValue(element.getValue());
                    upgradeDestination.getRouteElement().add(upgradeElement);
                }
                upgradeRoute.getRouteDestination().add(upgradeDestination);
            }

            HttpPut routePut = new HttpPut(upgrade.getTargetUrl() + "/service/ui/configuration/route/" + upgrade.getTargetTenant());
            routePut.addHeader(HttpHeaders.ACCEPT, "application/json");
            routePut.setEntity(new StringEntity(jsonMapper.writeValueAsString(upgradeRoute), ContentType.APPLICATION_JSON));
            try (CloseableHttpResponse response = conn.getClient().execute(routePut, conn.getContext())) {
                if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                    System.out.printf("Route %s added\n", upgradeRoute.getName());
                } else {
                    log.error("Route import failed with HTTP status {}", response.getStatusLine().getStatusCode());
                    System.out.printf("Route import failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                    return;
                }
            } catch (Exception exc) {
                log.error("Route import failed", exc);
                System.out.printf("Unable to import route with error %s", exc.getLocalizedMessage());
                return;
            }

            processComponentTags("route", upgradeRoute.getName());
        }
    }

    /**
     * Only checks whether the source has any push notifications, and warns when it does; none are
     * copied. Every call it makes sits inside its try block, so it declares no exception and
     * cannot end the run.
     */
    private void processNotifications() {
        HttpGet notificationGet = new HttpGet(upgrade.getSourceUrl() + "/service/notification/all");
        notificationGet.addHeader(HttpHeaders.ACCEPT, "application/json");

        PushNotificationDefinitionList notificationList;
        try (CloseableHttpResponse response = conn.getClient().execute(notificationGet, conn.getContext())) {
            if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                notificationList = jsonMapper.readValue(response.getEntity().getContent(), PushNotificationDefinitionList.class);
            } else {
                log.error("Notification load failed with HTTP status {}", response.getStatusLine().getStatusCode());
                System.out.printf("Notification load failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                return;
            }
        } catch (Exception exc) {
            log.error("Notification load failed", exc);
            System.out.printf("Unable to load notifications with error %s", exc.getLocalizedMessage());
            return;
        }

        // An empty list gives no output at all. A non-empty list prints the banner and logs an
        // error, and run then continues to the scheduler steps.
        if (!notificationList.getPushNotificationDefinition().isEmpty()) {
            System.out.println("\n****** MIGRATING NOTIFICATIONS NOT SUPPORTED ******\n");
            log.error("MIGRATING NOTIFICATIONS NOT SUPPORTED: Please recreate through Cantara Administration Console");
        }
    }

    /**
     * Fetches all calendars, rebuilds each with its slots and cached tags, and PUTs it to the
     * target's exclusion path. The first rejected PUT ends the step.
     */
    private void processSchedulerCalendars() throws Exception {
        System.out.println("\nMIGRATING CALENDARS\n");
        HttpGet calendarGet = new HttpGet(upgrade.getSourceUrl() + "/service/scheduler/calendars");
        calendarGet.addHeader(HttpHeaders.ACCEPT, "application/json");

        CalendarDefinitionList calendarList;
        try (CloseableHttpResponse response = conn.getClient().execute(calendarGet, conn.getContext())) {
            if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                calendarList = jsonMapper.readValue(response.getEntity().getContent(), CalendarDefinitionList.class);
            } else {
                log.error("Calendar load failed with HTTP status {}", response.getStatusLine().getStatusCode());
                System.out.printf("Calendar load failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                return;
            }
        } catch (Exception exc) {
            log.error("Calendar load failed", exc);
            System.out.printf("Unable to load calendars with error %s", exc.getLocalizedMessage());
            return;
        }

        System.out.printf("Processing %d calendar records\n", calendarList.getCalendarDefinition().size());
        for (CalendarDefinition calendar : calendarList.getCalendarDefinition()) {
            com.welsara.cantara.components.scheduler.CalendarDefinition upgradeCalendar = new com.welsara.cantara.components.scheduler.CalendarDefinition();
            upgradeCalendar.setDescription(calendar.getDescription());
            upgradeCalendar.setName(calendar.getName());
            upgradeCalendar.setStatus(CalendarStatus.fromValue(calendar.getStatus().value()));
            // The time zone comes from the upgrader's JVM, the same source used for environments.
            upgradeCalendar.setTimeZoneId(TimeZone.getDefault().getID());
            upgradeCalendar.setTimeZoneOffset(TimeZone.getDefault().getRawOffset());
            for (CalendarSlotDefinition slot : calendar.getCalendarSlot()) {
                com.welsara.cantara.components.scheduler.CalendarSlotDefinition upgradeSlot = new com.welsara.cantara.components.scheduler.CalendarSlotDefinition();
                // Slot start and end dates become epoch milliseconds through toInstant. A slot
                // with either date null throws and ends the run.
                upgradeSlot.setDateFrom(slot.getDateFrom().toInstant().toEpochMilli());
                upgradeSlot.setDateThru(slot.getDateThru().toInstant().toEpochMilli());
                upgradeSlot.setSlotActive(slot.isSlotActive());
                upgradeSlot.setSlotId(slot.getSlotId());
                upgradeCalendar.getCalendarSlot().add(upgradeSlot);
            }

            // Calendar tags are attached inside the body from tagCache, whereas components have
            // their tags posted separately. A source tag with no cached match is dropped without a
            // message.
            for (com.welsara.cantara.upgrade43.components.TagDefinition tag : calendar.getTagDefinition()) {
                TagDefinition upgradeTag = tagCache.get(tag.getTagType() + ":" + tag.getTagLabel());
                if (upgradeTag != null) {
                    upgradeCalendar.getTagDefinition().add(upgradeTag);
                }
            }

            HttpPut calendarPut = new HttpPut(upgrade.getTargetUrl() + "/service/ui/scheduler/exclusion/" + upgrade.getTargetTenant());
            calendarPut.addHeader(HttpHeaders.ACCEPT, "application/json");
            calendarPut.setEntity(new StringEntity(jsonMapper.writeValueAsString(upgradeCalendar), ContentType.APPLICATION_JSON));
            try (CloseableHttpResponse response = conn.getClient().execute(calendarPut, conn.getContext())) {
                if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                    System.out.printf("Exclusion calendar %s added\n", upgradeCalendar.getName());
                } else {
                    log.error("Exclusion calendar import failed with HTTP status {}", response.getStatusLine().getStatusCode());
                    System.out.printf("Exclusion calendar import failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                    return;
                }
            } catch (Exception exc) {
                log.error("Exclusion calendar import failed", exc);
                System.out.printf("Unable to import exclusion calendar with error %s", exc.getLocalizedMessage());
                return;
            }
        }
    }

    /**
     * Copies only the name and value of each scheduler variable. The first rejected PUT ends the
     * step.
     */
    private void processSchedulerVariables() throws Exception {
        System.out.println("\nMIGRATING VARIABLES\n");
        HttpGet variablesGet = new HttpGet(upgrade.getSourceUrl() + "/service/scheduler/variables");
        variablesGet.addHeader(HttpHeaders.ACCEPT, "application/json");

        VariableDefinitionList variableList;
        try (CloseableHttpResponse response = conn.getClient().execute(variablesGet, conn.getContext())) {
            if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                variableList = jsonMapper.readValue(response.getEntity().getContent(), VariableDefinitionList.class);
            } else {
                log.error("Variable load failed with HTTP status {}", response.getStatusLine().getStatusCode());
                System.out.printf("Variable load failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                return;
            }
        } catch (Exception exc) {
            log.error("Variable load failed", exc);
            System.out.printf("Unable to load variables with error %s", exc.getLocalizedMessage());
            return;
        }

        System.out.printf("Processing %d variable records\n", variableList.getVariableDefinition().size());
        for (VariableDefinition variable : variableList.getVariableDefinition()) {
            com.welsara.cantara.components.scheduler.VariableDefinition upgradeVariable = new com.welsara.cantara.components.scheduler.VariableDefinition();
            upgradeVariable.setName(variable.getName());
            upgradeVariable.setValue(variable.getValue());

            HttpPut variablePut = new HttpPut(upgrade.getTargetUrl() + "/service/ui/scheduler/variable/" + upgrade.getTargetTenant());
            variablePut.addHeader(HttpHeaders.ACCEPT, "application/json");
            variablePut.setEntity(new StringEntity(jsonMapper.writeValueAsString(upgradeVariable), ContentType.APPLICATION_JSON));
            try (CloseableHttpResponse response = conn.getClient().execute(variablePut, conn.getContext())) {
                if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                    System.out.printf("Variable %s added\n", upgradeVariable.getName());
                } else {
                    log.error("Variable import failed with HTTP status {}", response.getStatusLine().getStatusCode());
                    System.out.printf("Variable import failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                    return;
                }
            } catch (Exception exc) {
                log.error("Variable import failed", exc);
                System.out.printf("Unable to import variable with error %s", exc.getLocalizedMessage());
                return;
            }
        }
    }

    /**
     * Fetches all scheduler requests and rebuilds each, including any extension or report request
     * and cached tags, then PUTs it to the target. The first rejected PUT ends the step.
     */
    private void processSchedulerRequests() throws Exception {
        System.out.println("\nMIGRATING REQUESTS\n");
        HttpGet requestGet = new HttpGet(upgrade.getSourceUrl() + "/service/scheduler/requests");
        requestGet.addHeader(HttpHeaders.ACCEPT, "application/json");

        RequestDefinitionList requestList;
        try (CloseableHttpResponse response = conn.getClient().execute(requestGet, conn.getContext())) {
            if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                requestList = jsonMapper.readValue(response.getEntity().getContent(), RequestDefinitionList.class);
            } else {
                log.error("Request load failed with HTTP status {}", response.getStatusLine().getStatusCode());
                System.out.printf("Request load failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                return;
            }
        } catch (Exception exc) {
            log.error("Request load failed", exc);
            System.out.printf("Unable to load request with error %s", exc.getLocalizedMessage());
            return;
        }

        System.out.printf("Processing %d request records\n", requestList.getRequestDefinition().size());
        for (RequestDefinition request : requestList.getRequestDefinition()) {
            com.welsara.cantara.components.scheduler.RequestDefinition upgradeRequest = new com.welsara.cantara.components.scheduler.RequestDefinition();
            upgradeRequest.setBlind(request.isBlind());
            upgradeRequest.setCantaraVersion(CantaraRelease.CURRENT.value());
            upgradeRequest.setDefinitionName(request.getDefinitionName());
            upgradeRequest.setName(request.getName());
            upgradeRequest.setOutputEmail(request.getOutputEmail());
            upgradeRequest.setOutputReport(request.getOutputReport());
            upgradeRequest.setOverridden(request.isOverridden());
            // The request type is converted by string value and must be non-null on the source.
            upgradeRequest.setRequestType(RequestType.fromValue(request.getRequestType().value()));
            upgradeRequest.setSendOutput(request.isSendOutput());
            // An extension request is rebuilt only when the source request has one. Its tenant is
            // set to the target tenant rather than copied, and its parameters object is passed
            // across unchanged.
            if (request.getExtension() != null) {
                ExtensionRequest upgradeExtensionRequest = new ExtensionRequest();
                upgradeExtensionRequest.setCantaraVersion(CantaraRelease.CURRENT.value());
                upgradeExtensionRequest.setName(request.getExtension().getName());
                upgradeExtensionRequest.setParameters(request.getExtension().getParameters());
                upgradeExtensionRequest.setTenantId(upgrade.getTargetTenant());
                upgradeRequest.setExtension(upgradeExtensionRequest);
            }
            // A report request is rebuilt only when present. Batch queue, CSV and print flags and
            // the name are copied, and plain parameters are rebuilt as name and value pairs in
            // order.
            if (request.getReport() != null) {
                ReportRequest upgradeReportRequest = new ReportRequest();
                upgradeReportRequest.setBatchQueue(request.getReport().getBatchQueue());
                upgradeReportRequest.setCreateCSV(request.getReport().isCreateCSV());
                upgradeReportRequest.setPrintImmediate(request.getReport().isPrintImmediate());
                upgradeReportRequest.setCantaraVersion(CantaraRelease.CURRENT.value());
                upgradeReportRequest.setName(request.getReport().getName());
                for (com.welsara.cantara.upgrade43.schema.plan.Parameter parameter : request.getReport().getParameter()) {
                    Parameter upgradeParameter = new Parameter();
                    upgradeParameter.setName(parameter.getName());
                    upgradeParameter.setValue(parameter.getValue());
                    upgradeReportRequest.getParameter().add(upgradeParameter);
                }
                for (CriteriaParameter criteriaParameter : request.getReport().getCriteriaParameter()) {
                    com.welsara.cantara.schema.plan.CriteriaParameter upgradeParameter = new com.welsara.cantara.schema.plan.CriteriaParameter();
                    upgradeParameter.setName(criteriaParameter.getName());
                    // Each criteria parameter keeps its name and its full list of literals in
                    // their original order.
                    upgradeParameter.getCriteriaLiteral().addAll(criteriaParameter.getCriteriaLiteral());
                    upgradeReportRequest.getCriteriaParameter().add(upgradeParameter);
                }
                upgradeRequest.setReport(upgradeReportRequest);
            }
            // As with calendars, tags go in the request body from tagCache. Unmatched source tags
            // are dropped.
            for (com.welsara.cantara.upgrade43.components.TagDefinition tag : request.getTagDefinition()) {
                TagDefinition upgradeTag = tagCache.get(tag.getTagType() + ":" + tag.getTagLabel());
                if (upgradeTag != null) {
                    upgradeRequest.getTagDefinition().add(upgradeTag);
                }
            }

            HttpPut requestPut = new HttpPut(upgrade.getTargetUrl() + "/service/ui/scheduler/request/" + upgrade.getTargetTenant());
            requestPut.addHeader(HttpHeaders.ACCEPT, "application/json");
            requestPut.setEntity(new StringEntity(jsonMapper.writeValueAsString(upgradeRequest), ContentType.APPLICATION_JSON));
            try (CloseableHttpResponse response = conn.getClient().execute(requestPut, conn.getContext())) {
                if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                    System.out.printf("Request %s added\n", upgradeRequest.getName());
                } else {
                    log.error("Request import failed with HTTP status {}", response.getStatusLine().getStatusCode());
                    System.out.printf("Request import failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                    return;
                }
            } catch (Exception exc) {
                log.error("Request import failed", exc);
                System.out.printf("Unable to import request with error %s", exc.getLocalizedMessage());
                return;
            }
        }
    }

    /**
     * Converts each scheduler group, including its trigger definition, dependencies, request
     * entries and cached tags, and PUTs it to the target. The first rejected PUT ends the step.
     */
    private void processSchedulerGroups() throws Exception {
        System.out.println("\nMIGRATING GROUPS\n");
        HttpGet groupGet = new HttpGet(upgrade.getSourceUrl() + "/service/scheduler/groups");
        groupGet.addHeader(HttpHeaders.ACCEPT, "application/json");

        GroupDefinitionList groupList;
        try (CloseableHttpResponse response = conn.getClient().execute(groupGet, conn.getContext())) {
            if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                groupList = jsonMapper.readValue(response.getEntity().getContent(), GroupDefinitionList.class);
            } else {
                log.error("Group load failed with HTTP status {}", response.getStatusLine().getStatusCode());
                System.out.printf("Group load failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                return;
            }
        } catch (Exception exc) {
            log.error("Group load failed", exc);
            System.out.printf("Unable to load group with error %s", exc.getLocalizedMessage());
            return;
        }

        System.out.printf("Processing %d group records\n", groupList.getGroupDefinition().size());
        for (GroupDefinition group : groupList.getGroupDefinition()) {
            com.welsara.cantara.components.scheduler.GroupDefinition upgradeGroup = new com.welsara.cantara.components.scheduler.GroupDefinition();
            upgradeGroup.setCalendarName(group.getCalendarName());
            upgradeGroup.setEnvironment(group.getEnvironment());
            upgradeGroup.setFireMultiple(group.isFireMultiple());
            upgradeGroup.setMaximumDuration(group.getMaximumDuration());
            upgradeGroup.setMinimumDuration(group.getMinimumDuration());
            upgradeGroup.setTargetDuration(group.getTargetDuration());
            // Underscores in group names become hyphens, so NIGHTLY_CLOSE becomes NIGHTLY-CLOSE.
            // Dependency group names get the same rewrite below, so a dependency still names the
            // renamed group.
            upgradeGroup.setName(group.getName().replace("_", "-"));
            upgradeGroup.setNotificationEmail(group.getNotificationEmail());
            upgradeGroup.setNotifyOnSuccess(group.isNotifyOnSuccess());
            upgradeGroup.setPassword(group.getPassword());
            upgradeGroup.setSequenceType(SequenceType.fromValue(group.getSequenceType().value()));
            upgradeGroup.setStatus(GroupStatus.fromValue(group.getStatus().value()));
            upgradeGroup.setStreamName(group.getStreamName());
            upgradeGroup.setUsername(group.getUsername());
            upgradeGroup.setWarnOnDuration(group.isWarnOnDuration());
            upgradeGroup.setTriggerDescription(group.getTriggerDescription());
            upgradeGroup.setTriggerOnMisfire(group.isTriggerOnMisfire());
            upgradeGroup.setTriggerType(TriggerType.fromValue(group.getTriggerType().value()));
            // The trigger definition is a text field holding a serialised trigger object whose
            // class depends on the trigger type. Each case reads it with the matching source class
            // and writes a target object back into the same field as JSON.
            switch (upgradeGroup.getTriggerType()) {
                case SIMPLE:
                    SimpleTriggerDefinition simpleTriggerDefinition;
                    // The text is trimmed before the check, so text that starts with spaces and
                    // then '<' is still read as XML; anything else is read as JSON. A null trigger
                    // definition throws here and ends the run.
                    if (group.getTriggerDefinition().trim().startsWith("<")) {
                        simpleTriggerDefinition = xmlMapper.readValue(group.getTriggerDefinition(), SimpleTriggerDefinition.class);
                    } else {
                        simpleTriggerDefinition = jsonMapper.readValue(group.getTriggerDefinition(), SimpleTriggerDefinition.class);
                    }
                    com.welsara.cantara.components.scheduler.SimpleTriggerDefinition upgradeSimpleTriggerDefinition = new com.welsara.cantara.components.scheduler.SimpleTriggerDefinition();
                    upgradeSimpleTriggerDefinition.setCantaraVersion(CantaraRelease.CURRENT.value());
                    // End and start dates become epoch milliseconds. A simple trigger without
                    // either date throws at this point.
                    upgradeSimpleTriggerDefinition.setDateEnd(simpleTriggerDefinition.getDateEnd().toInstant().toEpochMilli());
                    upgradeSimpleTriggerDefinition.setDateStart(simpleTriggerDefinition.getDateStart().toInstant().toEpochMilli());
                    upgradeSimpleTriggerDefinition.setInterval(simpleTriggerDefinition.getInterval());
                    // The converted trigger is stored as a JSON string inside the group, so the
                    // group body sent below carries JSON nested within a string field.
                    upgradeGroup.setTriggerDefinition(jsonMapper.writeValueAsString(upgradeSimpleTriggerDefinition));
                    break;
                case CRON:
                    CronTriggerDefinition cronTriggerDefinition;
                    if (group.getTriggerDefinition().trim().startsWith("<")) {
                        cronTriggerDefinition = xmlMapper.readValue(group.getTriggerDefinition(), CronTriggerDefinition.class);
                    } else {
                        cronTriggerDefinition = jsonMapper.readValue(group.getTriggerDefinition(), CronTriggerDefinition.class);
                    }
                    com.welsara.cantara.components.scheduler.CronTriggerDefinition upgradeCronTriggerDefinition = new com.welsara.cantara.components.scheduler.CronTriggerDefinition();
                    upgradeCronTriggerDefinition.setCantaraVersion(CantaraRelease.CURRENT.value());
                    // Cron fields are copied as they are, with no parsing or validation.
                    upgradeCronTriggerDefinition.setDayOfMonth(cronTriggerDefinition.getDayOfMonth());
                    upgradeCronTriggerDefinition.setDayOfWeek(cronTriggerDefinition.getDayOfWeek());
                    upgradeCronTriggerDefinition.setHours(cronTriggerDefinition.getHours());
                    upgradeCronTriggerDefinition.setMinutes(cronTriggerDefinition.getMinutes());
                    upgradeCronTriggerDefinition.setMonth(cronTriggerDefinition.getMonth());
                    upgradeCronTriggerDefinition.setSeconds(cronTriggerDefinition.getSeconds());
                    upgradeCronTriggerDefinition.setYear(cronTriggerDefinition.getYear());
                    upgradeGroup.setTriggerDefinition(jsonMapper.writeValueAsString(upgradeCronTriggerDefinition));
                    break;
                case PERIOD:
                    PeriodTriggerDefinition periodTriggerDefinition;
                    if (group.getTriggerDefinition().trim().startsWith("<")) {
                        periodTriggerDefinition = xmlMapper.readValue(group.getTriggerDefinition(), PeriodTriggerDefinition.class);
                    } else {
                        periodTriggerDefinition = jsonMapper.readValue(group.getTriggerDefinition(), PeriodTriggerDefinition.class);
                    }
                    com.welsara.cantara.components.scheduler.PeriodTriggerDefinition upgradePeriodTriggerDefinition = new com.welsara.cantara.components.scheduler.PeriodTriggerDefinition();
                    upgradePeriodTriggerDefinition.setCantaraVersion(CantaraRelease.CURRENT.value());
                    upgradePeriodTriggerDefinition.setCompany(periodTriggerDefinition.getCompany());
                    // The start date becomes epoch milliseconds, and company, period day and
                    // interval are copied directly.
                    upgradePeriodTriggerDefinition.setDateStart(periodTriggerDefinition.getDateStart().toInstant().toEpochMilli());
                    upgradePeriodTriggerDefinition.setPeriodDay(periodTriggerDefinition.getPeriodDay());
                    // Period day type and period determiner cross by string value and must be
                    // non-null.
                    upgradePeriodTriggerDefinition.setPeriodDayType(PeriodDayType.fromValue(periodTriggerDefinition.getPeriodDayType().value()));
                    upgradePeriodTriggerDefinition.setPeriodDeterminer(PeriodDeterminer.fromValue(periodTriggerDefinition.getPeriodDeterminer().value()));
                    upgradePeriodTriggerDefinition.setPeriodInterval(periodTriggerDefinition.getPeriodInterval());
                    upgradeGroup.setTriggerDefinition(jsonMapper.writeValueAsString(upgradePeriodTriggerDefinition));
                    break;
                // Any other trigger type leaves the target trigger definition unset.
                default:
                    break;
            }

            for (DependencyDefinition dependency : group.getDependencyDefinition()) {
                com.welsara.cantara.components.scheduler.DependencyDefinition upgradeDependency = new com.welsara.cantara.components.scheduler.DependencyDefinition();
                upgradeDependency.setDependencyType(DependencyType.fromValue(dependency.getDependencyType().value()));
                upgradeDependency.setGroupName(dependency.getGroupName().replace("_", "-"));
                upgradeGroup.getDependencyDefinition().add(upgradeDependency);
            }
            // The source's getRequestName maps to setRequest on the target. Request names are not
            // rewritten, unlike group names.
            for (GroupRequestDefinition groupRequest : group.getGroupRequestDefinition()) {
                com.welsara.cantara.components.scheduler.GroupRequestDefinition upgradeGroupRequest = new com.welsara.cantara.components.scheduler.GroupRequestDefinition();
                upgradeGroupRequest.setDefinitionName(groupRequest.getDefinitionName());
                upgradeGroupRequest.setEnvironment(groupRequest.getEnvironment());
                upgradeGroupRequest.setRequest(groupRequest.getRequestName());
                upgradeGroupRequest.setRequestType(RequestType.fromValue(groupRequest.getRequestType().value()));
                upgradeGroupRequest.setSequenceNo(groupRequest.getSequenceNo());
                upgradeGroup.getGroupRequestDefinition().add(upgradeGroupRequest);
            }
            // Group tags come from tagCache like calendar and request tags. Unmatched source tags
            // are dropped without a message.
            for (com.welsara.cantara.upgrade43.components.TagDefinition tag : group.getTagDefinition()) {
                TagDefinition upgradeTag = tagCache.get(tag.getTagType() + ":" + tag.getTagLabel());
                if (upgradeTag != null) {
                    upgradeGroup.getTagDefinition().add(upgradeTag);
                }
            }

            HttpPut groupPut = new HttpPut(upgrade.getTargetUrl() + "/service/ui/scheduler/group/" + upgrade.getTargetTenant());
            groupPut.addHeader(HttpHeaders.ACCEPT, "application/json");
            groupPut.setEntity(new StringEntity(jsonMapper.writeValueAsString(upgradeGroup), ContentType.APPLICATION_JSON));
            try (CloseableHttpResponse response = conn.getClient().execute(groupPut, conn.getContext())) {
                if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                    System.out.printf("Group %s added\n", upgradeGroup.getName());
                } else {
                    log.error("Group import failed with HTTP status {}", response.getStatusLine().getStatusCode());
                    System.out.printf("Group import failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                    return;
                }
            } catch (Exception exc) {
                log.error("Group import failed", exc);
                System.out.printf("Unable to import group with error %s", exc.getLocalizedMessage());
                return;
            }
        }
    }

    /**
     * Builds a target filter from a source filter: literals are appended in order, operator and
     * type are converted by string value, and the column is rebuilt by processQueryColumn. The
     * source filter's column, operator and type must all be non-null.
     */
    private com.welsara.cantara.schema.component.Filter processFilter(Filter filter) {
        com.welsara.cantara.schema.component.Filter upgradeFilter = new com.welsara.cantara.schema.component.Filter();
        upgradeFilter.getLiteral().addAll(filter.getLiteral());
        upgradeFilter.setOperator(Operator.fromValue(filter.getOperator().value()));
        upgradeFilter.setQueryColumn(processQueryColumn(filter.getQueryColumn()));
        upgradeFilter.setType(FilterType.fromValue(filter.getType().value()));
        return upgradeFilter;
    }

    /**
     * Copies a source query column into the target type. Only the data type needs conversion;
     * every other field is copied directly. This shape has no sort fields, unlike the select
     * parameters handled in processQueries.
     */
    private com.welsara.cantara.schema.component.QueryColumn processQueryColumn(QueryColumn column) {
        com.welsara.cantara.schema.component.QueryColumn upgradeQueryColumn = new com.welsara.cantara.schema.component.QueryColumn();
        upgradeQueryColumn.setAlias(column.getAlias());
        upgradeQueryColumn.setDataType(DataType.fromValue(column.getDataType().value()));
        upgradeQueryColumn.setDisplayDecimals(column.getDisplayDecimals());
        upgradeQueryColumn.setHidden(column.isHidden());
        upgradeQueryColumn.setInstance(column.getInstance());
        upgradeQueryColumn.setLength(column.getLength());
        upgradeQueryColumn.setName(column.getName());
        upgradeQueryColumn.setTable(column.getTable());
        upgradeQueryColumn.setTablePrefix(column.getTablePrefix());
        upgradeQueryColumn.setUdcProductCode(column.getUdcProductCode());
        upgradeQueryColumn.setUdcRecordType(column.getUdcRecordType());
        return upgradeQueryColumn;
    }

    /**
     * Copies one report parameter, used for both processing options and interconnects. Data type
     * and inclusion are converted by string value and must be non-null; display sequence and page
     * number are copied directly.
     */
    private com.welsara.cantara.schema.component.ReportParameter processReportParameter(ReportParameter parameter) {
        com.welsara.cantara.schema.component.ReportParameter upgradeParameter = new com.welsara.cantara.schema.component.ReportParameter();
        upgradeParameter.setDataType(DataType.fromValue(parameter.getDataType().value()));
        upgradeParameter.setDefaultValue(parameter.getDefaultValue());
        upgradeParameter.setDisplaySequence(parameter.getDisplaySequence());
        upgradeParameter.setInclusion(Inclusion.fromValue(parameter.getInclusion().value()));
        upgradeParameter.setJdeName(parameter.getJdeName());
        upgradeParameter.setLength(parameter.getLength());
        upgradeParameter.setName(parameter.getName());
        upgradeParameter.setPageNo(parameter.getPageNo());
        upgradeParameter.setUdcProductCode(parameter.getUdcProductCode());
        upgradeParameter.setUdcRecordType(parameter.getUdcRecordType());
        return upgradeParameter;
    }

    /**
     * URLEncoder applies form encoding, which turns a space into '+'. Replacing '+' with %20 gives
     * path encoding. A literal '+' in the value is already %2B before the replace, so it survives:
     * "A+B C" becomes "A%2BB%20C".
     */
    private static String encodePathSegment(String value) throws Exception {
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
    }

    /**
     * Copies one component's tags from the source to the target by name. It reads the source tag
     * list, keeps only the tags found in tagCache, and posts those target definitions. Its
     * failures are printed and logged but never returned to the caller, so the calling loop
     * continues.
     */
    private void processComponentTags(String componentType, String name) throws Exception {
        // componentType is the lowercase word the callers pass. For example, "query" with name
        // "Open Orders" requests /service/query/Open%20Orders/tags.
        HttpGet tagsGet = new HttpGet(upgrade.getSourceUrl() + "/service/" + componentType + "/" + encodePathSegment(name) + "/tags");
        tagsGet.addHeader(HttpHeaders.ACCEPT, "application/json");

        TagDefinitionList tagList;
        try (CloseableHttpResponse response = conn.getClient().execute(tagsGet, conn.getContext())) {
            if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                tagList = jsonMapper.readValue(response.getEntity().getContent(), TagDefinitionList.class);
            } else {
                log.error("Component tag load failed with HTTP status {}", response.getStatusLine().getStatusCode());
                System.out.printf("Component tag load failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                return;
            }
        } catch (Exception exc) {
            log.error("Component tag load failed", exc);
            System.out.printf("Unable to load component tags with error %s", exc.getLocalizedMessage());
            return;
        }

        // Each source tag is looked up by "type:label". Tags that were not created in processTags
        // are skipped without a message.
        List<TagDefinition> updateTags = new ArrayList<>();
        for (com.welsara.cantara.upgrade43.components.TagDefinition existingTag : tagList.getTagDefinition()) {
            TagDefinition updateTag = tagCache.get(existingTag.getTagType() + ":" + existingTag.getTagLabel());
            if (updateTag != null) {
                updateTags.add(updateTag);
            }
        }
        // Posts only when at least one tag matched. The body is a JSON array of target tag
        // definitions, and the path carries the type, the tenant and the encoded name.
        if (!updateTags.isEmpty()) {
            HttpPost tagPost = new HttpPost(upgrade.getTargetUrl() + "/service/ui/configuration/" + componentType + "/" + upgrade.getTargetTenant() + "/" + encodePathSegment(name) + "/tags");
            tagPost.addHeader(HttpHeaders.ACCEPT, "application/json");
            tagPost.setEntity(new StringEntity(jsonMapper.writeValueAsString(updateTags), ContentType.APPLICATION_JSON));
            try (CloseableHttpResponse response = conn.getClient().execute(tagPost, conn.getContext())) {
                if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                    System.out.printf("%d component tags added to %s\n", updateTags.size(), name);
                } else {
                    log.error("Component tag save failed with HTTP status {}", response.getStatusLine().getStatusCode());
                    System.out.printf("Component tag save failed with HTTP status %d\n", response.getStatusLine().getStatusCode());
                }
            } catch (Exception exc) {
                log.error("Component tag import failed", exc);
                System.out.printf("Unable to import component tags with error %s", exc.getLocalizedMessage());
            }
        }
    }
}
