package com.brivoza.mgmt.agent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Base64;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.management.ObjectName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import oracle.xml.parser.v2.XMLElement;

import org.apache.commons.modeler.FeatureInfo;
import org.apache.commons.modeler.FieldInfo;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Helpers of the management agent.
 * <p>
 * The V1 coding of stored passwords here is this project's own, not the product's: AES/GCM with a key of its own,
 * a random 16-byte IV before the cipher text, all in standard Base64 (44 characters at least). A value coded by
 * {@link #EncodeBufferV1(String)} decodes with {@link #DecodeBufferV1(String)}; values coded by the product can't.
 */
public final class E1AgentUtils {

    private static final String V1_CIPHER = "AES/GCM/NoPadding";
    private static final int V1_IV_LENGTH = 16;
    private static final int V1_TAG_BITS = 128;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The system property holding the site key of the V3 coding. */
    public static final String SITE_KEY_PROPERTY = "e1agent.sitekey";

    private E1AgentUtils() {
    }

    private static SecretKeySpec v1Key() throws GeneralSecurityException {
        byte[] key = MessageDigest.getInstance("SHA-256")
                .digest("com.brivoza.mgmt.agent.E1AgentUtils V1".getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(key, "AES");
    }

    /**
     * Codes a clear text with the V1 coding.
     * @return the coded value, "" when it can't be coded
     */
    public static String EncodeBufferV1(final String clearText) {
        return encode(clearText, false);
    }

    /**
     * Codes a clear text with the site key (V3); the site key is the system property {@value #SITE_KEY_PROPERTY}.
     * @return the coded value, "" when there is no site key or it can't be coded
     */
    public static String EncodeBufferV3(final String clearText) {
        return doesSiteKeyExist() ? encode(clearText, true) : "";
    }

    private static String encode(final String clearText, final boolean withSiteKey) {
        if (clearText == null) {
            return "";
        }
        try {
            byte[] iv = new byte[V1_IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(V1_CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, withSiteKey ? siteKey() : v1Key(), new GCMParameterSpec(V1_TAG_BITS, iv));
            byte[] coded = cipher.doFinal(clearText.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + coded.length).put(iv).put(coded).array());
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    /** Whether a site key is set (system property {@value #SITE_KEY_PROPERTY}). */
    public static boolean doesSiteKeyExist() {
        String siteKey = System.getProperty(SITE_KEY_PROPERTY);
        return siteKey != null && siteKey.length() > 0;
    }

    private static SecretKeySpec siteKey() throws GeneralSecurityException {
        byte[] key = MessageDigest.getInstance("SHA-256")
                .digest(System.getProperty(SITE_KEY_PROPERTY, "").getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(key, "AES");
    }

    /**
     * Decodes a Server Manager user's stored password; the agent stores them in the V1 coding.
     * @return the clear text, "" when the value is not coded
     */
    public static String DecodeBufferV1ForSM(final String codedText) {
        return DecodeBufferV1(codedText);
    }

    /**
     * Decodes a value coded with the V1 coding, or with the site key (V3) when one is set.
     * @return the clear text, "" when the value is not V1-coded
     */
    public static String DecodeBufferV1(final String codedText) {
        if (codedText == null) {
            return "";
        }
        String clearText = decode(codedText, false);
        if (clearText.length() == 0 && doesSiteKeyExist()) {
            clearText = decode(codedText, true);
        }
        return clearText;
    }

    private static String decode(final String codedText, final boolean withSiteKey) {
        try {
            byte[] all = Base64.getDecoder().decode(codedText.trim());
            if (all.length < V1_IV_LENGTH + V1_TAG_BITS / 8) {
                return "";
            }
            Cipher cipher = Cipher.getInstance(V1_CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, withSiteKey ? siteKey() : v1Key(), new GCMParameterSpec(V1_TAG_BITS, all, 0, V1_IV_LENGTH));
            return new String(cipher.doFinal(all, V1_IV_LENGTH, all.length - V1_IV_LENGTH), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return "";
        }
    }

    // ---------------------------------------------------------------- descriptors and values

    /** The value of the descriptor field with that name in a list of commons-modeler FieldInfo, or null. */
    public static String getField(final List fields, final String name) {
        if (fields == null || name == null) {
            return null;
        }
        for (Object field : fields) {
            if (field instanceof FieldInfo && name.equals(((FieldInfo) field).getName())) {
                Object value = ((FieldInfo) field).getValue();
                return value == null ? null : value.toString();
            }
        }
        return null;
    }

    /** The value of the descriptor field with that name of a commons-modeler feature (bean, attribute ...), or null. */
    public static String getField(final FeatureInfo feature, final String name) {
        return feature == null ? null : getField(feature.getFields(), name);
    }

    /**
     * Converts a stored string to the type a descriptor names: int, long, short, byte, float, double, boolean,
     * their wrapper classes, or else java.lang.String. A blank value of another type than String gives null.
     */
    public static Object castToObject(final String value, final String type) {
        if (value == null || type == null || "java.lang.String".equals(type) || "String".equals(type)) {
            return value;
        }
        String trimmed = value.trim();
        switch (type) {
            case "int": case "java.lang.Integer":
                return trimmed.isEmpty() ? null : Integer.valueOf(trimmed);
            case "long": case "java.lang.Long":
                return trimmed.isEmpty() ? null : Long.valueOf(trimmed);
            case "short": case "java.lang.Short":
                return trimmed.isEmpty() ? null : Short.valueOf(trimmed);
            case "byte": case "java.lang.Byte":
                return trimmed.isEmpty() ? null : Byte.valueOf(trimmed);
            case "float": case "java.lang.Float":
                return trimmed.isEmpty() ? null : Float.valueOf(trimmed);
            case "double": case "java.lang.Double":
                return trimmed.isEmpty() ? null : Double.valueOf(trimmed);
            case "boolean": case "java.lang.Boolean":
                return trimmed.isEmpty() ? null : Boolean.valueOf(trimmed);
            default:
                return value;
        }
    }

    /** True when the targetType key of an object name starts with the prefix ("was", "owl_" ...); false for a bad name. */
    public static boolean compareTargetType(final String objectName, final String prefix) {
        try {
            String targetType = new ObjectName(objectName).getKeyProperty("targetType");
            return targetType != null && prefix != null && targetType.startsWith(prefix);
        } catch (Exception e) {
            return false;
        }
    }

    /** Escapes backslashes and quotes so the text can stand in a python (WLST) string literal. */
    public static String escapeSpecialChars(final String text) {
        if (text == null) {
            return null;
        }
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
    }

    /** A tools release such as "9.1.4" or "9.2.5.3", compared part by part as numbers. */
    public static class E1ToolsVersion implements Comparable<E1ToolsVersion> {
        private final int[] parts;

        public E1ToolsVersion(final String version) {
            String[] tokens = version.trim().split("\\.");
            parts = new int[tokens.length];
            for (int i = 0; i < tokens.length; i++) {
                Matcher digits = Pattern.compile("^\\d+").matcher(tokens[i]);
                parts[i] = digits.find() ? Integer.parseInt(digits.group()) : 0;
            }
        }

        public int compareTo(final E1ToolsVersion other) {
            for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
                int mine = i < parts.length ? parts[i] : 0;
                int theirs = i < other.parts.length ? other.parts[i] : 0;
                if (mine != theirs) {
                    return mine < theirs ? -1 : 1;
                }
            }
            return 0;
        }
    }

    // ---------------------------------------------------------------- XML

    /**
     * The value an XPath selects in an XML file (e.g. {@code /scf-manifest/@version}), converted to the type named
     * (see {@link #castToObject}); the default when the file or the node is missing.
     */
    public static Object extractXMLValue(final String xmlFile, final String xpath, final String returnType, final Object defaultValue) {
        try {
            File file = new File(xmlFile);
            if (!file.isFile()) {
                return defaultValue;
            }
            Node node = (Node) XPathFactory.newDefaultInstance().newXPath().evaluate(xpath, parse(file, false), XPathConstants.NODE);
            return node == null ? defaultValue : castToObject(node.getTextContent(), returnType);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** Sets the text of every node an XPath selects in an XML file and saves the file. */
    public static void updateXMLNodeValue(final String xmlFile, final String xpath, final String value, final boolean namespaceAware) throws Exception {
        File file = new File(xmlFile);
        Document doc = parse(file, namespaceAware);
        NodeList nodes = (NodeList) XPathFactory.newDefaultInstance().newXPath().evaluate(xpath, doc, XPathConstants.NODESET);
        for (int i = 0; i < nodes.getLength(); i++) {
            nodes.item(i).setTextContent(value);
        }
        save(doc, file);
    }

    /**
     * Points every DftUri of an ibm-webservices-bnd.xmi at a new base (scheme, host and port), keeping the path.
     */
    public static void dftUriUpdateXmi_bnd(final String xmiFile, final String baseUri) throws Exception {
        File file = new File(xmiFile);
        Document doc = parse(file, true);
        NodeList all = doc.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            Element element = (Element) all.item(i);
            if (element.hasAttribute("DftUri")) {
                String uri = element.getAttribute("DftUri");
                int scheme = uri.indexOf("://");
                int path = scheme < 0 ? 0 : uri.indexOf('/', scheme + 3);
                element.setAttribute("DftUri", baseUri + (path < 0 ? "" : uri.substring(path)));
            }
        }
        save(doc, file);
    }

    /** The text of the first element of that name in the META-INF/application.xml of an EAR file, or null. */
    public static String getApplXmlElementValue(final String earFile, final String elementName) {
        try (ZipFile ear = new ZipFile(earFile)) {
            ZipEntry entry = ear.getEntry("META-INF/application.xml");
            if (entry == null) {
                return null;
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
            factory.setNamespaceAware(true);
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document doc;
            try (InputStream in = ear.getInputStream(entry)) {
                doc = factory.newDocumentBuilder().parse(in);
            }
            NodeList nodes = doc.getElementsByTagNameNS("*", elementName);
            return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
        } catch (Exception e) {
            return null;
        }
    }

    /** The text of the first child element with that tag, or null. */
    public static String getChildElementValue(final XMLElement element, final String childTag) {
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE && childTag.equals(child.getLocalName() != null ? child.getLocalName() : child.getNodeName())) {
                return child.getTextContent().trim();
            }
        }
        return null;
    }

    /** The text content of an element, or null. */
    public static String getNodeContent(final Element element) {
        return element == null ? null : element.getTextContent().trim();
    }

    private static Document parse(final File file, final boolean namespaceAware) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
        factory.setNamespaceAware(namespaceAware);
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        return factory.newDocumentBuilder().parse(file);
    }

    private static void save(final Document doc, final File file) throws Exception {
        Transformer transformer = TransformerFactory.newDefaultInstance().newTransformer();
        transformer.transform(new DOMSource(doc), new StreamResult(file));
    }

    // ---------------------------------------------------------------- files

    /** Copies a stream to another until its end; neither is closed. */
    public static void copy(final InputStream in, final OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    /**
     * Copies a file into a folder, keeping its name; the folder is made when missing.
     * @return false when the source is not a file
     */
    public static boolean copyFile(final File source, final File destDir) throws IOException {
        if (!source.isFile()) {
            return false;
        }
        if (!destDir.isDirectory() && !destDir.mkdirs()) {
            throw new IOException("Unable to create the folder " + destDir);
        }
        Files.copy(source.toPath(), new File(destDir, source.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING,
                StandardCopyOption.COPY_ATTRIBUTES);
        return true;
    }

    /**
     * Copies a folder with all it holds into another folder: {@code srcDir} becomes {@code destParent/srcDir.getName()}.
     * @return false when the source is not a folder or a file can't be copied
     */
    public static boolean copyDirectory(final File srcDir, final File destParent) {
        if (!srcDir.isDirectory()) {
            return false;
        }
        final Path source = srcDir.toPath();
        final Path target = new File(destParent, srcDir.getName()).toPath();
        try {
            Files.walkFileTree(source, new SimpleFileVisitor<Path>() {
                @Override
                public FileVisitResult preVisitDirectory(final Path dir, final BasicFileAttributes attrs) throws IOException {
                    Files.createDirectories(target.resolve(source.relativize(dir)));
                    return FileVisitResult.CONTINUE;
                }

                @Override
                public FileVisitResult visitFile(final Path file, final BasicFileAttributes attrs) throws IOException {
                    Files.copy(file, target.resolve(source.relativize(file)), StandardCopyOption.REPLACE_EXISTING,
                            StandardCopyOption.COPY_ATTRIBUTES);
                    return FileVisitResult.CONTINUE;
                }
            });
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Deletes a file, or a folder with all it holds.
     * @return true when nothing is left
     */
    public static boolean recursiveDelete(final File file) {
        File[] children = file.isDirectory() && !Files.isSymbolicLink(file.toPath()) ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                recursiveDelete(child);
            }
        }
        return file.delete() || !file.exists();
    }

    /** The name of the owner of a file, or null when it can't be told. */
    public static String getFileOwner(final File file) {
        try {
            return Files.getOwner(file.toPath()).getName();
        } catch (Exception e) {
            return null;
        }
    }

    /** Packs the contents of a folder into a jar file; an existing jar is only replaced when overwrite is set. */
    public static void createJarFile(final String jarFile, final String dir, final boolean overwrite) throws IOException {
        createJarFile(jarFile, dir, overwrite, null);
    }

    /** Packs the contents of a folder into a jar file with a manifest (none when null). */
    public static void createJarFile(final String jarFile, final String dir, final boolean overwrite, final Manifest manifest) throws IOException {
        File jar = new File(jarFile);
        if (jar.exists() && !overwrite) {
            throw new IOException("The jar file " + jar + " exists already.");
        }
        final Path base = new File(dir).toPath();
        try (final JarOutputStream out = manifest == null ? new JarOutputStream(new FileOutputStream(jar))
                : new JarOutputStream(new FileOutputStream(jar), manifest)) {
            Files.walkFileTree(base, new SimpleFileVisitor<Path>() {
                @Override
                public FileVisitResult preVisitDirectory(final Path d, final BasicFileAttributes attrs) throws IOException {
                    if (!d.equals(base)) {
                        out.putNextEntry(new JarEntry(base.relativize(d).toString().replace(File.separatorChar, '/') + "/"));
                        out.closeEntry();
                    }
                    return FileVisitResult.CONTINUE;
                }

                @Override
                public FileVisitResult visitFile(final Path file, final BasicFileAttributes attrs) throws IOException {
                    String name = base.relativize(file).toString().replace(File.separatorChar, '/');
                    if (manifest != null && JarFile.MANIFEST_NAME.equalsIgnoreCase(name)) {
                        return FileVisitResult.CONTINUE;
                    }
                    out.putNextEntry(new JarEntry(name));
                    Files.copy(file, out);
                    out.closeEntry();
                    return FileVisitResult.CONTINUE;
                }
            });
        }
    }

    /** Unpacks a jar (zip) file into a folder; existing files are only replaced when overwrite is set. */
    public static void extractJarFile(final String jarFile, final String dir, final boolean overwrite) throws IOException {
        File destDir = new File(dir);
        try (ZipFile zip = new ZipFile(jarFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File dest = new File(destDir, entry.getName());
                if (!dest.getCanonicalPath().startsWith(destDir.getCanonicalPath() + File.separator)) {
                    throw new IOException("The entry '" + entry.getName() + "' of " + jarFile + " lies outside " + dir);
                }
                if (entry.isDirectory()) {
                    dest.mkdirs();
                } else if (overwrite || !dest.exists()) {
                    dest.getParentFile().mkdirs();
                    try (InputStream in = zip.getInputStream(entry)) {
                        Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------- processes

    /**
     * Runs a command to its end (or its time-out) and keeps its exit code, standard output and standard error.
     * An exit code of -1 means the command could not be run or did not end in time.
     */
    public static class CommandLineReader {
        private int exitCode = -1;
        private String stdout = "";
        private String stderr = "";

        private CommandLineReader() {
        }

        public static CommandLineReader getInstance(final String[] command) {
            return getWlstInstance(command, null, null, 0L);
        }

        public static CommandLineReader getWlstInstance(final String[] command, final Map environment, final String workingDir) {
            return getWlstInstance(command, environment, workingDir, 0L);
        }

        /** @param timeoutMs the longest wait in milliseconds, 0 to wait for the end */
        public static CommandLineReader getWlstInstance(final String[] command, final Map environment, final String workingDir, final long timeoutMs) {
            CommandLineReader reader = new CommandLineReader();
            try {
                ProcessBuilder builder = new ProcessBuilder(command);
                if (environment != null) {
                    for (Object key : environment.keySet()) {
                        builder.environment().put(String.valueOf(key), String.valueOf(environment.get(key)));
                    }
                }
                if (workingDir != null) {
                    builder.directory(new File(workingDir));
                }
                Process process = builder.start();
                process.getOutputStream().close();
                StreamGobbler out = new StreamGobbler(process.getInputStream());
                StreamGobbler err = new StreamGobbler(process.getErrorStream());
                out.start();
                err.start();
                boolean ended = true;
                if (timeoutMs > 0) {
                    ended = process.waitFor(timeoutMs, TimeUnit.MILLISECONDS);
                } else {
                    process.waitFor();
                }
                if (!ended) {
                    process.destroyForcibly().waitFor();
                }
                out.join();
                err.join();
                reader.stdout = out.text();
                reader.stderr = err.text();
                reader.exitCode = ended ? process.exitValue() : -1;
            } catch (IOException e) {
                reader.stderr = e.getMessage();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                reader.stderr = e.getMessage();
            }
            return reader;
        }

        public int getExitCode() {
            return exitCode;
        }

        public String getStdout() {
            return stdout;
        }

        public String getStderr() {
            return stderr;
        }

        public String[] getStdoutAsArray() {
            return stdout.length() == 0 ? new String[0] : stdout.split("\\r?\\n");
        }

        private static final class StreamGobbler extends Thread {
            private final InputStream in;
            private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

            StreamGobbler(final InputStream in) {
                this.in = in;
                setDaemon(true);
            }

            @Override
            public void run() {
                try {
                    copy(in, buffer);
                } catch (IOException e) {
                    // the process ended; what was read is kept
                }
            }

            String text() {
                return new String(buffer.toByteArray(), Charset.defaultCharset());
            }
        }
    }
}
