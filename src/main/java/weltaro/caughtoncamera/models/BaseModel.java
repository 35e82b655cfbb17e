/*
 * Base class whose toString renders the whole instance, including subclass fields, as JSON through
 * a fresh Gson object.
 */
package weltaro.caughtoncamera.models;

import com.google.gson.Gson;

public class BaseModel {
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
