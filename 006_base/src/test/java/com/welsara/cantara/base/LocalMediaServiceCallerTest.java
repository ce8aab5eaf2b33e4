package com.welsara.cantara.base;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.oracle.e1.aisclient.mediaobject.MediaObjectListItem;
import com.welsara.cantara.core.environment.AISProtocolVersion;
import com.welsara.cantara.core.environment.EnvironmentDefinition;
import com.welsara.cantara.core.exceptions.TransactionException;
import com.welsara.cantara.core.session.SessionData;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.ais.AisServer;
import stubs.files.FileServer;

/** Files through VFS (local, FTP, SFTP) and AIS media objects, against served packages and the AIS stand-in. */
class LocalMediaServiceCallerTest {

    private static final byte[] DATA = "Picture of the Acme warehouse\n".getBytes(StandardCharsets.UTF_8);

    @TempDir
    static Path dir;
    static FileServer files;
    static int ftpPort;
    static int sftpPort;

    final LocalMediaServiceCaller caller = new LocalMediaServiceCaller();

    @BeforeAll
    static void start() throws Exception {
        files = new FileServer(dir.resolve("served"), "media", "m3dia");
        ftpPort = files.startFtp(0);
        sftpPort = files.startSftp(0, dir.resolve("ssh"));
        // the SFTP client checks host keys strictly, in vfs.sftp.sshdir/known_hosts
        System.setProperty("vfs.sftp.sshdir", dir.resolve("ssh").toString());
    }

    @AfterAll
    static void stop() throws Exception {
        files.close();
        System.clearProperty("vfs.sftp.sshdir");
    }

