/*
 * Base for auth requests, carrying client credentials and a grant type; the client values switch
 * when the app state is Production.
 */
package weltaro.caughtoncamera.models.request;

import weltaro.caughtoncamera.comms.COCAppState;
import weltaro.caughtoncamera.models.BaseModel;

public class BaseAuthReq extends BaseModel {

    public String client_id = "client";
    public String client_secret = "secret";
    public String grant_type = "password";

    public BaseAuthReq () {

        // Production overrides only client id and secret; grant_type keeps "password".
        if(COCAppState.AppState == COCAppState.AppEnvironmentState.Production){
            client_id = "YOUR_CLIENT_ID";
            client_secret = "YOUR_CLIENT_SECRET";
        }

    }

}
