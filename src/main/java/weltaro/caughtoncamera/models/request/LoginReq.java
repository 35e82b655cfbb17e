/*
 * Builds the form fields of a password login: callers chain get, setUsername and setPassword, then
 * call getFieldMap, which pairs the inherited client fields, copied as they are, with the user's
 * values encoded.
 */
package weltaro.caughtoncamera.models.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Password login request. The field map is sent as already encoded, so the user's values are
 * URL-encoded here.
 */
public class LoginReq extends BaseAuthReq {

    public String username;
    public String password;

    public static LoginReq get() {
        return new LoginReq();
    }

    public LoginReq setUsername(String username) {
        this.username = username;
        return this;
    }

    public LoginReq setPassword(String password) {
        this.password = password;
        return this;
    }

    public Map<String,String> getFieldMap() {

        Map<String,String> fieldMap = new HashMap<>();

        fieldMap.put("client_id", client_id);
        fieldMap.put("client_secret", client_secret);
        fieldMap.put("grant_type", grant_type);
        // Both setters must run first, since URLEncoder.encode throws NullPointerException for a
        // null value.
        fieldMap.put("username", encode(username));
        fieldMap.put("password", encode(password));

        return fieldMap;
    }

    private static String encode(String value) {
        try {
            // Every Java platform must support UTF-8, so in practice the catch below never runs.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
