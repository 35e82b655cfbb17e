/*
 * Builds the form fields for a token request. It reads the stored refresh token through COCUtil
 * and adds the client credentials and grant type inherited from BaseAuthReq.
 */
package weltaro.caughtoncamera.models.request;

import android.content.Context;

import weltaro.caughtoncamera.comms.COCUtil;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class RefreshTokenReq extends BaseAuthReq {

    @SerializedName("refresh_token")
    public String refreshToken;

    public RefreshTokenReq (String refreshToken){
        this.refreshToken = refreshToken;
    }


    public static RefreshTokenReq get(Context context) {
        return new RefreshTokenReq(COCUtil.get(context).getRefreshToken());
    }


    public Map<String,String> getFieldMap(Context context) {
        // Same as a non-refreshing request, with grant_type sent unchanged.
        return  getFieldMap(context, false);
    }

    public Map<String,String> getFieldMap(Context context, boolean refreshingToken) {

        Map<String,String> fieldMap = new HashMap<>();

        fieldMap.put("client_id", client_id);
        fieldMap.put("client_secret", client_secret);
        // With refreshingToken true the grant type becomes "refresh_token"; otherwise the current
        // grant_type value, "password" by default, is sent.
        fieldMap.put("grant_type", refreshingToken ? "refresh_token" : grant_type);

        String refreshToken = COCUtil.get(context).getRefreshToken();
        // The refresh_token field comes from stored state, not from this object's refreshToken
        // field, and is left out when nothing is stored.
        if(refreshToken != null) {
            fieldMap.put("refresh_token", COCUtil.get(context).getRefreshToken());
        }

        return fieldMap;
    }


}
