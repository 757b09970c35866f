/*
 * Main screen: a bottom tab bar of four icon-and-label tabs drives a pager of four fragments, with
 * a banner ad below. initData builds the tabs first, then creates the fragments and pager and
 * links the tab bar to the pager, then requests the banner. Tab positions and fragment positions
 * pair up by index, so the two lists must stay in the same order.
 */
package com.valvatec.photo;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.valvatec.photo.ad.AdActivity;
import com.valvatec.photo.base.BaseFragment;
import com.valvatec.photo.fragment.HomeFrament;
import com.valvatec.photo.fragment.SettingFragment;
import com.valvatec.photo.fragment.Tab2Fragment;
import com.valvatec.photo.fragment.Tab3Frament;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AdActivity {

    // view
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;



    // data
    private ArrayList<BaseFragment> fragments;
    private Map<String, String> datas = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void initData() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        // Tabs are added before the pager is linked because setupWithViewPager is called with
        // false, so it keeps these hand-built tabs instead of generating them from adapter titles.
        initTabs();
        initViewPager();
        initBanner();
    }



    private void initViewPager() {
        // Fragment order here sets page indexes 0 to 3 and must match tab1 to tab4 in initTabs;
        // for example, the second tab selects Tab2Fragment at index 1.
        fragments = new ArrayList<>();
        HomeFrament f0 = new HomeFrament();
        fragments.add(f0);
        fragments.add(new Tab2Fragment());
        fragments.add(new Tab3Frament());
        fragments.add(new SettingFragment());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Swiping is turned off, so pages change only when a tab is tapped.
        viewPager.setSwipeable(false);


        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * Serves pages from the list of fragments created up front: the page count is the list size
     * and each position returns the fragment already at that index.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm);
            fragments = fragmentList;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }

    private void initTabs() {
        // One builder is reused for all four tabs; typeface, text size and icon settings set
        // before the first build carry over, so each later tab only swaps its drawables and text.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1.0f);
        // Normal and selected text sizes are both 13dp converted to pixels, so a label keeps its
        // size when its tab is selected.
        builder.setTextSize(QMUIDisplayHelper.dp2px(this, 13), QMUIDisplayHelper.dp2px(this, 13));
        builder.setDynamicChangeIconColor(false);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        builder.setText("首页");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);


        QMUITab tab1 = builder.build(this);


        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        builder.setText("录音");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab2 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        builder.setText("笔记");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab3 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel));
        builder.setText("我的");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab4 = builder.build(this);


        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        // Tabs added with addTab are displayed only after this refresh.
        tabSegment.notifyDataChanged();
    }


    /**
     * Puts the banner ad into the bannerView container through the inherited showAds.
     */
    private void initBanner() {
        showAds(bannerView);
    }
}
