/*
 * Gson fills accessToken and refreshToken from the snake_case JSON keys; a key missing from the
 * response leaves its field null.
 */
package weltaro.caughtoncamera.models.response;

import weltaro.caughtoncamera.models.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Tokens from /connect/token, under their OAuth2 names.
 */
public class WebSession extends BaseModel {

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("refresh_token")
    public String refreshToken;
}
