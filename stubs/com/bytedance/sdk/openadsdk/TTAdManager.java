/** Stand-in for the Pangle/TT ad SDK (not served): hands out ad loaders. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
