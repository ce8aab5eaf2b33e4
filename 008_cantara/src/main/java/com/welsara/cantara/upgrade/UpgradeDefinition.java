/*
 * Jackson-bound model of the upgrade JSON. It holds the source version, three groups of installed
 * components each paired with a Database entry, and source and target connection settings. Every
 * list and Database field starts non-null, either by initializer or in the constructor. The list
 * getters also replace a null list with an empty one, so callers can iterate without checks. The
 * Database getters have no such guard.
 */
package com.welsara.cantara.upgrade;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class UpgradeDefinition {

    @JsonProperty
    private String fromVersion = "";

    @JsonProperty
    private List<CantaraComponent> consoles = new ArrayList<>();
    @JsonProperty
    private Database consoleDatabase = new Database();

    @JsonProperty
    private List<CantaraComponent> workers;
    @JsonProperty
    private Database workerDatabase;

    @JsonProperty
    private List<CantaraComponent> assur = new ArrayList<>();
    @JsonProperty
    private Database assurDatabase = new Database();

    @JsonProperty
    private String sourceUrl;
    @JsonProperty
    private String sourceTokenName;
    @JsonProperty
    private String sourceToken;

    @JsonProperty
    private String targetUrl;
    @JsonProperty
    private String targetTokenName;
    @JsonProperty
    private String targetToken;
    @JsonProperty
    private long targetTenant;

    public UpgradeDefinition() {
        this.workers = new ArrayList<>();
        this.workerDatabase = new Database();
    }

    /**
     * Both paths stay null when absent; nothing here checks that the directories exist.
     */
    public static class CantaraComponent {
        @JsonProperty
        private String installationPath;
        @JsonProperty
        private String etcPath;

        public CantaraComponent() {
        }

        public String getInstallationPath() {
            return installationPath;
        }

        public void setInstallationPath(String installationPath) {
            this.installationPath = installationPath;
        }

        public String getEtcPath() {
            return etcPath;
        }

        public void setEtcPath(String etcPath) {
            this.etcPath = etcPath;
        }

    }

    /**
     * All four fields start as empty strings, so HibernateConfiguration sees null only if the JSON
     * sets null explicitly. type chooses the dialect and driver there.
     */
    public static class Database {
        @JsonProperty
        private String connectionUrl = "";
        @JsonProperty
        private String username = "";
        @JsonProperty
        private String password = "";
        @JsonProperty
        private String type = "";

        public Database() {

        }

        public String getConnectionUrl() {
            return connectionUrl;
        }

        public void setConnectionUrl(String connectionUrl) {
            this.connectionUrl = connectionUrl;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public String getFromVersion() {
        return fromVersion;
    }

    public void setFromVersion(String fromVersion) {
        this.fromVersion = fromVersion;
    }

    public List<CantaraComponent> getConsoles() {
        // The replacement list is stored, not just returned, so elements callers add through this
        // getter stay on the object.
        if (consoles == null)
            consoles = new ArrayList<>();

        return consoles;
    }

    public void setConsoles(List<CantaraComponent> consoles) {
        this.consoles = consoles;
    }

    public List<CantaraComponent> getWorkers() {
        if (workers == null)
            workers = new ArrayList<>();

        return workers;
    }

    public void setWorkers(List<CantaraComponent> workers) {
        this.workers = workers;
    }

    public List<CantaraComponent> getAssur() {
        if (assur == null)
            assur = new ArrayList<>();

        return assur;
    }

    public void setAssur(List<CantaraComponent> assur) {
        this.assur = assur;
    }

    /**
     * Unlike the list getters, there is no null replacement here.
     */
    public Database getConsoleDatabase() {
        return consoleDatabase;
    }

    public void setConsoleDatabase(Database consoleDatabase) {
        this.consoleDatabase = consoleDatabase;
    }

    public Database getWorkerDatabase() {
        return workerDatabase;
    }

    public void setWorkerDatabase(Database workerDatabase) {
        this.workerDatabase = workerDatabase;
    }

    public Database getAssurDatabase() {
        return assurDatabase;
    }

    public void setAssurDatabase(Database assurDatabase) {
        this.assurDatabase = assurDatabase;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTargetTokenName() {
        return targetTokenName;
    }

    public void setTargetTokenName(String targetTokenName) {
        this.targetTokenName = targetTokenName;
    }

    public String getTargetToken() {
        return targetToken;
    }

    public void setTargetToken(String targetToken) {
        this.targetToken = targetToken;
    }

    public long getTargetTenant() {
        return targetTenant;
    }

    public void setTargetTenant(long targetTenant) {
        this.targetTenant = targetTenant;
    }

    public String getSourceTokenName() {
        return sourceTokenName;
    }

    public void setSourceTokenName(String sourceTokenName) {
        this.sourceTokenName = sourceTokenName;
    }

    public String getSourceToken() {
        return sourceToken;
    }

    public void setSourceToken(String sourceToken) {
        this.sourceToken = sourceToken;
    }
}
