package com.oracle.e1.aisclient;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.oracle.e1.aisclient.aggregation.Having;
import com.oracle.e1.aisclient.mediaobject.FileAttachment;
import com.oracle.e1.aisclient.mediaobject.MediaObjectDownloadRequest;
import com.oracle.e1.aisclient.mediaobject.MediaObjectListRequest;
import com.oracle.e1.aisclient.mediaobject.MediaObjectListResponse;
import com.oracle.e1.aisclient.mediaobject.MediaObjectOperations;
import com.oracle.e1.aisclient.mediaobject.MediaObjectUploadRequest;
import com.oracle.e1.aisclient.preference.PreferenceService;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.ais.AisServer;

/** Log in to an AIS server, check capabilities, preferences and media objects; and the refusals. */
class AisClientTest {

    @TempDir
    Path dir;

    private static <T extends com.oracle.e1.aisclient.mediaobject.MediaObject> T record(T request) {
        request.setMoStructure("GT0801");
        request.addMoKeyValue("1001");
        request.addMoKeyValue("2");
        return request;
    }

    @Test
    void logsInAndWorksWithPreferencesAndMediaObjects() throws Exception {
        try (AisServer ais = new AisServer("JDE", "secret", AisServer.DEFAULT_CAPABILITIES, dir.resolve("ais"))) {
            String url = "http://127.0.0.1:" + ais.start(0);
            LoginEnvironment env = new LoginEnvironment(url, "jde", "secret", "test");
            assertFalse(env.getLoginResponse().getUserInfo().getToken().isEmpty());
            assertTrue(AISClientCapability.isCapabilityAvailable(env, "dataServiceAggregation"));
            assertFalse(AISClientCapability.isCapabilityAvailable(env, "notAThing"));

            PreferenceService preferences = new PreferenceService(env);
            HashMap<String, Object> set = new HashMap<>();
            set.put("rows", 25);
            set.put("theme", "dark");
            preferences.setPreferences("P01012", "W01012B", null, "ZJDE0001", null, set);
            assertEquals(set, preferences.getPreferences("P01012", "W01012B", null, "ZJDE0001", null));
            assertEquals(new HashMap<>(), preferences.getPreferences("P4210"));

            Path local = Files.write(dir.resolve("pic.png"), new byte[] {(byte) 0x89, 'P', 'N', 'G', 0, 13, 10});
            MediaObjectUploadRequest upload = record(new MediaObjectUploadRequest(env));
            FileAttachment file = new FileAttachment("pic.png", local.toString(), 0);
            file.setItemName("Picture");
            upload.setFile(file);
            assertEquals(1, MediaObjectOperations.uploadMediaObject(env, upload).getSequence());
            assertEquals(2, MediaObjectOperations.uploadMediaObject(env, upload).getSequence());

            MediaObjectListResponse list = MediaObjectOperations.getMediaObjectList(env, record(new MediaObjectListRequest(env)));
            assertEquals(2, list.getMediaObjects().length);
            assertEquals("pic.png", list.getMediaObjects()[1].getFile());
            assertEquals("Picture", list.getMediaObjects()[1].getItemName());
            assertEquals(2, list.getCountImage());
            MediaObjectListRequest other = new MediaObjectListRequest(env);
            other.setMoStructure("GT0801");
            other.addMoKeyValue("1002");
            assertEquals(0, MediaObjectOperations.getMediaObjectList(env, other).getMediaObjects().length);

            MediaObjectDownloadRequest download = record(new MediaObjectDownloadRequest(env));
            download.setSequence(2);
            Path got = Path.of(MediaObjectOperations.downloadMediaObject(env, download, dir.resolve("down").toString())
                    .getFile().getFileLocation());
            assertEquals(dir.resolve("down").resolve("pic.png"), got);
            assertArrayEquals(Files.readAllBytes(local), Files.readAllBytes(got));
        }
    }

    @Test
    void refusesWrongPasswordUnknownTokenAndMissingObject() throws Exception {
        try (AisServer ais = new AisServer("JDE", "secret", AisServer.DEFAULT_CAPABILITIES, dir)) {
            int port = ais.start(0);
            String url = "http://127.0.0.1:" + port;
            JDERestServiceException login = assertThrows(JDERestServiceException.class,
                    () -> new LoginEnvironment(url, "JDE", "wrong", "test"));
            assertTrue(login.getMessage().contains("403"), login.getMessage());

            LoginEnvironment env = new LoginEnvironment(url, "JDE", "secret", "test");
            MediaObjectDownloadRequest missing = record(new MediaObjectDownloadRequest(env));
            missing.setSequence(7);
            assertTrue(assertThrows(JDERestServiceException.class,
                    () -> MediaObjectOperations.downloadMediaObject(env, missing, dir.toString())).getMessage().contains("404"));

            ais.stop();
            try (AisServer restarted = new AisServer("JDE", "secret", AisServer.DEFAULT_CAPABILITIES, dir)) {
                restarted.start(port);
                JDERestServiceException stale = assertThrows(JDERestServiceException.class,
                        () -> MediaObjectOperations.getMediaObjectList(env, record(new MediaObjectListRequest(env))));
                assertTrue(stale.getMessage().contains("401"), stale.getMessage());
            }
        }
    }

    @Test
    void refusesCapabilitiesTheServerLacks() throws Exception {
        List<String> only = Arrays.asList("grid");
        try (AisServer ais = new AisServer("JDE", "secret", only, dir)) {
            LoginEnvironment env = new LoginEnvironment("http://127.0.0.1:" + ais.start(0), "JDE", "secret", "test");
            assertTrue(assertThrows(CapabilityException.class, () -> new PreferenceService(env)).getMessage()
                    .startsWith("preferenceService"));
            assertThrows(CapabilityException.class, () -> new Having(env));
        }
    }
}
