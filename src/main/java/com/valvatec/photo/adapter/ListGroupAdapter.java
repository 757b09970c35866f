package com.valvatec.photo.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvatec.photo.R;
import com.valvatec.photo.activty.SimplePlayer;
import com.valvatec.photo.entity.XcModel;
import com.valvatec.photo.util.DateListUtils;

public class ListGroupAdapter extends g.a.a.a.a.a<XcModel, BaseViewHolder> {
    public ListGroupAdapter() {
        super(R.layout.item_tab1);
    }

    @Override
    protected void m(BaseViewHolder helper, XcModel item) {

        helper.setText(R.id.time, item.getTime() + DateListUtils.getWeekday(item.getTime()));
        VideoThumbAdapter vta = new VideoThumbAdapter();

        RecyclerView rv = helper.getView(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv.setAdapter(vta);

        vta.P(item.getListdata());

        vta.U(new g.a.a.a.a.c.d_2() {
            @Override
            public void c(g.a.a.a.a.a<?, ?> adapter, View view, int position) {
                // type 2 is a video, anything else is shown as an image preview
                if (vta.B(position).getType() == 2) {
                    SimplePlayer.start(getContext(), vta.B(position).getName(), vta.B(position).getPath());
                } else {

                    f.a.a.a picker = f.a.a.a.l();
                    picker.F(getContext());
                    picker.G(vta.B(position).getPath());
                    picker.H(true);
                    picker.I(false);
                    picker.J();

                }
            }
        });

    }
}
