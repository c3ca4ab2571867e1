// Stand-in for io.fabric.sdk.android.Fabric, which Maven Central does not serve: starts the kits given to it once per process.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric singleton;

    private Fabric() {
    }

    /** Starts the kits on the first call; later calls return the same instance and start nothing. */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            for (Kit kit : kits) {
                kit.onStart(appContext);
            }
        }
        return singleton;
    }
}
