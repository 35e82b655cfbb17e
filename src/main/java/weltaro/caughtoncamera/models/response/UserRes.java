/*
 * User record with id, user name and email.
 */
package weltaro.caughtoncamera.models.response;

public class UserRes {
    public Integer id;
    public String userName;
    public String email;

}
