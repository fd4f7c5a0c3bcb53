/*
 * Builds a tabbed feed screen. initView creates the empty title and fragment lists, and getData
 * fills them with eight category titles and eight BaiDuUnionItemAdFragment pages, each built from
 * a category id. showDataView then passes both lists to a BaiDuUnionFragmentAdapter on the
 * ViewPager and links the XTabLayout to that pager. getData must run after initView, because it
 * clears the lists that initView creates.
 */
package com.jalrevo.baidualliance;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalrevo.R;
import com.jalrevo.activity.BaseAdAdAdActivity;
import com.jalrevo.baidualliance.adapters.BaiDuUnionFragmentAdapter;
import com.jalrevo.baidualliance.widget.BaiDuUnionAdFragment;
import com.jalrevo.baidualliance.widget.BaiDuUnionItemAdFragment;
import com.androidkun.xtablayout.XTabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class AllBaiduUnionAdActivity extends BaseAdAdAdActivity {
    private List<String> titles;
    private List<Fragment> fragments;
    private ViewPager mViewPage;
    private XTabLayout mXTabLayout;

    @Override
    public void initView() {
        ImmersionBar.with(this).reset().statusBarDarkFont(true).init();
        mXTabLayout = findViewById(R.id.x_tab_layout);
        mViewPage = findViewById(R.id.view_pager);

        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    @Override
    public void getData() {
        // The adapter pairs titles and fragments by index, so both lists must keep the same length
        // and order; clearing them first stops a repeat call from doubling the tabs.
        titles.clear();
        titles.add("推荐");
        titles.add("视频");
        titles.add("娱乐");
        titles.add("热讯");
        titles.add("健康");
        titles.add("游戏");
        titles.add("军事");
        titles.add("时尚");
        fragments.clear();
        //推荐为1022
        fragments.add(new BaiDuUnionItemAdFragment(1022));
        //视频为1057
        fragments.add(new BaiDuUnionItemAdFragment(1057));
        //娱乐为1001
        fragments.add(new BaiDuUnionItemAdFragment(1001));
        //热讯为1081
        fragments.add(new BaiDuUnionItemAdFragment(1081));
        //健康为1043
        fragments.add(new BaiDuUnionItemAdFragment(1043));
        //游戏为1040
        fragments.add(new BaiDuUnionItemAdFragment(1040));
        //军事为1012
        fragments.add(new BaiDuUnionItemAdFragment(1012));
        //时尚为1009
        fragments.add(new BaiDuUnionItemAdFragment(1009));
    }

    @Override
    public void showDataView() {
        BaiDuUnionFragmentAdapter adapter = new BaiDuUnionFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPage.setAdapter(adapter);
        // Keeps up to four pages on either side of the current one attached, instead of rebuilding
        // them while the user swipes.
        mViewPage.setOffscreenPageLimit(4);
        mViewPage.setAdapter(adapter);
        // Sets the tab strip to display six tabs, fewer than the eight titles.
        mXTabLayout.setxTabDisplayNum(6);
        mXTabLayout.setupWithViewPager(mViewPage);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_baidu_lianmeng;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Goes through finish so that the isJump reset there also happens when the user presses
        // back.
        finish();
    }

    @Override
    public void finish() {
        BaiDuUnionAdFragment.isJump=false;
        super.finish();
    }
}
