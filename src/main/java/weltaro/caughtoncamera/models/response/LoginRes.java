/*
 * Login response that adds a user id to the base response's success, message and token.
 */
package weltaro.caughtoncamera.models.response;

import com.fenlavo.emoba.models.reponse.BaseRes;

public class LoginRes extends BaseRes {

    public Integer userId;

    public LoginRes(boolean success, String message, String token) {
        super(success, message, token);
    }
}
