/*
 * Feeds a ViewPager from a list of fragments and takes each tab title from the Channel at the same
 * index. The count follows fragments, so channels must be in the same order and at least as long.
 * Otherwise titles end up on the wrong pages, or getPageTitle throws.
 */
package com.briravio.hanshan.module.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.briravio.hanshan.module.entity.Channel;

import java.util.List;

/**
 * 首页频道页：一个频道一个 Fragment，标题取频道名
 */
public class HomePageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<Channel> channels;

    public HomePageAdapter(FragmentManager fm, List<Fragment> fragments, List<Channel> channels) {
        super(fm);
        this.fragments = fragments;
        this.channels = channels;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance; FragmentPagerAdapter asks only when no fragment for the
        // position is attached yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getTitle();
    }
}
