/*
 * Diary tab: it lists RijBean entries from RecordDatabase and opens RijiActivity after an ad,
 * either for a tapped entry or blank from the add button. The handlers set type (1 opens existing,
 * 2 creates new) and, for existing entries, position, and then onAdClosed launches the activity
 * and resets type. A long press switches the whole adapter into editable mode. Views go through
 * the same kind of id cache as the recordings tab, cleared in onDestroyView, and entries reload on
 * each resume.
 */
package com.valvatec.photo.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.valvatec.photo.R;
import com.valvatec.photo.activty.RijiActivity;
import com.valvatec.photo.ad.AdFragment;
import com.valvatec.photo.adapter.DiaryAdapter;
import com.valvatec.photo.db.RecordDatabase;
import com.valvatec.photo.decoration.GridSpacingItemDecoration;
import com.valvatec.photo.entity.RijBean;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * 日记
 */
public final class Tab3Frament extends AdFragment {
  private DiaryAdapter adapter;
  private List<RijBean> allRiji = new ArrayList<>();
  /**
   * Index into allRiji of the tapped entry, read only when type is 1.
   */
  private int position = -1;
  private int type = -1;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_tab3;
  }

  @Override
  protected void lazyLoad() {
    super.lazyLoad();
    ((QMUITopBarLayout)findViewCached(R.id.topbar)).setTitle("私密日记");
    adapter = new DiaryAdapter();
    RecyclerView recyclerView = (RecyclerView)findViewCached(R.id.list);
    recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 1));
    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, QMUIDisplayHelper.dp2px(this.getActivity(), 14), QMUIDisplayHelper.dp2px(this.getActivity(), 14)));

    recyclerView.setAdapter(adapter);

    // Editing is switched on for the whole adapter, so every row is redrawn; returning false
    // reports the long press as not consumed.
    adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
      @Override
      public final boolean onItemLongClick(BaseQuickAdapter<?, ?> adapters, View view, int pos) {
        adapter.setEditable(true);
        adapter.notifyDataSetChanged();
        return false;
      }
    });

    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
        // Position and type are saved before the ad because onAdClosed needs them once it
        // finishes.
        Tab3Frament.this.setPosition(pos);
        Tab3Frament.this.setType(1);
        showAd();
      }
    });
    ((QMUIAlphaImageButton)findViewCached(R.id.qib_add)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        Tab3Frament.this.setType(2);
        showAd();
      }
    });
    // The list is loaded only after the listeners are attached, and the same list object is handed
    // to the adapter, so the field and the adapter share one list.
    allRiji = RecordDatabase.getInstance().getDiaries();

    adapter.setNewInstance(allRiji);
  }

  @Override
  protected void onAdClosed() {
    super.onAdClosed();
    switch (this.type) {
      case 1:
        // The entry's id is passed as an extra under the key "id"; Anko puts each pair into the
        // launching Intent.
        Pair[] params = {TuplesKt.to("id", this.allRiji.get(this.position).getId())};
        AnkoInternals.internalStartActivity(requireActivity(), RijiActivity.class, params);
        break;
      case 2:
        // No extras, so RijiActivity opens without an id for a new entry.
        AnkoInternals.internalStartActivity(requireActivity(), RijiActivity.class, new Pair[0]);
        break;
    }

    // Resetting to -1 means a later ad close that follows no fresh tap launches nothing.
    this.type = -1;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads diaries so edits saved in RijiActivity show when the tab returns.
    allRiji = RecordDatabase.getInstance().getDiaries();

    adapter.setNewInstance(allRiji);
  }

  private HashMap viewCache;

  public void clearViewCache() {
      if(this.viewCache != null)
          this.viewCache.clear();
  }

  /**
   * Looks up the id in the cache first and falls back to searching getView(). It returns null
   * without caching when the fragment has no view, and a cached null is searched for again.
   */
  public View findViewCached(int id) {
      if(this.viewCache == null)
          this.viewCache = new HashMap();

      View view = (View)this.viewCache.get(Integer.valueOf(id));
      if(view == null) {
          View root = this.getView();
          if(root == null) {
              return null;
          } else {
              view = root.findViewById(id);
              this.viewCache.put(Integer.valueOf(id), view);
              return view;
          }
      } else {
          return view;
      }
  }
  public final int getType() {
      return this.type;
   }

  public final void setType(int type) {
      this.type = type;
   }

  public final void setPosition(int position) {
      this.position = position;
   }
}
