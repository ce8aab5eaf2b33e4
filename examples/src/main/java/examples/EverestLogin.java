package examples;

import com.welsara.cantara.base.LocalAuthenticationServiceCaller;
import com.welsara.cantara.base.security.EverestUserResponse;
import com.welsara.cantara.core.exceptions.AuthenticationException;

/**
 * Everest single sign-on login through LocalAuthenticationServiceCaller (here against stubs.everest.EverestServer,
 * which shares the key file). Prints the JDE user and role the SSO server maps the login to.
 * Run: {@code examples.EverestLogin [everestUrl] [keyFile] [user] [password] [domain]},
 * defaults http://127.0.0.1:8091/ everest.key jdoe s3cret example.com.
 */
public class EverestLogin {

    public static void main(String[] args) {
        String url = args.length > 0 ? args[0] : "http://127.0.0.1:8091/";
        String keyFile = args.length > 1 ? args[1] : "everest.key";
        String user = args.length > 2 ? args[2] : "jdoe";
        String password = args.length > 3 ? args[3] : "s3cret";
        String domain = args.length > 4 ? args[4] : "example.com";
        try {
            EverestUserResponse response = new LocalAuthenticationServiceCaller().executeEverestAuthentication(user,
                    password, url, domain, keyFile);
            System.out.println("Logged in as JDE user " + response.getJdeUsername() + " with role " + response.getJdeRole()
                    + " (JDE password received: " + !response.getJdePassword().isEmpty() + ")");
        } catch (AuthenticationException e) {
            System.out.println("Refused (" + e.getErrorType() + "): " + e.getMessage());
        }
    }
}
