package lib.core.debug;

/** Stand-in for an outside helper (not served): the app-wide debug switch. */
public class DebugConfig {
    private static boolean debug;

    public static void setDebug(boolean debug) {
        DebugConfig.debug = debug;
    }
}
