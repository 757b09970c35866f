/** Stand-in for the Pangle/TT ad SDK (not served): the personalised-ads prompt of a dislike dialog (no members used). */
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
