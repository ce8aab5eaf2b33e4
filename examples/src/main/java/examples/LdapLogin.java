package examples;

import com.welsara.cantara.base.LocalAuthenticationServiceCaller;
import com.welsara.cantara.base.security.LdapUserResponse;
import com.welsara.cantara.core.exceptions.AuthenticationException;

/**
 * LDAP / Active Directory login through LocalAuthenticationServiceCaller (here against stubs.ldap.LdapServer).
 * Binds as user@domain, finds the user by userPrincipalName and prints its name, address number and Cantara group.
 * Run: {@code examples.LdapLogin [ldapUrl] [user] [password] [domain] [baseDn]},
 * defaults ldap://127.0.0.1:10389 jdoe s3cret example.com dc=example,dc=com.
 */
public class LdapLogin {

    public static void main(String[] args) {
        String url = args.length > 0 ? args[0] : "ldap://127.0.0.1:10389";
        String user = args.length > 1 ? args[1] : "jdoe";
        String password = args.length > 2 ? args[2] : "s3cret";
        String domain = args.length > 3 ? args[3] : "example.com";
        String baseDn = args.length > 4 ? args[4] : "dc=example,dc=com";
        try {
            LdapUserResponse response = new LocalAuthenticationServiceCaller().executeLdapAuthentication(user, password,
                    url, domain, "(objectClass=user)", "userPrincipalName", "employeeNumber", "department", baseDn);
            System.out.println("Logged in: " + response.getDescription() + ", address number " + response.getAddressNo()
                    + ", group " + response.getGroupName());
        } catch (AuthenticationException e) {
            System.out.println("Refused (" + e.getErrorType() + "): " + e.getMessage());
        }
    }
}
