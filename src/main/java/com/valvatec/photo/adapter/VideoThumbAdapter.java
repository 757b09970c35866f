/*
 * Shows one thumbnail per XctimeModel by loading its path with Glide, and shows or hides the
 * overlay view iv1 by media type.
 */
package com.valvatec.photo.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvatec.photo.R;
import com.valvatec.photo.entity.XctimeModel;

public class VideoThumbAdapter extends BaseQuickAdapter<XctimeModel, BaseViewHolder> {
    public VideoThumbAdapter() {
        super(R.layout.item_sptp);
    }

    @Override
    protected void convert(BaseViewHolder helper, XctimeModel item) {
        Log.i("8899", "convert: " + item.getPath());
        Glide.with(getContext()).load(item.getPath()).into((ImageView) helper.getView(R.id.iv));
        // Type 1 hides the overlay and every other type shows it; in ListGroupAdapter this
        // includes type 2, which opens the player.
        if (item.getType() == 1) {
            helper.setGone(R.id.iv1, true);
        } else {
            helper.setGone(R.id.iv1, false);
        }
    }
}
