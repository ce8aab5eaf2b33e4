package stubs.everest;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * STAND-IN for the Everest single sign-on server that 006 LocalAuthenticationServiceCaller.executeEverestAuthentication
 * calls. It serves {@code GET /esi/sso/intf/login/<login>}, where {@code <login>} is the URL-encoded encryption of
 * {@code "user|password|yyyy-MM-dd HH:mm:ss"} (UTC) under the AES key that both sides read as hex from the shared key
 * file. The cipher is the one 005 SecurityUtility uses for a byte[] key: AES/GCM/NoPadding, 128 bit tag, a random
 * 12 byte IV, and the URL-safe Base64 (unpadded) of IV followed by cipher text and tag.
 * <p>
 * It answers {@code {"result":["<login>|Success.|<encrypted jdeUser|jdePassword>|<time>|<role>"]}} when the user
 * (compared without its domain, ignoring case) and the password are the ones it was started with and the login time
 * is within five minutes of its clock; otherwise the password-error form {@code {"result":["<login>|<text>"]}}.
 * A login it cannot decrypt gets HTTP 400. Listens on 127.0.0.1.
 * Start: {@code java stubs.everest.EverestServer <port> <keyFile> <user> <password> <jdeUser> <jdePassword> <role>};
 * a missing key file is written with a fresh 128 bit key.
 */
public class EverestServer implements AutoCloseable {

    private static final String LOGIN_PATH = "/esi/sso/intf/login/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Duration MAX_AGE = Duration.ofMinutes(5);
    private static final int IV_LENGTH = 12;
    private static final int TAG_LENGTH = 128;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final byte[] key;
    private final String user;
    private final String password;
    private final String jdeUser;
    private final String jdePassword;
    private final String role;
    private final ObjectMapper mapper = new ObjectMapper();
    private HttpServer server;

    public EverestServer(Path keyFile, String user, String password, String jdeUser, String jdePassword, String role)
            throws IOException {
        this.key = HexFormat.of().parseHex(Files.readString(keyFile).trim().replace(" ", ""));
        this.user = user;
        this.password = password;
        this.jdeUser = jdeUser;
        this.jdePassword = jdePassword;
        this.role = role;
    }

    /** Starts listening on 127.0.0.1; port 0 takes a free port. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(LOGIN_PATH, this::login);
        server.start();
        return server.getAddress().getPort();
    }

    @Override
    public void close() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void login(HttpExchange ex) throws IOException {
        String login;
        try {
            String parameter = ex.getRequestURI().getRawPath().substring(LOGIN_PATH.length());
            login = decrypt(URLDecoder.decode(parameter, StandardCharsets.UTF_8));
        } catch (RuntimeException | GeneralSecurityException e) {
            answer(ex, 400, List.of());
            return;
        }
        String[] fields = login.split("\\|", 3);
        String name = fields[0];
        if (fields.length < 3 || !withoutDomain(name).equalsIgnoreCase(withoutDomain(user))) {
            answer(ex, 200, List.of(name + "|Unknown user."));
        } else if (!password.equals(fields[1])) {
            answer(ex, 200, List.of(name + "|Invalid user name or password."));
        } else if (!recent(fields[2])) {
            answer(ex, 200, List.of(name + "|Login request expired."));
        } else {
            answer(ex, 200, List.of(String.join("|", name, "Success.", encrypt(jdeUser + "|" + jdePassword),
                    TIME.format(LocalDateTime.now(ZoneOffset.UTC)), role)));
        }
    }

    private static String withoutDomain(String name) {
        String plain = name.substring(name.lastIndexOf('\\') + 1);
        return plain.contains("@") ? plain.substring(0, plain.indexOf('@')) : plain;
    }

    private static boolean recent(String time) {
        try {
            Duration age = Duration.between(LocalDateTime.parse(time, TIME), LocalDateTime.now(ZoneOffset.UTC));
            return age.abs().compareTo(MAX_AGE) <= 0;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    private String encrypt(String text) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_LENGTH, iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(
                    ByteBuffer.allocate(IV_LENGTH + encrypted.length).put(iv).put(encrypted).array());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String decrypt(String text) throws GeneralSecurityException {
        byte[] content = Base64.getUrlDecoder().decode(text);
        if (content.length < IV_LENGTH + TAG_LENGTH / 8) {
            throw new IllegalArgumentException("too short");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_LENGTH, content, 0, IV_LENGTH));
        return new String(cipher.doFinal(Arrays.copyOfRange(content, IV_LENGTH, content.length)), StandardCharsets.UTF_8);
    }

    private void answer(HttpExchange ex, int status, List<String> result) throws IOException {
        byte[] json = mapper.writeValueAsBytes(Map.of("result", result));
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, json.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(json);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 7) {
            System.err.println("Usage: java stubs.everest.EverestServer <port> <keyFile> <user> <password> <jdeUser> <jdePassword> <role>");
            System.exit(2);
        }
        Path keyFile = Paths.get(args[1]);
        if (!Files.exists(keyFile)) {
            byte[] fresh = new byte[16];
            RANDOM.nextBytes(fresh);
            Files.writeString(keyFile, HexFormat.of().formatHex(fresh) + "\n");
        }
        EverestServer everest = new EverestServer(keyFile, args[2], args[3], args[4], args[5], args[6]);
        int port = everest.start(Integer.parseInt(args[0]));
        System.out.println("Everest SSO stand-in on http://127.0.0.1:" + port + "/ for user " + args[2]
                + ", key file " + keyFile.toAbsolutePath());
    }
}
