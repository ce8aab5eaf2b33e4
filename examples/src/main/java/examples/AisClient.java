package examples;

import com.oracle.e1.aisclient.AISClientCapability;
import com.oracle.e1.aisclient.LoginEnvironment;
import com.oracle.e1.aisclient.aggregation.AggregationResponseHelper;
import com.oracle.e1.aisclient.aggregation.AggregationType;
import com.oracle.e1.aisclient.mediaobject.FileAttachment;
import com.oracle.e1.aisclient.mediaobject.MediaObject;
import com.oracle.e1.aisclient.mediaobject.MediaObjectDownloadRequest;
import com.oracle.e1.aisclient.mediaobject.MediaObjectListItem;
import com.oracle.e1.aisclient.mediaobject.MediaObjectListRequest;
import com.oracle.e1.aisclient.mediaobject.MediaObjectOperations;
import com.oracle.e1.aisclient.mediaobject.MediaObjectUploadRequest;
import com.oracle.e1.aisclient.preference.PreferenceService;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

/**
 * The AIS client against an AIS server (here the stand-in stubs.ais.AisServer).
 * Logs in, reads capabilities, sets and reads back a preference, uploads, lists and downloads a media object,
 * then reads aggregate values from a data-service response.
 * Run: {@code examples.AisClient [aisUrl] [user] [password] [file]}, defaults http://127.0.0.1:8090 JDE JDE.
 */
public class AisClient {

    private static <T extends MediaObject> T addressBookPicture(T request) {
        request.setMoStructure("ABGT");
        request.addMoKeyValue("1001");
        request.setFormName("P01012_W01012A");
        request.setVersion("ZJDE0001");
        return request;
    }

    public static void main(String[] args) throws Exception {
        String url = args.length > 0 ? args[0] : "http://127.0.0.1:8090";
        LoginEnvironment env = new LoginEnvironment(url, args.length > 1 ? args[1] : "JDE",
                args.length > 2 ? args[2] : "JDE", "cantara-example");
        System.out.println("Logged in, token " + env.getLoginResponse().getUserInfo().getToken());
        for (String capability : new String[] {"preferenceService", "dataServiceAggregation", "jargon", "orchestrator"}) {
            System.out.println("Capability " + capability + ": "
                    + AISClientCapability.isCapabilityAvailable(env, capability));
        }

        PreferenceService preferences = new PreferenceService(env);
        HashMap<String, Object> set = new HashMap<>();
        set.put("rowsPerPage", 25);
        set.put("theme", "dark");
        preferences.setPreferences("P01012", set);
        System.out.println("Preferences of P01012 read back: " + preferences.getPreferences("P01012"));

        Path file = args.length > 3 ? Path.of(args[3]) : Files.writeString(Files.createTempFile("note", ".txt"), "Hello from the AIS example\n");
        MediaObjectUploadRequest upload = addressBookPicture(new MediaObjectUploadRequest(env));
        FileAttachment attachment = new FileAttachment(file.getFileName().toString(), file.toString(), 0);
        attachment.setItemName("Example attachment");
        upload.setFile(attachment);
        int sequence = MediaObjectOperations.uploadMediaObject(env, upload).getSequence();
        System.out.println("Uploaded " + file + " as sequence " + sequence);

        for (MediaObjectListItem item : MediaObjectOperations.getMediaObjectList(env,
                addressBookPicture(new MediaObjectListRequest(env))).getMediaObjects()) {
            System.out.println("Listed: sequence " + item.getSequence() + " " + item.getFile() + " (" + item.getItemName() + ")");
        }

        MediaObjectDownloadRequest download = addressBookPicture(new MediaObjectDownloadRequest(env));
        download.setSequence(sequence);
        Path folder = Files.createTempDirectory("ais-download");
        Path downloaded = Path.of(MediaObjectOperations.downloadMediaObject(env, download, folder.toString())
                .getFile().getFileLocation());
        System.out.println("Downloaded to " + downloaded + ", same bytes as uploaded: "
                + java.util.Arrays.equals(Files.readAllBytes(file), Files.readAllBytes(downloaded)));

        // a data-service answer to an aggregation request on F4211 (sum of amounts, count of lines)
        String dataResponse = "{\"ds_F4211\":{\"title\":\"Sales Order Detail\",\"output\":[{\"AEXP_SUM\":15230.75,\"COUNT\":42}]}}";
        System.out.println("Sum of F4211.AEXP: " + AggregationResponseHelper.getSimpleAggregateValue(dataResponse,
                "F4211", AggregationType.AGG_TYPE_SUM(), "AEXP") + ", lines: "
                + AggregationResponseHelper.getCount(dataResponse, "F4211"));
    }
}
