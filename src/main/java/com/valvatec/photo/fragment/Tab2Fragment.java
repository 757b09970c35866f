package com.valvatec.photo.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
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

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * 录音
 */
public final class Tab2Fragment extends AdFragment {
  private SoundInfoAdapter adapter;
  public List<? extends SoundInfo> allSoundInfo;
  private int type = -1;
  private int position = -1;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_tab2;
  }

  @Override
  protected void initViews() {
    super.initViews();
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  protected void lazyLoad() {
    super.lazyLoad();
    ((QMUITopBarLayout)findViewCached(R.id.topbar)).setTitle("私密录音");
    List<SoundInfo> all = RecordDatabase.getInstance().getSoundInfos();
    allSoundInfo = all;
    MediaUtils.init(getContext());
    Context context = getContext();
    File filesDir = context != null ? context.getFilesDir() : null;
    String path = filesDir != null ? filesDir.getPath() : null;
    String glCameraPath = path + "/glcamera";
    adapter = new SoundInfoAdapter();
    RecyclerView recyclerView = (RecyclerView)findViewCached(R.id.list3);
    recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 1));
    ((RecyclerView)findViewCached(R.id.list3)).addItemDecoration(new GridSpacingItemDecoration(1, QMUIDisplayHelper.dp2px(this.getActivity(), 14), QMUIDisplayHelper.dp2px(this.getActivity(), 14)));

    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
        Tab2Fragment.this.setType(2);
        Tab2Fragment.this.setPosition(pos);
        Tab2Fragment.runAction(Tab2Fragment.this);
      }
    });
    recyclerView = (RecyclerView)findViewCached(R.id.list3);

    recyclerView.setAdapter(adapter);

    adapter.setNewInstance((List) allSoundInfo);
    ((QMUIAlphaImageButton)findViewCached(R.id.qib_add)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        Tab2Fragment.this.setType(1);
        Tab2Fragment.runAction(Tab2Fragment.this);
      }
    });
  }

  @Override
  protected void onAdClosed() {
    super.onAdClosed();
    switch (this.type) {
      case 1:
        PermissionUtils.requestPermissions(this.requireActivity(), new PermissionUtils.GrantedCallback() {
          @Override
          public final void onGranted() {
            Tab2Fragment fragment = Tab2Fragment.this;
            Pair[] params = new Pair[0];
            FragmentActivity fragmentActivity = fragment.requireActivity();
            AnkoInternals.internalStartActivity(fragmentActivity, LuyActivity.class, params);
          }
        }, "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
        break;
      case 2:
        FragmentActivity hostActivity = this.activity;
        Object item = adapter.getItem(this.position);
        String name = ((SoundInfo)item).getName();

        item = adapter.getItem(this.position);
        BoFangActivity.start2(hostActivity, name, ((SoundInfo)item).getFilePath());
        break;
    }

  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
    Log.i("sssss", "onPause:2 ");
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

  @Override
  public void onResume() {
    super.onResume();
    Log.i("sssss", "onResume: ");
    List<SoundInfo> all = RecordDatabase.getInstance().getSoundInfos();
    allSoundInfo = all;

    adapter.setNewInstance((List) all);
  }

  public static final void runAction(Tab2Fragment fragment) {
    fragment.showAd();
  }

  private HashMap viewCache;

  public void clearViewCache() {
      if(this.viewCache != null)
          this.viewCache.clear();
  }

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
