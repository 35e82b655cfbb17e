// Stand-in for Fabric (a crash-reporting service, not rebuilt here): with() accepts the kits and
// reports nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
