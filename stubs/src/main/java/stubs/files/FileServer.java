package stubs.files;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.shell.UnknownCommandFactory;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.util.Collections;
import java.util.List;

/**
 * FTP and SFTP servers from served packages (Apache FtpServer, Apache MINA SSHD) for 006 LocalMediaServiceCaller's
 * getFTPFile/putFTPFile: both serve one folder as their root to one user with a password, on 127.0.0.1.
 * The SFTP host key (EC P-256, made fresh) is written to {@code <sshDir>/known_hosts} as {@code [127.0.0.1]:<port>},
 * since the caller checks host keys strictly; point the client at it with {@code -Dvfs.sftp.sshdir=<sshDir>}.
 * Start: {@code java stubs.files.FileServer <ftpPort> <sftpPort> <user> <password> <folder> <sshDir>}.
 */
public class FileServer implements AutoCloseable {

    private final Path root;
    private final String user;
    private final String password;
    private FtpServer ftp;
    private SshServer sftp;

    public FileServer(Path root, String user, String password) throws IOException {
        this.root = Files.createDirectories(root).toAbsolutePath();
        this.user = user;
        this.password = password;
    }

    /** Starts the FTP server (passive data connections on free ports); port 0 takes a free port. Returns the port. */
    public int startFtp(int port) throws FtpException {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(InetAddress.getLoopbackAddress().getHostAddress());
        listener.setPort(port);
        factory.addListener("default", listener.createListener());
        BaseUser account = new BaseUser();
        account.setName(user);
        account.setPassword(password);
        account.setHomeDirectory(root.toString());
        account.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
        factory.getUserManager().save(account);
        ftp = factory.createServer();
        ftp.start();
        return factory.getListener("default").getPort();
    }

    /** Starts the SFTP server and writes its host key line to sshDir/known_hosts; port 0 takes a free port. Returns the port. */
    public int startSftp(int port, Path sshDir) throws IOException, GeneralSecurityException {
        sftp = SshServer.setUpDefaultServer();
        sftp.setHost(InetAddress.getLoopbackAddress().getHostAddress());
        sftp.setPort(port);
        SimpleGeneratorHostKeyProvider keys = new SimpleGeneratorHostKeyProvider();
        keys.setAlgorithm("EC");
        keys.setKeySize(256);
        sftp.setKeyPairProvider(keys);
        sftp.setPasswordAuthenticator((name, pwd, session) -> user.equals(name) && password.equals(pwd));
        sftp.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
        // no shell commands: the client's "id -u" probe fails at once (exit 127), as on an SFTP-only server
        sftp.setCommandFactory(UnknownCommandFactory.INSTANCE);
        sftp.setFileSystemFactory(new VirtualFileSystemFactory(root));
        sftp.start();
        int listening = sftp.getPort();
        KeyPair hostKey = keys.loadKeys(null).iterator().next();
        Files.createDirectories(sshDir);
        Files.writeString(sshDir.resolve("known_hosts"),
                "[127.0.0.1]:" + listening + " " + PublicKeyEntry.toString(hostKey.getPublic()) + "\n");
        return listening;
    }

    @Override
    public void close() throws IOException {
        if (ftp != null) {
            ftp.stop();
            ftp = null;
        }
        if (sftp != null) {
            sftp.stop(true);
            sftp = null;
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 6) {
            System.err.println("Usage: java stubs.files.FileServer <ftpPort> <sftpPort> <user> <password> <folder> <sshDir>");
            System.exit(2);
        }
        FileServer servers = new FileServer(Paths.get(args[4]), args[2], args[3]);
        int ftpPort = servers.startFtp(Integer.parseInt(args[0]));
        int sftpPort = servers.startSftp(Integer.parseInt(args[1]), Paths.get(args[5]));
        System.out.println("FTP on 127.0.0.1:" + ftpPort + ", SFTP on 127.0.0.1:" + sftpPort + ", user " + args[2]
                + ", folder " + servers.root + ", SFTP host key in " + Paths.get(args[5]).resolve("known_hosts"));
    }
}
