package com.valvavo.android.answer.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态的添加Fragment，需要添加适配器{@link FragmentStatePagerAdapter}
 *
 */
public class BaseDynamicFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mList = new ArrayList<>();
    /**
     * Set by every change while its notifyDataSetChanged runs, so each getItemPosition the pager
     * makes then returns POSITION_NONE. This makes the pager rebuild all its pages instead of
     * keeping fragments for old positions.
     */
    private boolean isChanged = false;

    public BaseDynamicFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addItem(Fragment fragment) {
        isChanged = true;
        mList.add(fragment);
        notifyDataSetChanged();
        isChanged = false;
        //PagerAdapter会监听数据更新，刷新页面
    }

    public void addItems(List<Fragment> fragmentList) {
        isChanged = true;
        mList.addAll(fragmentList);
        notifyDataSetChanged();
        isChanged = false;
    }

    public void removeItem(Fragment fragment) {
        isChanged = true;
        mList.remove(fragment);
        notifyDataSetChanged();
        isChanged = false;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every call during a change's notifyDataSetChanged returns POSITION_NONE; other calls get
        // the default answer.
        if (isChanged) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    public List<Fragment> getItems() {
        return mList;
    }
}
