/*
 * Shows search results for a keyword, one page at a time. search() stores the keyword and starts a
 * fresh first-page request. requestData skips the call when there is no keyword. Otherwise it
 * takes the page number and the page count from the response's "content" object and adds the
 * parsed rows to searchNewEntities. That same list is handed to the adapter after each response,
 * and clear() empties it without forgetting the keyword.
 */
package com.briravio.hanshan.module.fragment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.hanshan.base.ListFragment;
import com.briravio.hanshan.module.adapter.SearchNewAdapter;
import com.briravio.hanshan.module.entity.HomeNewsEntity;
import com.briravio.hanshan.module.entity.NewsBean;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SearchFragment extends ListFragment {

    private SearchNewAdapter mAdapter;
    /**
     * One list object lives for the whole fragment. It is cleared on refresh, appended to on later
     * pages and passed back to the adapter each time.
     */
    private List<HomeNewsEntity> searchNewEntities=new ArrayList<>();
    private String keywords;

    @Override
    protected void initView() {
        super.initView();
        mAdapter = new SearchNewAdapter(mContext,searchNewEntities);
        mRvData.setAdapter(mAdapter);
    }

    @Override
    public void lazyLoad() {
        // Calls requestData directly without the base lazyLoad, so page and isRefresh keep
        // whatever values they already hold.
        if (!isLoad) {
            mStatusView.showLoading();
            requestData();
        }
    }

    /**
     * Sets isRefresh and page 1 before the request, so the response clears the old results instead
     * of appending.
     */
    public void search( String keywordStr){
        keywords=keywordStr;
        isRefresh=true;
        page=1;
        requestData();
    }

    @Override
    protected void requestData() {
        // 没有关键词不请求，但要收起加载中和刷新
        if (TextUtils.isEmpty(keywords)) {
            mStatusView.showEmpty();
            onRefreshAndLoadComplete();
            return;
        }
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).search(keywords,page,pageSize);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                // On a later page old rows stay and the new ones are added after them.
                if (isRefresh){
                    searchNewEntities.clear();
                }
                    JSONObject joContent = object.getJSONObject("content");
                    if (joContent != null) {
                        // page is overwritten with the server's pageid, and total holds a page
                        // count from total_page rather than a number of items. Without "content"
                        // both keep their previous values.
                        page = joContent.getInteger("pageid");
                        total = joContent.getInteger("total_page");
                    }
                    List<NewsBean> searchNews = null;
                    // rslist is parsed only when its text ends with "]". Any other value, such as
                    // an object or an empty string, counts as no results.
                    if (joContent!=null&&joContent.getString("rslist")!=null&&joContent.getString("rslist").endsWith("]")) {
                        searchNews = JSON.parseArray( joContent.getString("rslist"),NewsBean.class);
                    }
                    if (searchNews !=null&&!searchNews.isEmpty()) {
                        for (NewsBean bean : searchNews) {
                            // Same type order as the other news lists: video 4, then thumb 5, then
                            // more than one picture 6, else 7.
                            int type;
                            if (!TextUtils.isEmpty(bean.getVideo())) {
                                type = 4;
                            } else if (!TextUtils.isEmpty(bean.getThumb())) {
                                type = 5;
                            } else if (bean.getPictures() != null && bean.getPictures().size() > 1) {
                                type = 6;
                            } else {
                                type = 7;
                            }
                            searchNewEntities.add(new HomeNewsEntity(type, null, null, null, bean));
                        }
                    }

                // Decided from the accumulated list, so a later empty page keeps earlier results
                // on screen.
                if (searchNewEntities.isEmpty()) {
                    mStatusView.showEmpty();
                } else {
                    mStatusView.showContent();
                    mAdapter.setNewData(searchNewEntities);
                }
                onRefreshAndLoadComplete();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                mStatusView.showNoNetwork();
                onRefreshAndLoadComplete();
            }
        });
    }

    /**
     * Only the rows and the view are reset. keywords keeps its old value, so a later requestData
     * still searches for it.
     */
    public void clear(){
        searchNewEntities.clear();
        mAdapter.setNewData(searchNewEntities);
        mAdapter.notifyDataSetChanged();
        mStatusView.showEmpty();
    }
}
