package examples;

import com.brivoza.system.security.OAuthJWTAuthenticationManager;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.RSASSASigner;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.PrivateKey;

/**
 * Plays the OAuth server, signing a JWT for a user with the private key of a keystore entry, and lets
 * OAuthJWTAuthenticationManager validate it (and an expired one) against the certificate that jas.ini's [SECURITY]
 * KeystoreLocation / KeystorePassword / CertificateDomain name (-Dconfig_file=...).
 */
public class JwtLogin {

    public static void main(String[] args) throws Exception {
        if (args.length != 4) {
            System.err.println("Usage: java -Dconfig_file=jas.ini examples.JwtLogin <keystore> <storepass> <alias> <user>");
            System.exit(1);
        }
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        try (FileInputStream in = new FileInputStream(args[0])) {
            ks.load(in, args[1].toCharArray());
        }
        PrivateKey key = (PrivateKey) ks.getKey(args[2], args[1].toCharArray());
        long now = System.currentTimeMillis() / 1000;
        for (long exp : new long[] {now + 600, now - 60}) {
            JWSObject jwt = new JWSObject(new JWSHeader(JWSAlgorithm.RS256), new Payload("{\"sub\":\"" + args[3] + "\",\"exp\":" + exp + "}"));
            jwt.sign(new RSASSASigner(key));
            System.out.println("token expiring " + (exp > now ? "in 10 minutes" : "a minute ago") + " -> user "
                    + OAuthJWTAuthenticationManager.validateOAuthLocal(jwt.serialize()));
        }
    }
}
