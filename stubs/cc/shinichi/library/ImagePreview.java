package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for BigImageViewPager's ImagePreview (library not served): shows one picture in a
 * full-screen dialog, closed by a tap (or by the close button when that is switched on).
 */
public class ImagePreview {
    private static ImagePreview instance;
    private Context context;
    private String image;
    private boolean showCloseButton;

    public static synchronized ImagePreview getInstance() {
        if (instance == null) {
            instance = new ImagePreview();
        }
        return instance;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean show) {
        this.showCloseButton = show;
        return this;
    }

    /** Kept for the caller; there is no download button. */
    public ImagePreview setShowDownButton(boolean show) {
        return this;
    }

    /**
     * Opens a plain Dialog over the given context with one picture loaded by Glide, whereas the
     * library's start launches its own preview activity.
     */
    public void start() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        imageView.setOnClickListener(v -> dialog.dismiss());
        root.addView(imageView);
        if (showCloseButton) {
            TextView close = new TextView(context);
            close.setText("\u00d7");
            close.setTextSize(32);
            close.setTextColor(Color.WHITE);
            close.setPadding(40, 20, 40, 20);
            close.setOnClickListener(v -> dialog.dismiss());
            root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        dialog.setContentView(root);
        Glide.with(context).load(image).into(imageView);
        dialog.show();
    }
}
