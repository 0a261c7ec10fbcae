/*
 * Shows a member page with a collapsing toolbar and a vertical list of ten placeholder entries.
 * initView wires the toolbar's navigation icon to finish(). It fills item_list before creating the
 * adapter, so the adapter starts with all ten items. It then sets up the RecyclerView with a
 * divider and an animator, and finally installs the collapsing-title behaviour. The title stays
 * empty while the app bar is even partly expanded. It turns to "会员" only at full collapse.
 */
package com.briravio.hanshan.module.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseActivity;
import com.briravio.hanshan.module.adapter.User_adapter;
import com.briravio.hanshan.module.entity.User_item_info;

import java.util.ArrayList;
import java.util.List;

public class UserActivity extends BaseActivity {
    @BindView(R.id.toolbar_user)
    Toolbar mToolbar;
    @BindView(R.id.ctl_user)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.abl_user)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.iv_head_bc)
    ImageView mIvHeadBc;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;


    private List<User_item_info> item_list;
    private User_adapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_user;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.init();
    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setNavigationOnClickListener(v -> finish());
        // The list must exist before setData appends to it, and it must be filled before the
        // adapter is built around it, since nothing here notifies the adapter afterwards.
        item_list = new ArrayList<>();
        setData();
        adapter = new User_adapter(R.layout.item_user_layout, item_list);
        mRvData.setLayoutManager(new LinearLayoutManager(mContext));
        mRvData.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRvData.setItemAnimator(new DefaultItemAnimator());
        mRvData.setAdapter(adapter);

        resizeLayout();
    }

    /**
     * Adds exactly ten entries for indexes 0 to 9, and sets both the icon and the name to the
     * index as a decimal string. For example, the fourth entry gets "3" for both.
     */
    private void setData() {
        for (int i = 0; i < 10; i++) {
            User_item_info info = new User_item_info();
            info.setIco(i + "");
            info.setName(i + "");
            item_list.add(info);
        }
    }

    private void resizeLayout() {

        collapsingToolbarLayout.setTitle("");//设置可折叠滚动工具栏布局的当前标题
        collapsingToolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(mContext, R.color.white));//设置折叠时标题的颜色
        collapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(mContext, R.color.white));//设置扩展时标题的颜色
        // This later call replaces the white expanded colour set just above, so the title is
        // invisible whenever the bar is expanded.
        collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);//设置扩充时标题的颜色为透明
        collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);//设置折叠时标题的位置为居中


        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses. With a scroll range of 400, an offset of -400 shows "会员", while -399 still
        // shows an empty title.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            collapsingToolbarLayout.setTitle(Math.abs(verticalOffset)
                    >= appBarLayout.getTotalScrollRange() ? "会员" : "");
        });

    }

}
