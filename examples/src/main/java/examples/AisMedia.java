package examples;

import com.oracle.e1.aisclient.mediaobject.MediaObjectListItem;
import com.welsara.cantara.base.LocalMediaServiceCaller;
import com.welsara.cantara.core.environment.AISProtocolVersion;
import com.welsara.cantara.core.environment.EnvironmentDefinition;
import com.welsara.cantara.core.session.SessionData;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * AIS media objects through LocalMediaServiceCaller (here against stubs.ais.AisServer): attaches a file to
 * address book record 1001 (ABGT), lists the record's media objects and downloads the new one again. The session's
 * AIS login is made on first use and kept in the SessionData.
 * Run: {@code examples.AisMedia [aisUrl] [user] [password]}, defaults http://127.0.0.1:8090 JDE JDE.
 */
public class AisMedia {

    public static void main(String[] args) throws Exception {
        EnvironmentDefinition environment = new EnvironmentDefinition();
        environment.setAisUrl(args.length > 0 ? args[0] : "http://127.0.0.1:8090");
        environment.setAisProtocolVersion(AISProtocolVersion.v2);
        SessionData sd = new SessionData();
        sd.setUsername(args.length > 1 ? args[1] : "JDE");
        sd.setPassword(args.length > 2 ? args[2] : "JDE");
        sd.setApplication("cantara-example");
        sd.setEnvironmentDefinition(environment);

        LocalMediaServiceCaller media = new LocalMediaServiceCaller();
        byte[] data = "Signed delivery note\n".getBytes(StandardCharsets.UTF_8);
        int sequence = media.putAISFile("ABGT", "1001", 0, "Delivery note", "delivery.txt", "P01012_W01012A", "ZJDE0001",
                sd, data, true).getSequence();
        System.out.println("Attached delivery.txt as sequence " + sequence + " (AIS token " + sd.getAisToken() + ")");
        for (MediaObjectListItem item : media.getAISMediaObjects("ABGT", "1001", "P01012_W01012A", "ZJDE0001", sd)
                .getMediaObjects()) {
            System.out.println("Listed: sequence " + item.getSequence() + " " + item.getFile() + " (" + item.getItemName() + ")");
        }
        byte[] back = media.getAISFile("ABGT", "1001", sequence, "delivery.txt", "P01012_W01012A", "ZJDE0001", sd,
                Files.createTempDirectory("ais-media").toString());
        System.out.println("Downloaded sequence " + sequence + ": " + new String(back, StandardCharsets.UTF_8).trim());
    }
}
