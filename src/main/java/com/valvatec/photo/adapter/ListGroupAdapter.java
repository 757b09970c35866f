/*
 * Renders one row per XcModel group: a header with the group's time followed by its weekday, and a
 * three-column grid of thumbnails backed by a nested VideoThumbAdapter. Tapping a thumbnail either
 * starts SimplePlayer with the item's name and path or opens a full-screen ImagePreview of its
 * path, depending on the item's type.
 */
package com.valvatec.photo.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvatec.photo.R;
import com.valvatec.photo.activty.SimplePlayer;
import com.valvatec.photo.entity.XcModel;
import com.valvatec.photo.util.DateListUtils;

import cc.shinichi.library.ImagePreview;

public class ListGroupAdapter extends BaseQuickAdapter<XcModel, BaseViewHolder> {
    public ListGroupAdapter() {
        super(R.layout.item_tab1);
    }

    @Override
    protected void convert(BaseViewHolder helper, XcModel item) {

        helper.setText(R.id.time, item.getTime() + DateListUtils.getWeekday(item.getTime()));
        // The thumbnail adapter and its click listener are rebuilt on each bind. The listener
        // reads items from this same instance, so a tapped position always refers to the group
        // currently bound to the row.
        VideoThumbAdapter vta = new VideoThumbAdapter();

        RecyclerView rv = helper.getView(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv.setAdapter(vta);

        vta.setNewInstance(item.getListdata());

        vta.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // type 2 is a video, anything else is shown as an image preview
                if (vta.getItem(position).getType() == 2) {
                    SimplePlayer.start(getContext(), vta.getItem(position).getName(), vta.getItem(position).getPath());
                } else {

                    // ImagePreview comes from getInstance, so context, image and button options
                    // are set again before every start.
                    ImagePreview picker = ImagePreview.getInstance();
                    picker.setContext(getContext());
                    picker.setImage(vta.getItem(position).getPath());
                    picker.setShowCloseButton(true);
                    picker.setShowDownButton(false);
                    picker.start();

                }
            }
        });

    }
}
