package lib.ui.util;

import android.content.Context;

/** Stand-in for an outside helper (not served): dp to px. */
public class DisplayUtils {
    public static int toPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
