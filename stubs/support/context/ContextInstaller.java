package support.context;

import android.content.Context;

/** Stand-in for an outside helper (not served): installs the application context; nothing here reads it. */
public class ContextInstaller {
    public static void install(Context context) {
    }
}
