/*
 * Shows a tabbed pager of categories fetched from the server. The first lazy load requests the
 * category list, parses it into headList, and builds one LifeCircleFragment page per category plus
 * a MagicIndicator tab strip that follows the ViewPager. A sticky SWITCH_TAB event can ask for a
 * category by identifier. That request waits in mIdentifier until the list is loaded and a
 * matching page is selected. Around each request the status view moves between loading, content,
 * error and no-network states.
 */
package com.briravio.hanshan.module.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.LazyLoadFragment;
import com.briravio.hanshan.module.entity.NewsTitle;
import com.briravio.hanshan.module.entity.StringResult;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import retrofit2.Call;

public class LifeFragment extends LazyLoadFragment {

    @BindView(R.id.title_tab)
    MagicIndicator tabIndicator;

    @BindView(R.id.viewpager_sq)
    ViewPager mViewPager;

    @BindView(R.id.statusview_sq_head)
    MultipleStatusView mStatusView;

    /**
     * Each successful request replaces this list rather than refilling it. The tab navigator reads
     * this field directly, while MyPagerAdapter keeps the list reference it was built with.
     */
    private List<NewsTitle> headList = new ArrayList<>();
    private MyPagerAdapter adapter;

    /**
     * Identifier of a tab requested through SWITCH_TAB that has not been applied yet; it is
     * cleared once a matching page has been selected.
     */
    private String mIdentifier;

    @Override
    protected int getLayout() {
        return R.layout.fragment_life;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // observeSticky also delivers the last value already posted on SWITCH_TAB, so a switch
        // requested before this fragment existed is still received. The observer is tied to this
        // fragment's lifecycle.
        LiveEventBus.get(SWITCH_TAB, String.class).observeSticky(this, switchTab);
    }

    @Override
    protected void initClick() {
        // Retry shows the loading state and repeats the whole category request.
        mStatusView.setOnRetryClickListener(v -> {
            mStatusView.showLoading();
            requestData();
        });
    }

    private void requestData() {
        Call<StringResult> call = RetrofitApi.getService(HanShanApi.class).getSheQuFenLei();
        call.enqueue(new BaseCallBack<StringResult>() {
            @Override
            public void onSuccessful(Call<StringResult> call, StringResult result) {
                // clear() empties the previous list object, which the old adapter still
                // references, before the field is pointed at the newly parsed list.
                headList.clear();
                LogUtils.d("新闻分类：" + result);
                try {
                    // If parsing fails or yields no list, the exception that follows is caught
                    // below and the error state is shown.
                    headList = JSON.parseArray(result.getContent(), NewsTitle.class);
                    adapter = new MyPagerAdapter(getChildFragmentManager(), headList);
                    mViewPager.setAdapter(adapter);
                    // With fewer than four categories (for example 3), the tabs use adjust mode
                    // and share the strip's width. With four or more they keep their own widths.
                    initTabIndicator(headList.size() < 4);
                    // Setting the offscreen limit to the page count keeps every page alive, so
                    // pages are not destroyed and rebuilt while swiping.
                    mViewPager.setOffscreenPageLimit(adapter.getCount());
                    mViewPager.setCurrentItem(0);
                    // Applies a tab switch that arrived before the list loaded. It must run after
                    // the adapter is set so the target index exists.
                    setCurrentPager();
                    mStatusView.showContent();
                } catch (Exception e) {
                    mStatusView.showError();
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                // Any exception from updating the status view is printed and swallowed.
                try {
                    mStatusView.showNoNetwork();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the tab strip over headList and forwards ViewPager page changes to it. Call it only
     * after headList holds the parsed categories, because the navigator's count and titles read
     * that field.
     */
    private void initTabIndicator(boolean adjustMode) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(adjustMode);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return headList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colors as
                // the pager scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#fd6709"));
                simplePagerTitleView.setText(headList.get(index).getTitle());
                // The same dimension sets both the horizontal padding and the text size.
                int titlePadding = getResources().getDimensionPixelSize(R.dimen.home_project_title_size);
                simplePagerTitleView.setPadding(titlePadding, 0, titlePadding, 0);
                // The pixel size from getDimensionPixelSize is used unscaled.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.home_project_title_size));
                // Tapping a tab selects its page with the pager's default animation.
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width instead of the title width.
                // The accelerate and decelerate interpolators on its two edges make it stretch and
                // shrink while moving between tabs.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20f));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                indicator.setColors(Color.parseColor("#fd6709"));
                return indicator;
            }
        });
        tabIndicator.setNavigator(commonNavigator);

        // The indicator is not attached to the ViewPager, so scroll, selection and state events
        // are forwarded by hand to keep the highlight in step with swipes.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                tabIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                tabIndicator.onPageScrollStateChanged(state);
            }
        });
    }


    @Override
    protected void lazyLoad() {
        // isLoad is inherited; while it is false, a lazy load shows loading and fetches the
        // categories.
        if (!isLoad) {
            mStatusView.showLoading();
            requestData();
        }
    }

    /**
     * Creates one LifeCircleFragment per category from its identifier and id. FragmentPagerAdapter
     * calls getItem only when the child FragmentManager has no fragment for that position yet.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private List<NewsTitle> list;

        public MyPagerAdapter(FragmentManager fm, List<NewsTitle> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getTitle();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Delegates unchanged to the superclass.
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            return LifeCircleFragment.getInstance(list.get(position).getIdentifier(), list.get(position).getId());
        }

    }

    public static final String SWITCH_TAB = "life_switch_tab";
    /**
     * Stores the requested identifier and, if categories are already loaded, selects it at once.
     * Otherwise requestData applies it after loading.
     */
    protected Observer<String> switchTab = new Observer<String>() {

        @Override
        public void onChanged(@Nullable String identifier) {
            LogUtils.d("switchTab" +identifier);
            mIdentifier = identifier;
            if (headList != null && headList.size() > 0) {
                setCurrentPager();
            }
        }
    };

    /**
     * Searches headList in order for the page whose identifier equals mIdentifier, selects it
     * without animation and clears mIdentifier so it applies only once. A null or empty identifier
     * does nothing, and an identifier with no match stays stored.
     */
    private void setCurrentPager() {
        if (TextUtils.isEmpty(mIdentifier)) {
            return;
        }
        for (int i = 0; i < headList.size(); i++) {
            if (headList.get(i).getIdentifier().equals(mIdentifier)) {
                mViewPager.setCurrentItem(i, false);
                mIdentifier = null;
                break;
            }
        }
    }

}
