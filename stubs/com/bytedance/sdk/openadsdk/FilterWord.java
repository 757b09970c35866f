/** Stand-in for the Pangle/TT ad SDK (not served): one dislike reason, possibly with sub-reasons. */
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface FilterWord {
    String getName();

    List<FilterWord> getOptions();

    boolean hasSecondOptions();
}
