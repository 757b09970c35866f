/*
 * Recordings tab: it lists sound entries from RecordDatabase and puts an ad in front of both
 * starting a new recording and playing an existing one. The tap handlers store what to do in type
 * (1 records, 2 plays) and, for play, the tapped position, then call showAd. onAdClosed reads
 * those fields: it either requests storage and microphone permissions before opening LuyActivity,
 * or opens BoFangActivity for the stored item. Views are looked up through a per-fragment id cache
 * that is cleared when the view is destroyed, and the list is reloaded in lazyLoad and on every
 * onResume.
 */
package com.valvatec.photo.fragment;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valvatec.photo.R;
import com.valvatec.photo.activty.BoFangActivity;
import com.valvatec.photo.activty.LuyActivity;
import com.valvatec.photo.ad.AdFragment;
import com.valvatec.photo.adapter.SoundInfo;
import com.valvatec.photo.adapter.SoundInfoAdapter;
import com.valvatec.photo.db.RecordDatabase;
import com.valvatec.photo.decoration.GridSpacingItemDecoration;
import com.valvatec.photo.util.PermissionUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaUtils;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import kotlin.Pair;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * 录音
 */
public final class Tab2Fragment extends AdFragment {
  private SoundInfoAdapter adapter;
  public List<SoundInfo> allSoundInfo;
  /**
   * -1 matches no case in onAdClosed, so an ad closing before any tap does nothing.
   */
  private int type = -1;
  private int position = -1;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_tab2;
  }

  @Override
  protected void initViews() {
    super.initViews();
    // EventBus rejects a second registration of the same subscriber, so the check keeps a repeated
    // initViews from failing.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  protected void lazyLoad() {
    super.lazyLoad();
    ((QMUITopBarLayout)findViewCached(R.id.topbar)).setTitle("私密录音");
    allSoundInfo = RecordDatabase.getInstance().getSoundInfos();
    MediaUtils.init(getContext());
    adapter = new SoundInfoAdapter();
    RecyclerView recyclerView = (RecyclerView)findViewCached(R.id.list3);
    // A span count of 1 gives a single column, and the decoration converts 14dp to pixels for both
    // spacing values.
    recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 1));
    recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, QMUIDisplayHelper.dp2px(this.getActivity(), 14), QMUIDisplayHelper.dp2px(this.getActivity(), 14)));

    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
        // The tapped position is stored before the ad because the item is looked up only once the
        // ad closes.
        Tab2Fragment.this.setType(2);
        Tab2Fragment.this.setPosition(pos);
        showAd();
      }
    });
    recyclerView.setAdapter(adapter);

    adapter.setNewInstance(allSoundInfo);
    ((QMUIAlphaImageButton)findViewCached(R.id.qib_add)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        Tab2Fragment.this.setType(1);
        showAd();
      }
    });
  }

  @Override
  protected void onAdClosed() {
    super.onAdClosed();
    switch (this.type) {
      case 1:
        // The callback runs only after both listed permissions are granted; until then LuyActivity
        // is not opened.
        PermissionUtils.requestPermissions(this.requireActivity(), new PermissionUtils.GrantedCallback() {
          @Override
          public final void onGranted() {
            AnkoInternals.internalStartActivity(requireActivity(), LuyActivity.class, new Pair[0]);
          }
        }, "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
        break;
      case 2:
        // The position is resolved against the adapter's list at the time the ad closes, and that
        // list may have been replaced by onResume since the tap.
        SoundInfo item = adapter.getItem(this.position);
        BoFangActivity.start(this.activity, item.getName(), item.getFilePath());
        break;
    }

  }

  @Override
  public void onDestroy() {
    // Unregisters before the superclass teardown, pairing with the guarded registration in
    // initViews.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
    Log.i("sssss", "onPause:2 ");
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cached views belong to the destroyed hierarchy; clearing the cache makes the next lookup
    // search the new root view.
    clearViewCache();
  }

  @Override
  public void onResume() {
    super.onResume();
    Log.i("sssss", "onResume: ");
    // Re-reads the recordings on every resume so entries added in LuyActivity appear on return.
    allSoundInfo = RecordDatabase.getInstance().getSoundInfos();

    adapter.setNewInstance(allSoundInfo);
  }

  /**
   * Maps a view id, boxed as Integer, to the View found under this fragment's root.
   */
  private HashMap viewCache;

  public void clearViewCache() {
      if(this.viewCache != null)
          this.viewCache.clear();
  }

  /**
   * Returns the cached view when there is one; otherwise it searches getView() and caches the
   * result. With no root view it returns null without caching, and a cached null counts as a miss,
   * so the search is repeated.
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
