/** Stand-in for the Pangle/TT ad SDK (not served): a template-rendered (banner) ad. */
package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Lacks the SDK's getExpressAdView and destroy methods.
 */
public interface TTNativeExpressAd {
    void setSlideIntervalTime(int millis);

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    DislikeInfo getDislikeInfo();

    void setDislikeDialog(TTDislikeDialogAbstract dialog);

    void render();

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
