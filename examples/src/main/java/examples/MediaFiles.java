package examples;

import com.welsara.cantara.base.LocalMediaServiceCaller;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Files through LocalMediaServiceCaller (commons-vfs2): a local file, then the FTP and SFTP servers of
 * stubs.files.FileServer, each written and read back. SFTP checks the host key strictly: give the folder of the
 * known_hosts the file server wrote with -Dvfs.sftp.sshdir=... SMB is refused off Windows.
 * Run: {@code examples.MediaFiles [ftpPort] [sftpPort] [user] [password]}, defaults 2121 2222 media m3dia.
 */
public class MediaFiles {

    public static void main(String[] args) throws Exception {
        int ftpPort = args.length > 0 ? Integer.parseInt(args[0]) : 2121;
        int sftpPort = args.length > 1 ? Integer.parseInt(args[1]) : 2222;
        String user = args.length > 2 ? args[2] : "media";
        String password = args.length > 3 ? args[3] : "m3dia";
        LocalMediaServiceCaller media = new LocalMediaServiceCaller();
        byte[] data = "Delivery note 4711\n".getBytes(StandardCharsets.UTF_8);

        String local = Files.createTempDirectory("media").resolve("note.txt").toUri().toString();
        media.putVFSFile(local, data);
        System.out.println("Local " + local + ": " + new String(media.getVFSFile(local), StandardCharsets.UTF_8).trim());

        // a UNC path: the first element is the server, the rest the folder
        String path = "\\\\127.0.0.1\\orders";
        media.putFTPFile(user, password, path, ftpPort, "ftp-note.txt", data, false);
        System.out.println("FTP /orders/ftp-note.txt: "
                + new String(media.getFTPFile(user, password, path, ftpPort, "ftp-note.txt", false), StandardCharsets.UTF_8).trim());
        media.putFTPFile(user, password, path, sftpPort, "sftp-note.txt", data, true);
        System.out.println("SFTP /orders/sftp-note.txt: "
                + new String(media.getFTPFile(user, password, path, sftpPort, "sftp-note.txt", true), StandardCharsets.UTF_8).trim());
        try {
            media.getSMBFile("\\\\127.0.0.1\\share", "note.txt");
        } catch (Exception e) {
            System.out.println("SMB: " + e.getMessage());
        }
    }
}
