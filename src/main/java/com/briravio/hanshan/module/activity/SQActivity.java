/*
 * On start it posts to url with no parameters and parses the content array into NewsTitle entries.
 * It then builds a fresh MyPagerAdapter over them, which the tab strip follows. The status view
 * shows loading until that answer arrives, then content, error or no-network, and retry sends the
 * same request again. Tab layout depends on the entry count: with more than five tabs each keeps
 * its own width, and with five or fewer they stretch to fill the strip.
 */
package com.briravio.hanshan.module.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gxz.PagerSlidingTabStrip;
import com.gyf.immersionbar.ImmersionBar;
import com.briravio.hanshan.R;
import com.briravio.hanshan.app.APP;
import com.briravio.hanshan.base.BaseActivity;
import com.briravio.hanshan.module.entity.NewsTitle;
import com.briravio.hanshan.module.fragment.LifeCircleFragment;
import com.briravio.hanshan.utils.L;
import com.briravio.hanshan.utils.UIUtil;
import com.briravio.hanshan.view.MultipleStatusView;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Shows categories loaded from the "url" extra as tabs, with one LifeCircleFragment page per
 * category.
 */
public class SQActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.statusview_sq_head)
    MultipleStatusView statusView;
    @BindView(R.id.psts_tab_sq)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.viewpager_sq)
    ViewPager mViewPager;

    @BindView(R.id.ll_main_top_bar)
    LinearLayout ll_top_bar;

    private String url;
    private MyPagerAdapter adapter;
    private String title;
    /**
     * Replaced by the parsed list on each good response; the adapter keeps its own reference to
     * the list it was built with.
     */
    private List<NewsTitle> headlist;

    @Override
    protected int getLayout() {
        return R.layout.activity_sq;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        int height = UIUtil.getStatusBarHeight(this);
        ll_top_bar.setPadding(0, height, 0, 0);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {
        if (getIntent().getExtras() != null) {
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
        }
        if (title != null) {
            tv_title.setText(title);
        }
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        headlist = new ArrayList<>();
        statusView.showLoading();
        // Keeps up to five pages on each side of the current one alive, so moving between nearby
        // tabs does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(5);
        request_data(0);
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.showLoading();
                request_data(1);
            }
        });
    }

    /**
     * type only decides whether headlist is cleared before parsing; a good response replaces
     * headlist either way, so both paths end with the parsed list.
     */
    private void request_data(int type) {
        APP.getInstance().getMyOkHttp().post(url, null, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                if (response != null) {
                    if (type == 1) {

                        headlist.clear();
                    }
                    L.d("新闻分类：", response);
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.getString("status").equals("ok")) {
                            // parseArray returns a new list, so headlist now points to it instead
                            // of the list created in initData.
                            headlist = JSON.parseArray(json.getString("content"), NewsTitle.class);
                            // Each good response builds a new adapter, binds the pager and tabs to
                            // it again, and selects the first tab.
                            adapter = new MyPagerAdapter(getSupportFragmentManager(), headlist);
                            mViewPager.setAdapter(adapter);
                            tabs.setViewPager(mViewPager);
                            mViewPager.setCurrentItem(0);
                            // For example, seven categories give mode 1 with tabs not expanded,
                            // and four give mode 2 with tabs sharing the width.
                            if (headlist.size() > 5) {
                                setTabsValue(1);
                            } else {
                                setTabsValue(2);
                            }
                            statusView.showContent();
                        } else {
                            statusView.showError();
                        }
                    } catch (Exception e) {
                        // Any parse failure, including a missing status or content field, ends in
                        // the error view.
                        statusView.showError();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                try {
                    statusView.showNoNetwork();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * mode 1 turns off expansion; any other value turns it on. Both modes share the divider,
     * underline, indicator, colours, text size and padding set below.
     */
    private void setTabsValue(int mode) {
        if (mode == 1) {
            tabs.setShouldExpand(false);
        } else {
            tabs.setShouldExpand(true);
        }
        tabs.setDividerColor(getResources().getColor(android.R.color.transparent));
        tabs.setDividerPaddingTopBottom(12);

        tabs.setUnderlineHeight(1);
        tabs.setUnderlineColor(getResources().getColor(R.color.gray_dc));

        tabs.setIndicatorHeight(2);
        tabs.setIndicatorColor(getResources().getColor(R.color.yellow));

        tabs.setTextSize(16);
        tabs.setSelectedTextColor(getResources().getColor(R.color.yellow));
        tabs.setTextColor(getResources().getColor(R.color.black_3));
        tabs.setTabBackground(R.drawable.background_tab);
        tabs.setFadeEnabled(true);
        tabs.setZoomMax(0.08f);
        tabs.setTabPaddingLeftRight(12);
    }

    /**
     * Pages, titles and count all come from the list passed to the constructor.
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

            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a LifeCircleFragment built from its entry's identifier and id;
            // FragmentPagerAdapter calls this only when no fragment exists yet for that position.
            return LifeCircleFragment.getInstance(list.get(position).getIdentifier(), list.get(position).getId());
        }
    }
}