    private static int freePort() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            return free.getLocalPort();
        }
    }

    @Test
    void localFilesPutAndGet() throws Exception {
        String uri = dir.resolve("local/note.txt").toUri().toString();
        caller.putVFSFile(uri, DATA);
        assertArrayEquals(DATA, caller.getVFSFile(uri));
    }

    @Test
    void ftpAndSftpPutAndGet() throws Exception {
        String path = "\\\\127.0.0.1\\media\\orders";
        caller.putFTPFile("media", "m3dia", path, ftpPort, "ftp.txt", DATA, false);
        caller.putFTPFile("media", "m3dia", path, sftpPort, "sftp.txt", DATA, true);
        assertArrayEquals(DATA, Files.readAllBytes(dir.resolve("served/media/orders/ftp.txt")));
        assertArrayEquals(DATA, caller.getFTPFile("media", "m3dia", path, ftpPort, "sftp.txt", false));
        assertArrayEquals(DATA, caller.getFTPFile("media", "m3dia", path, sftpPort, "ftp.txt", true));
    }

    @Test
    void fileRefusals() throws Exception {
        TransactionException missing = assertThrows(TransactionException.class,
                () -> caller.getVFSFile(dir.resolve("none.txt").toUri().toString()));
        assertTrue(missing.getMessage().startsWith("Unable to download file at"), missing.getMessage());
        assertThrows(TransactionException.class,
                () -> caller.getFTPFile("media", "m3dia", "\\\\127.0.0.1\\media", ftpPort, "none.txt", false));
        assertThrows(TransactionException.class,
                () -> caller.getFTPFile("media", "wrong", "\\\\127.0.0.1\\media\\orders", ftpPort, "ftp.txt", false));
        assertThrows(TransactionException.class,
                () -> caller.getFTPFile("media", "wrong", "\\\\127.0.0.1\\media\\orders", sftpPort, "ftp.txt", true));
        int closed = freePort();
        assertThrows(TransactionException.class,
                () -> caller.putFTPFile("media", "m3dia", "\\\\127.0.0.1\\media", closed, "x.txt", DATA, false));
        TransactionException smb = assertThrows(TransactionException.class,
                () -> caller.getSMBFile("\\\\127.0.0.1\\share", "x.txt"));
        assertEquals("SMB media access only supported on Windows host", smb.getErrorMessage());
    }

    @Test
    void sftpRefusesUnknownHostKey() throws Exception {
        try (FileServer other = new FileServer(dir.resolve("other"), "media", "m3dia")) {
            // its key goes to another folder, so the client does not know it
            int port = other.startSftp(0, dir.resolve("ssh-other"));
            assertThrows(TransactionException.class,
                    () -> caller.putFTPFile("media", "m3dia", "\\\\127.0.0.1", port, "x.txt", DATA, true));
        }
        assertTrue(Files.notExists(dir.resolve("other/x.txt")));
    }

    private static SessionData session(int aisPort, String password) {
        EnvironmentDefinition environment = new EnvironmentDefinition();
        environment.setAisUrl("http://127.0.0.1:" + aisPort);
        environment.setAisProtocolVersion(AISProtocolVersion.v2);
        SessionData sd = new SessionData();
        sd.setUsername("JDE");
        sd.setPassword(password);
        sd.setApplication("cantara");
        sd.setEnvironmentDefinition(environment);
        return sd;
    }

    @Test
    void aisMediaObjectsPutListGet() throws Exception {
        try (AisServer ais = new AisServer("JDE", "JDE", AisServer.DEFAULT_CAPABILITIES, dir.resolve("ais"))) {
            SessionData sd = session(ais.start(0), "JDE");
            int sequence = caller.putAISFile("ABGT", "1001", 0, "Warehouse", "warehouse.png", "P01012_W01012A",
                    "ZJDE0001", sd, DATA, true).getSequence();
            MediaObjectListItem[] items = caller.getAISMediaObjects("ABGT", "1001", null, null, sd).getMediaObjects();
            assertEquals(1, items.length);
            assertEquals("Warehouse", items[0].getItemName());
            assertArrayEquals(DATA, caller.getAISFile("ABGT", "1001", sequence, "warehouse.png", null, null, sd,
                    dir.resolve("download").toString()));
        }
    }

    @Test
    void aisLogsInAgainAfterA401() throws Exception {
        Path folder = dir.resolve("ais-restart");
        AisServer ais = new AisServer("JDE", "JDE", AisServer.DEFAULT_CAPABILITIES, folder);
        int port = ais.start(0);
        SessionData sd = session(port, "JDE");
        caller.putAISFile("ABGT", "1002", 0, "First", "first.png", null, null, sd, DATA, true);
        String firstToken = sd.getAisToken();
        ais.close();
        // a restarted server no longer knows the session's token
        try (AisServer restarted = new AisServer("JDE", "JDE", AisServer.DEFAULT_CAPABILITIES, folder)) {
            restarted.start(port);
            assertThrows(TransactionException.class,
                    () -> caller.putAISFile("ABGT", "1002", 0, "No retry", "x.png", null, null, sd, DATA, false));
            assertEquals(2, caller.putAISFile("ABGT", "1002", 0, "Second", "second.png", null, null, sd, DATA, true).getSequence());
            assertNotEquals(firstToken, sd.getAisToken());
        }
        try (AisServer restarted = new AisServer("JDE", "JDE", AisServer.DEFAULT_CAPABILITIES, folder)) {
            restarted.start(port);
            assertEquals(2, caller.getAISMediaObjects("ABGT", "1002", null, null, sd).getMediaObjects().length);
        }
        try (AisServer restarted = new AisServer("JDE", "JDE", AisServer.DEFAULT_CAPABILITIES, folder)) {
            restarted.start(port);
            assertArrayEquals(DATA, caller.getAISFile("ABGT", "1002", 1, "first.png", null, null, sd,
                    dir.resolve("download2").toString()));
        }
    }

    @Test
    void aisRefusals() throws Exception {
        try (AisServer ais = new AisServer("JDE", "JDE", AisServer.DEFAULT_CAPABILITIES, dir.resolve("ais-refusals"))) {
            int port = ais.start(0);
            assertThrows(TransactionException.class,
                    () -> caller.getAISMediaObjects("ABGT", "1001", null, null, session(port, "wrong")));
            SessionData sd = session(port, "JDE");
            assertThrows(TransactionException.class,
                    () -> caller.getAISFile("ABGT", "1003", 9, "none.png", null, null, sd, dir.resolve("d3").toString()));
        }
        int closed = freePort();
        assertThrows(TransactionException.class,
                () -> caller.putAISFile("ABGT", "1001", 0, "x", "x.png", null, null, session(closed, "JDE"), DATA, true));
    }
}
