/*
 * Shows a titled screen of paged news categories, fetched from a URL passed in the launching
 * intent, with one tab and one Fragment_02 page for each category. initData reads the extras,
 * shows a loading state and posts the request. The response handler parses the category list,
 * builds a fresh MyPagerAdapter, links it to the ViewPager and the tab strip, and then styles the
 * tabs. The status view moves between loading, content, error and no-network states, and its retry
 * button repeats the request.
 */
package com.briravio.hanshan.module.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.os.Bundle;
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
import com.briravio.hanshan.module.fragment.Fragment_02;
import com.briravio.hanshan.utils.L;
import com.briravio.hanshan.utils.UIUtil;
import com.briravio.hanshan.view.MultipleStatusView;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class YLTXActivity extends BaseActivity {
    @BindView(R.id.viewpager_yltx)
    ViewPager mViewPager;
    @BindView(R.id.psts_tab_yltx)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.statusview_yltx_head)
    MultipleStatusView statusView;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_main_top_bar)
    LinearLayout ll_top_bar;


    private MyPagerAdapter adapter;

    private String title;

    private List<NewsTitle> entities;
    private String url;

    @Override
    protected int getLayout() {
        return R.layout.activity_yltx;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //设置透明顶部栏

        int height = UIUtil.getStatusBarHeight(YLTXActivity.this);
        // Padding the top bar by the status bar height keeps its contents below the transparent
        // status bar, and the dark font keeps the status icons readable on a light bar.
        ll_top_bar.setPadding(0, height, 0, 0);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {

        // Without extras, both url and title stay null. A null title leaves the layout's own title
        // text in place.
        if (getIntent().getExtras() != null){
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
        }
        if (title !=null){
            tv_title.setText(title);
        }

        statusView.showLoading();

        entities = new ArrayList<>();
        // Keeps up to five pages alive on each side of the current one, so moving between nearby
        // categories does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(5);

        // Type 0 is the first load. The retry handler passes 1 so that earlier results are cleared
        // first.
        request_data(0);

        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusView.showLoading();
                //页面重新加载
                request_data(1);

            }
        });

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //请求数据
    private void request_data(final int type){
        // Posts to the intent's url with no parameters. Success and failure each end in one
        // status-view state, except a null body, which leaves the loading view showing.
        APP.getInstance().getMyOkHttp().post(mContext, url, null, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                if (response !=null){
                    if (type==1){
                        entities.clear();
                    }
                    L.d("新闻分类：",response);

                    try {
                        JSONObject json = new JSONObject(response);
                        // Only a status of "ok" counts as success. A missing status or content key
                        // makes getString throw inside the try, so it lands in the error view like
                        // any other parse failure.
                        if (json.getString("status").equals("ok")){
                            // The parsed list replaces entities and goes to a brand-new adapter on
                            // every response, so a reload swaps adapters instead of updating the
                            // old one.
                            entities = JSON.parseArray(json.getString("content"), NewsTitle.class);
                            adapter = new MyPagerAdapter(getSupportFragmentManager(),entities);
                            mViewPager.setAdapter(adapter);
                            tabs.setViewPager(mViewPager);
                            // After a reload, the pager returns to the first category.
                            mViewPager.setCurrentItem(0);

                            // Seven categories, for example, choose mode 1, which leaves the tabs
                            // at their natural width. Five or fewer choose mode 2, which stretches
                            // them to fill the strip.
                            if (entities.size() > 5){
                                setTabsValue(1);
                            }else {
                                setTabsValue(2);
                            }

                            statusView.showContent();

                        }else {
                            statusView.showError();
                        }
                    } catch (Exception e) {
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


    // 初始化tabs
    private void setTabsValue(int mode) {

        // 设置Tab是否自动填充满屏幕
        if (mode ==1){
            tabs.setShouldExpand(false);
        }else {
            tabs.setShouldExpand(true);
        }

        // 设置Tab的分割线是透明的
        tabs.setDividerColor(getResources().getColor(
                android.R.color.transparent));
        // 设置分割线的上下的距离
        tabs.setDividerPaddingTopBottom(12);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight(1);
        // 设置Tab底部线的颜色为透明
        tabs.setUnderlineColor(getResources().getColor(
                android.R.color.transparent));
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight(2);
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(getResources().getColor(R.color.yellow));
        // 设置Tab标题文字的大小
        tabs.setTextSize(16);
        // The selected tab's text uses the same yellow as the indicator, and the other tabs use
        // black_3.
        tabs.setSelectedTextColor(getResources().getColor(R.color.yellow));
        tabs.setTextColor(getResources().getColor(R.color.black_3));
        tabs.setTabBackground(R.drawable.background_tab);
        tabs.setFadeEnabled(true);
        tabs.setZoomMax(0.08f);
        // 设置Tab的左右间距
        tabs.setTabPaddingLeftRight(12);
    }

    /**
     * Pages one fragment for each NewsTitle. The list is the object that entities held when the
     * adapter was built, so changing it needs notifyDataSetChanged or a new adapter, as each
     * response does.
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
            // An empty content array gives zero pages, yet the activity still shows the content
            // state with mode 2 tabs.
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position.
            // The bundle passes that category's identifier and title to Fragment_02.
            Bundle data = new Bundle();
            data.putString("identifier",list.get(position).getIdentifier());
            data.putString("title",list.get(position).getTitle());

             return Fragment_02.getInstance(data);

        }
    }
}
