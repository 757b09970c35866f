/*
 * Binds each SoundInfo to a recording row showing its name, time and file size. The format label
 * is always the fixed text mp3, whatever the file is.
 */
package com.valvatec.photo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvatec.photo.R;

public class SoundInfoAdapter extends BaseQuickAdapter<SoundInfo, BaseViewHolder> {

    public SoundInfoAdapter() {
        super(R.layout.item_ly);
    }

    @Override
    protected void convert(BaseViewHolder helper, SoundInfo item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.lytiems, item.getTime());
        helper.setText(R.id.lysize, item.getFileSize());
        helper.setText(R.id.lygs, "mp3");
    }
}
