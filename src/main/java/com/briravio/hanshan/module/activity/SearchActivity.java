/*
 * Hosts a SearchFragment in fl_search and drives it from the search field. The cancel text closes
 * the screen. The keyboard's search action either clears or searches the fragment, then hides the
 * soft keyboard. The editor listener uses etSearch and searchFragment, which initView assigns, so
 * initView has to run before initClick.
 */
package com.briravio.hanshan.module.activity;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.gyf.immersionbar.ImmersionBar;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseActivity;
import com.briravio.hanshan.module.fragment.SearchFragment;
import com.briravio.hanshan.utils.SoftKeyboardUtil;
import com.briravio.hanshan.utils.UIUtil;

/**
 * 搜索：输入关键词，按键盘的搜索键后在 SearchFragment 中列出结果；关键词为空时清空结果，不请求
 */
public class SearchActivity extends BaseActivity {

    private EditText etSearch;
    private SearchFragment searchFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        findViewById(R.id.ll_main_top_bar).setPadding(0, UIUtil.getStatusBarHeight(mContext), 0, 0);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        etSearch = findViewById(R.id.et_search);
        searchFragment = new SearchFragment();
        // commit is asynchronous, so the fragment may not be attached yet here. Calls into it
        // happen only later, on a user action.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_search, searchFragment).commit();
    }

    @Override
    protected void initClick() {
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false, so the system's default handling for them still
            // applies.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            // Trimming makes a field of only spaces count as empty; for example, "  " clears the
            // results instead of searching.
            String keywords = etSearch.getText().toString().trim();
            if (keywords.isEmpty()) {
                searchFragment.clear();
            } else {
                searchFragment.search(keywords);
            }
            SoftKeyboardUtil.hideSoft(this);
            // Returning true marks the search action as handled.
            return true;
        });
    }
}
