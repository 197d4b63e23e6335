// Stand-in replacement of the outside chat SDK (co.torvivia.tinodesdk), written from the app's calls.
package co.torvivia.tinodesdk.model;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Login schemes: "basic" takes login and password, "token" a token the server issued. */
public class AuthScheme {
    /** The basic secret: "login:password" in base64; a null login (keep the current one) becomes empty. */
    public static String encodeBasicToken(String login, String password) {
        String plain = (login == null ? "" : login) + ":" + (password == null ? "" : password);
        return Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }
}
