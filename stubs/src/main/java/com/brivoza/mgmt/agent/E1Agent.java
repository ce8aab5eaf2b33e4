package com.brivoza.mgmt.agent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.management.MBeanServerConnection;

/**
 * STAND-IN for the Server Manager management agent (the host program that loads the com.brivoza.mgmt targets).
 * It is not the product's agent: it only reports what the targets ask of it, set up from a folder and a platform.
 * <ul>
 * <li>jde home: system property {@code e1agent.home} (default: working directory), or {@link #start(File, String)}</li>
 * <li>platform: system property {@code e1agent.platform} (default: derived from os.name)</li>
 * <li>layout under the jde home: {@code components/}, {@code targets/}, {@code config/targets.xml}, {@code config/agent.key},
 * {@code lib/} (the agent's own jars; WebSphere targets put the IBM jars in {@code lib/ext})</li>
 * <li>{@link #encrypt(byte[])} / {@link #decrypt(byte[])}: 3DES with the agent's own key, made on first use in config/agent.key</li>
 * </ul>
 */
public class E1Agent {

    private static E1Agent agent;

    private final File jdeHome;
    private final String platform;
    private MBeanServerConnection managementServerConnection;
    private SecretKey key;

    private E1Agent(File jdeHome, String platform) {
        this.jdeHome = jdeHome.getAbsoluteFile();
        this.platform = platform;
        new File(this.jdeHome, "components").mkdirs();
        new File(this.jdeHome, "targets").mkdirs();
        new File(this.jdeHome, "config").mkdirs();
        new File(this.jdeHome, "lib").mkdirs();
    }

    /** Returns the running agent, set up from the system properties when {@link #start} was not called. */
    public static synchronized E1Agent getAgent() {
        if (agent == null) {
            agent = new E1Agent(new File(System.getProperty("e1agent.home", System.getProperty("user.dir"))),
                    System.getProperty("e1agent.platform", platformOf(System.getProperty("os.name"))));
        }
        return agent;
    }

    /** Sets up the agent on a jde home and platform ("linux", "windows", "aix", "solaris", "hpia64", "os400"). */
    public static synchronized E1Agent start(File jdeHome, String platform) {
        agent = new E1Agent(jdeHome, platform);
        return agent;
    }

    static String platformOf(String osName) {
        String os = osName == null ? "" : osName.toLowerCase(Locale.ROOT);
        if (os.startsWith("windows")) return "windows";
        if (os.startsWith("aix")) return "aix";
        if (os.startsWith("sunos") || os.startsWith("solaris")) return "solaris";
        if (os.startsWith("hp-ux")) return "hpia64";
        if (os.startsWith("os/400") || os.startsWith("os400")) return "os400";
        return "linux";
    }

    public String getPlatform() {
        return platform;
    }

    /** The host name: system property {@code e1agent.hostname} when set (e.g. 127.0.0.1), else the machine's. */
    public String getHostName() {
        if (System.getProperty("e1agent.hostname") != null) {
            return System.getProperty("e1agent.hostname");
        }
        try {
            return InetAddress.getLocalHost().getCanonicalHostName();
        } catch (IOException e) {
            return "localhost";
        }
    }

    public String getJdeHome() {
        return jdeHome.getAbsolutePath();
    }

    public File getComponentsDir() {
        return new File(jdeHome, "components");
    }

    public File getTargetsDirectory() {
        return new File(jdeHome, "targets");
    }

    /** The targets.xml repository ({@code /Targets/Target[@NAME]/Property[@NAME,@VALUE]}); made empty when missing. */
    public File getTargetInstanceRepository() {
        File repository = new File(new File(jdeHome, "config"), "targets.xml");
        if (!repository.exists()) {
            try (FileOutputStream out = new FileOutputStream(repository)) {
                out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Targets/>\n".getBytes("UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException("Unable to create " + repository, e);
            }
        }
        return repository;
    }

    /** The connection to the management console; null while the agent has none. */
    public MBeanServerConnection getManagementServerConnection() {
        return managementServerConnection;
    }

    public void setManagementServerConnection(MBeanServerConnection connection) {
        this.managementServerConnection = connection;
    }

    public byte[] encrypt(byte[] clear) throws GeneralSecurityException, IOException {
        return cipher(Cipher.ENCRYPT_MODE).doFinal(clear);
    }

    public byte[] decrypt(byte[] encrypted) throws GeneralSecurityException, IOException {
        return cipher(Cipher.DECRYPT_MODE).doFinal(encrypted);
    }

    private synchronized Cipher cipher(int mode) throws GeneralSecurityException, IOException {
        if (key == null) {
            File keyFile = new File(new File(jdeHome, "config"), "agent.key");
            if (keyFile.exists()) {
                key = new SecretKeySpec(Files.readAllBytes(keyFile.toPath()), "DESede");
            } else {
                key = KeyGenerator.getInstance("DESede").generateKey();
                Files.write(keyFile.toPath(), key.getEncoded());
            }
        }
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, key);
        return cipher;
    }
}
