/*
 * Builds a tabbed news-category screen whose tabs come from a server list. initData shows a
 * loading state and posts a request for the categories. On an "ok" status, the "content" array is
 * parsed into NewsTitle entries, and a fresh MyPagerAdapter creates one Fragment_02 page per
 * entry. The tab strip is then attached to the ViewPager and styled by the number of categories. A
 * non-ok status or any parsing exception shows the error view, and a transport failure shows the
 * no-network view; retrying clears the old list and requests again.
 */
package com.briravio.hanshan.module.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gxz.PagerSlidingTabStrip;
import com.briravio.hanshan.R;
import com.briravio.hanshan.app.APP;
import com.briravio.hanshan.base.BaseFragment;
import com.briravio.hanshan.module.entity.NewsTitle;
import com.briravio.hanshan.utils.L;
import com.briravio.hanshan.view.MultipleStatusView;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Fragment_02_head extends BaseFragment {
    @BindView(R.id.psts_tab_frag02)
     PagerSlidingTabStrip tabs;
    @BindView(R.id.viewpager_frag02)
     ViewPager mViewPager;
    @BindView(R.id.statusview_frag2_head)
    MultipleStatusView statusView;

    private MyPagerAdapter adapter;
    /**
     * Replaced by the parsed list on every successful load, so the adapter always holds the list
     * from the latest "ok" response.
     */
    private List<NewsTitle> entities;


    @Override
    protected int getLayout() {
        return R.layout.frag_02_head;
    }

    @Override
    protected void initData() {
        statusView.showLoading();
        entities=new ArrayList<>();
        // Keeps up to five pages on each side of the current one alive, so swiping between nearby
        // categories does not rebuild their Fragment_02 pages.
        mViewPager.setOffscreenPageLimit(5);
        // Type 0 skips clearing; the list is already empty here because it was created just above.
        request_data(0);
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusView.showLoading();
                // Type 1 empties the held list before the new response is parsed.
                request_data(1);
            }
        });
    }




    /**
     * refreshType 1 clears entities before parsing, and any other value leaves it as is. A null
     * response changes nothing, so the loading view stays visible.
     */
    private void request_data(final int refreshType) {


        Map<String,String> map=new HashMap<>();
        map.put("c","data");
        map.put("data","newsc");
        APP.getInstance().getMyOkHttp().post(getActivity(), "http://app.example/app/index.php?", map, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                if (response != null) {
                    if (refreshType == 1) {
                        entities.clear();

                    }
                    L.d("新闻分类：",response) ;


                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // A missing "status" key makes getString throw, which lands in the catch
                        // below and shows the error view.
                        if (jsonObject.getString("status").equals("ok")) {

                            entities = JSON.parseArray(jsonObject.getString("content"), NewsTitle.class);
                            // A new adapter is built on each success from the child fragment
                            // manager, so the category pages are nested under this fragment rather
                            // than the activity.
                            adapter = new MyPagerAdapter(getChildFragmentManager(),entities);
                            mViewPager.setAdapter(adapter);
                            tabs.setViewPager(mViewPager);
                            mViewPager.setCurrentItem(0);

                            // For example, 6 categories give style 1, with tabs sized to their
                            // text so the strip scrolls, while 5 or fewer give style 2, with tabs
                            // stretched to split the width evenly.
                            if (entities.size()>5){
                                //tab 宽度随文本长度自适应
                                setTabsValue(1);
                            }else {
                                //固定，均分整个tabs
                                setTabsValue(2);
                            }
                            // Content is shown only after the adapter and tabs are wired, so the
                            // user never sees an empty pager.
                            statusView.showContent();

                        }else{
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



    /**
     * Style 1 turns off expansion and any other value turns it on; all other appearance settings
     * are the same for both styles.
     */
    private void setTabsValue(int style) {

        if (style==1){
            tabs.setShouldExpand(false) ;
        }else{
            tabs.setShouldExpand(true) ;
        }
        tabs.setDividerColor(getResources().getColor(android.R.color.transparent)) ;
        tabs.setDividerPaddingTopBottom(12) ;
        tabs.setUnderlineHeight(1) ;
        tabs.setUnderlineColor(getResources().getColor(android.R.color.transparent)) ;
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight(2) ;
        tabs.setIndicatorColor(getResources().getColor(R.color.yellow)) ;
        // 设置Tab标题文字的大小
        tabs.setTextSize(16) ;
        tabs.setSelectedTextColor(getResources().getColor(R.color.yellow)) ;
        // 设置Tab标题文字的颜色
        tabs.setTextColor(getResources().getColor(R.color.black_3)) ;
        tabs.setTabBackground(R.drawable.background_tab) ;
        tabs.setFadeEnabled(true) ;
        tabs.setZoomMax(0.08f) ;
        tabs.setTabPaddingLeftRight(12); //设置左右间距

    }



    /**
     * Page count and titles come straight from the list it was given, so the list must not change
     * without the adapter being rebuilt.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private List<NewsTitle> list;

        public  MyPagerAdapter(FragmentManager fm, List<NewsTitle> list) {
            super(fm);
            this.list=list;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getTitle();
        }

        @Override
        public int getCount() {
            return list
                    .size();
        }



        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }


        /**
         * FragmentPagerAdapter calls this only when no fragment for the position exists yet in the
         * manager. Each page gets its category's identifier and title under the keys "identifier"
         * and "title".
         */
        @Override
        public Fragment getItem(int position) {
            Bundle bundle=new Bundle();
                bundle.putString("identifier",list.get(position).getIdentifier());
                bundle.putString("title",list.get(position).getTitle());
                return Fragment_02.getInstance(bundle);

        }
    }




}
