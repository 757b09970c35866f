package support.context;

import android.content.Context;

/** Stand-in for an outside helper (not served): keeps the application context for code that has none. */
public class ContextInstaller {
    private static Context context;

    public static void install(Context context) {
        ContextInstaller.context = context;
    }
}
