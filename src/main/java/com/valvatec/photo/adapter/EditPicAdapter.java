/*
 * Shows a list of image location strings as thumbnails: Glide loads each string into the image
 * view of a row inflated from item_editpic.
 */
package com.valvatec.photo.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvatec.photo.R;

public class EditPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EditPicAdapter() {
        super(R.layout.item_editpic);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(getContext()).load(item).into((ImageView) helper.getView(R.id.iv));
    }
}
