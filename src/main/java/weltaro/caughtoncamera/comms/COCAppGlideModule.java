/*
 * Extends Glide's AppGlideModule without overriding anything, so Glide keeps its default
 * configuration.
 */
package weltaro.caughtoncamera.comms;

import com.bumptech.glide.module.AppGlideModule;

public class COCAppGlideModule extends AppGlideModule {
}
