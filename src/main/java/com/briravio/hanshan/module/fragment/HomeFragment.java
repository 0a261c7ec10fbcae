/*
 * Hosts the home screen's tabbed channels. `lazyLoad` or the retry button calls `getChannel`,
 * which parses the channel list from "content.rs_lists" and passes it to `initTab`. `initTab`
 * builds one child fragment per channel, set up as a pager page with a matching tab in the
 * indicator. `fragments`, `titles` and pager positions share one index order, which the
 * back-navigation helpers rely on when they pass a back press to the web tab that is showing. The
 * pager's page listener keeps the tab indicator in step with swipes.
 */
package com.briravio.hanshan.module.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.LazyLoadFragment;
import com.briravio.hanshan.module.adapter.HomePageAdapter;
import com.briravio.hanshan.module.entity.Channel;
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

public class HomeFragment extends LazyLoadFragment {

    @BindView(R.id.title_tab)
    MagicIndicator tabIndicator;
    @BindView(R.id.view_pager)
    ViewPager homePager;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;


    private Boolean mIsInit = false;
    /**
     * Replaced wholesale by each successful channel fetch; index i here matches `fragments` and
     * pager page i.
     */
    private List<Channel> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private HomePageAdapter pageAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initClick() {
        super.initClick();


        // Retry shows loading and repeats the whole channel fetch, which rebuilds every tab.
        mStatusView.setOnRetryClickListener(v -> {
            mStatusView.showLoading();
            getChannel();
        });
    }

    @Override
    public void lazyLoad() {
        // `isLoad` is inherited; the channel fetch runs only while it is false.
        if (!isLoad) {
            mStatusView.showLoading();
            getChannel();
        }
    }

    private void getChannel() {
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).getChannel();
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                // The content view is shown before parsing, so a parse failure below would leave
                // it showing without tabs.
                mStatusView.showContent();
                // Expects `content.rs_lists` to hold a JSON array string that `parseArray` maps
                // onto `Channel` objects.
                String list = object.getJSONObject("content").getString("rs_lists");
                titles = JSON.parseArray(list, Channel.class);
                initTab();
            }

            @Override
            protected void onFail(String errorMsg) {
                // Runs the base failure handling first, then swaps in the no-network view, whose
                // retry button calls `getChannel` again.
                super.onFail(errorMsg);
                mStatusView.showNoNetwork();
            }
        });
    }

    private void initTab() {
        LogUtils.d("initTitles");
        // Both the fragment list and the pager's old page views are cleared so a retry does not
        // stack a second set of tabs.
        fragments.clear();
        homePager.removeAllViewsInLayout();
        for (Channel channel : titles) {
            // A channel with exactly this title gets the focus page; otherwise a non-empty app
            // link selects a web page and an empty one selects a native news list.
            if (channel.getTitle().equals("关注")) {
                fragments.add(FocusFragment.newInstance(channel.getLinks()));
            } else {
                if (!TextUtils.isEmpty(channel.getLinkerapp())) {
                    fragments.add(WebViewFragment.newInstance(channel.getLinkerapp()));
                } else {
                    fragments.add(ChildNewsFragment.newInstance(channel.getLinks()));
                }
            }

        }
        // Fragments are built regardless, but the pager is not wired when detached, because
        // `getChildFragmentManager` requires an attached fragment.
        if (!isAdded()) {
            return;
        }
        pageAdapter = new HomePageAdapter(getChildFragmentManager(), fragments, titles);
        homePager.setAdapter(pageAdapter);
        // Keeps every page alive, so switching tabs never destroys one; with 6 channels the limit
        // is 6.
        homePager.setOffscreenPageLimit(fragments.size());
        initTabIndicator();
        // Opens on the second channel (index 1) and sets the indicator to the same position
        // directly.
        homePager.setCurrentItem(1);
        tabIndicator.onPageSelected(1);

    }

    private void initTabIndicator() {
        // `mContext` is inherited from the base fragment.
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from `titles`, the same list the pager adapter was given, so
                // tabs and pages line up.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#fd6709"));
                simplePagerTitleView.setText(titles.get(index).getTitle());
                // One dimension serves as both the horizontal padding and the text size in pixels.
                int padding = getResources().getDimensionPixelSize(R.dimen.home_project_title_size);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.home_project_title_size));
                // Clicking a tab only moves the pager; the page listener below then updates the
                // indicator.
                simplePagerTitleView.setOnClickListener(view -> homePager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The exact-width mode uses the 20dp line width below.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // A 3dp height with a 3dp radius gives a rounded 3dp by 20dp bar in the highlight
                // colour.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#fd6709"));
                return indicator;

            }
        });
        tabIndicator.setNavigator(commonNavigator);
        // Forwards every pager scroll event so the indicator line follows the finger during
        // swipes.
        homePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

    /**
     * 获取当前页面 是否可以返回 webview 上一页
     */
    public Boolean isWebFragment() {
        // Guards the time before channels load or while the adapter is unset; the current pager
        // index then selects the matching fragment because both lists share one order.
        if (fragments.size() > 0 && homePager.getAdapter() != null && homePager.getAdapter().getCount() > 0) {
            Fragment fragment = fragments.get(homePager.getCurrentItem());
            if (fragment instanceof WebViewFragment) {
                return ((WebViewFragment) fragment).canGoBack();
            }
        }
        // Non-web tabs, and the time before tabs exist, report false, so the caller handles the
        // back press itself.
        return false;
    }

    /**
     * 返回 Webview 上一页
     */
    public void goBackWebFragment() {
        // Same guard and index lookup as `isWebFragment`; non-web tabs are ignored.
        if (fragments.size() > 0 && homePager.getAdapter() != null && homePager.getAdapter().getCount() > 0) {
            Fragment fragment = fragments.get(homePager.getCurrentItem());
            if (fragment instanceof WebViewFragment)
                ((WebViewFragment) fragment).goBack();
        }
    }
}
