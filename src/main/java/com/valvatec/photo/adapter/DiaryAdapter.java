/*
 * Binds each diary entry to a row with its content and two time fields. The row also holds a
 * nested four-column grid of the pictures named in the entry's name field, which DateListUtils
 * splits into a list.
 */
package com.valvatec.photo.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvatec.photo.R;
import com.valvatec.photo.entity.RijBean;
import com.valvatec.photo.util.DateListUtils;

public class DiaryAdapter extends BaseQuickAdapter<RijBean, BaseViewHolder> {

    public DiaryAdapter() {
        super(R.layout.item_rj);
    }

    public void setEditable(boolean edit) {
    }

    @Override
    protected void convert(BaseViewHolder helper, RijBean item) {
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.time, item.getNy());
        helper.setText(R.id.time2, item.getTime());

        // A new layout manager and PicAdapter are built on every bind, so a recycled row's grid
        // holds only the current entry's pictures.
        RecyclerView rv = helper.getView(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(),4));
        PicAdapter picAdapter=new PicAdapter();
        rv.setAdapter(picAdapter);
        picAdapter.setNewInstance(DateListUtils.splitToList(item.getName()));
    }
}
