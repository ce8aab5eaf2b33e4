package examples;

import com.brivoza.system.security.OAMAuthenticationManager;
import com.brivoza.system.security.OAMAuthenticationManager.OAMMobileAuthenticationObject;
import com.brivoza.system.security.OAMAuthenticationManager.OAMMobileAuthenticationResponse;

/**
 * Logs a user in through OAMAuthenticationManager and validates the token it got. The OAM URLs come from
 * the [SECURITY] section of jas.ini (-Dconfig_file=...).
 */
public class OamLogin {

    public static void main(String[] args) {
        if (args.length != 2) {
            System.err.println("Usage: java -Dconfig_file=jas.ini examples.OamLogin <user> <password>");
            System.exit(1);
        }
        System.out.println("OAM configured: " + OAMAuthenticationManager.isOAMMobileAuthorizationConfigured());
        String token = OAMAuthenticationManager.tokenOAMMobileAuth(args[0], args[1]);
        System.out.println("token: " + token);
        if (token != null) {
            OAMMobileAuthenticationObject request = new OAMMobileAuthenticationObject();
            request.setToken(token);
            OAMMobileAuthenticationResponse valid = OAMAuthenticationManager.oamRESTService(OAMAuthenticationManager.VALIDATE, request);
            System.out.println("validated for: " + (valid == null ? null : valid.getPrincipal()));
        }
    }
}
