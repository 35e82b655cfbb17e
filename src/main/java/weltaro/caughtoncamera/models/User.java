/*
 * An account holder's id and email. The inherited toString prints it as Gson JSON, for example
 * {"userId":5,"email":"x"}.
 */
package weltaro.caughtoncamera.models;

import weltaro.caughtoncamera.models.response.UserRes;

public class User extends BaseModel {
    public Integer userId;
    public String email;

    public User(Integer userId, String email) {
        this.userId = userId;
        this.email = email;
    }

    public User(UserRes userRes) {
        this(userRes.id, userRes.email);
    }
}
