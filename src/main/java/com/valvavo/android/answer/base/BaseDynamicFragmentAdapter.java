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
     * Set by every change so the next getItemPosition returns POSITION_NONE. This makes the pager
     * rebuild its pages instead of keeping fragments for old positions.
     */
    private boolean isChanged = false;

    public BaseDynamicFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addItem(Fragment fragment) {
        isChanged = true;
        mList.add(fragment);
        notifyDataSetChanged();
        //PagerAdapter会监听数据更新，刷新页面
    }

    public void addItems(List<Fragment> fragmentList) {
        isChanged = true;
        mList.addAll(fragmentList);
        notifyDataSetChanged();
    }

    public void removeItem(Fragment fragment) {
        isChanged = true;
        mList.remove(fragment);
        notifyDataSetChanged();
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
        // Only the first call after a change returns POSITION_NONE. The flag is cleared here, and
        // later calls get the default answer.
        if (isChanged) {
            isChanged = false;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    public List<Fragment> getItems() {
        return mList;
    }
}
