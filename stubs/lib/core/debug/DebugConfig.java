package lib.core.debug;

/** Stand-in for an outside helper (not served): the app-wide debug switch; nothing here reads it. */
public class DebugConfig {
    public static void setDebug(boolean debug) {
    }
}
