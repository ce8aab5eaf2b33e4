package stubs.ldap;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.RDN;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldap.sdk.SimpleBindRequest;

import java.net.InetAddress;

/**
 * STAND-IN for an Active Directory domain controller, as 006 LocalAuthenticationServiceCaller.executeLdapAuthentication
 * uses it: an UnboundID in-memory directory (schema checks off) holding users under {@code cn=Users,<baseDn>} with the
 * attributes AD has and the caller reads: {@code sAMAccountName}, {@code userPrincipalName} ({@code name@domain}),
 * {@code displayName}, {@code employeeNumber} (the JDE address number) and {@code department} (the Cantara group).
 * Like AD it takes the bind names {@code name@domain} and {@code DOMAIN\name} besides a DN: they are mapped to the
 * user's entry before the bind is checked. Listens on 127.0.0.1.
 * Start: {@code java stubs.ldap.LdapServer <port> <baseDn> <domain> <name> <password> <displayName> <addressNo> <group>}.
 */
public class LdapServer implements AutoCloseable {

    private final String baseDn;
    private final String domain;
    private final InMemoryDirectoryServer directory;

    /** A directory for the base DN and AD domain, to listen on the port (0 takes a free one) once started. */
    public LdapServer(int port, String baseDn, String domain) throws LDAPException {
        this.baseDn = baseDn;
        this.domain = domain;
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(baseDn);
        config.setSchema(null);
        config.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor() {
            @Override
            public void processSimpleBindRequest(InMemoryInterceptedSimpleBindRequest request) throws LDAPException {
                String name = request.getRequest().getBindDN();
                if (!name.isEmpty() && !DN.isValidDN(name)) {
                    request.setRequest(new SimpleBindRequest(entryDn(name), request.getRequest().getPassword().getValue()));
                }
            }
        });
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), port, null));
        directory = new InMemoryDirectoryServer(config);
        directory.add(new Entry(baseDn, new Attribute("objectClass", "top", "domain")));
        directory.add(new Entry("cn=Users," + baseDn, new Attribute("objectClass", "top", "container"), new Attribute("cn", "Users")));
    }

    /** Adds a user entry; displayName, addressNo or group may be null to leave the attribute out. */
    public void addUser(String name, String password, String displayName, String addressNo, String group) throws LDAPException {
        Entry entry = new Entry(userDn(name));
        entry.addAttribute("objectClass", "top", "person", "organizationalPerson", "user");
        entry.addAttribute("cn", name);
        entry.addAttribute("sAMAccountName", name);
        entry.addAttribute("userPrincipalName", name + "@" + domain);
        entry.addAttribute("userPassword", password);
        if (displayName != null) {
            entry.addAttribute("displayName", displayName);
        }
        if (addressNo != null) {
            entry.addAttribute("employeeNumber", addressNo);
        }
        if (group != null) {
            entry.addAttribute("department", group);
        }
        directory.add(entry);
    }

    private String userDn(String name) throws LDAPException {
        return new DN(new RDN("cn", name), new DN("cn=Users," + baseDn)).toString();
    }

    /** The DN of the user an AD-style bind name names; a name of no user gives a DN with no entry. */
    private String entryDn(String bindName) throws LDAPException {
        String name = bindName;
        Filter filter;
        if (name.contains("\\")) {
            String netbios = name.substring(0, name.indexOf('\\'));
            name = name.substring(name.indexOf('\\') + 1);
            filter = netbios.equalsIgnoreCase(domain.split("\\.")[0]) ? Filter.createEqualityFilter("sAMAccountName", name) : null;
        } else {
            filter = Filter.createEqualityFilter("userPrincipalName", name);
        }
        SearchResultEntry entry = filter == null ? null : directory.searchForEntry(baseDn, SearchScope.SUB, filter);
        return entry != null ? entry.getDN() : userDn(name);
    }

    /** Starts listening on 127.0.0.1. Returns the port. */
    public int start() throws LDAPException {
        directory.startListening();
        return directory.getListenPort();
    }

    @Override
    public void close() {
        directory.shutDown(true);
    }

    public static void main(String[] args) throws LDAPException {
        if (args.length < 8) {
            System.err.println("Usage: java stubs.ldap.LdapServer <port> <baseDn> <domain> <name> <password> <displayName> <addressNo> <group>");
            System.exit(2);
        }
        LdapServer ldap = new LdapServer(Integer.parseInt(args[0]), args[1], args[2]);
        ldap.addUser(args[3], args[4], args[5], args[6], args[7]);
        int port = ldap.start();
        System.out.println("LDAP stand-in on ldap://127.0.0.1:" + port + " base " + args[1] + ", user " + args[3] + "@" + args[2]);
    }
}
