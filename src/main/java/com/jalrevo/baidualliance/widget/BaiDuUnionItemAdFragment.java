/*
 * Shows a paged, pull-to-refresh list of Baidu content-union feed items for one channel, fetched
 * through NativeCPUManager with this fragment as its listener. The channel is given to the
 * constructor and kept in the arguments; initView restores it and builds the views, adapter and
 * manager. onVisible runs getData, which wires refresh and load-more to loadAd and requests page
 * 1, and then showDataView, which attaches the adapter and its click handling. onAdLoaded replaces
 * the list on page 1 and appends on later pages; empty results and errors install a retry view.
 */
package com.jalrevo.baidualliance.widget;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrevo.R;
import com.jalrevo.activity.BaseAdAdLazyAdAdAdFragment;
import com.jalrevo.baidualliance.adapters.BaiIUnionAdapter;
import com.jalrevo.baidualliance.beans.BaiDuUnionBean;
import com.jalrevo.mmkv.AdMmkvStorage;
import com.jalrevo.views.EmptyView;
import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class BaiDuUnionItemAdFragment extends BaseAdAdLazyAdAdAdFragment implements NativeCPUManager.CPUAdListener {

    /**
     * Page number sent with each request and read again in onAdLoaded to choose between replacing
     * and appending.
     */
    private int dataPage = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private BaiIUnionAdapter baiIUnionAdapter;
    private NativeCPUManager nativeCPUManager;
    /**
     * Chosen for each instance and kept in the arguments. Recreation by the framework goes through
     * the no-arg constructor, which sets 1022, and initView then reads the chosen one back.
     */
    private int channelId;

    public BaiDuUnionItemAdFragment() {
        channelId = 1022;
    }

    /**
     * 百度联盟广告视图
     *
     * @param channelId 频道id
     */
    public BaiDuUnionItemAdFragment(int channelId) {
        this.channelId = channelId;
        Bundle arguments = new Bundle();
        arguments.putInt("channel_id", channelId);
        setArguments(arguments);
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            // Falls back to the current field value when the key is absent.
            channelId = getArguments().getInt("channel_id", channelId);
        }
        smartRefreshLayout = findView(R.id.smartrefreshlayout, layoutView);
        recyclerView = findView(R.id.recyclerview_baidu, layoutView);
        baiIUnionAdapter = new BaiIUnionAdapter(getActivity(), null);

        // The placement id is read from storage at this point. getData and showDataView use the
        // fields set here, so initView has to run first.
        nativeCPUManager = new NativeCPUManager(getActivity(), AdMmkvStorage.getString("baidu_lianmeng_native_ad_id"), this);
    }

    @Override
    public void getData() {
        smartRefreshLayout.setDisableContentWhenLoading(true);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advancing the page before the request makes the callback append.
                // finishLoadMore(7000) closes the footer after 7 seconds unless a successful
                // result closes it first.
                dataPage++;
                loadAd();
                smartRefreshLayout.finishLoadMore(7000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the next result replace every item loaded so far.
                smartRefreshLayout.finishRefresh(7000);
                dataPage = 1;
                loadAd();
            }
        });
        dataPage = 1;
        loadAd();
    }

    @Override
    public void showDataView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(baiIUnionAdapter);
        // Items that lack an ad object ignore the click; the others let the SDK handle it.
        baiIUnionAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaiDuUnionBean item = (BaiDuUnionBean) adapter.getItem(position);
            if (item == null) return;

            IBasicCPUData iBasicCPUData = item.getiBasicCPUData();
            if (iBasicCPUData == null) return;

            iBasicCPUData.handleClick(view);
        });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_baidu_lianmeng;
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        // Each ad becomes one type 0 item; for example, 8 ads give 8 items, and this class adds no
        // extra slot.
        if (list != null && list.size() > 0) {
            List<MultiItemEntity> data = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                IBasicCPUData ad = list.get(i);
                BaiDuUnionBean baiDuUnionBean = new BaiDuUnionBean();
                baiDuUnionBean.setType(0);
                baiDuUnionBean.setiBasicCPUData(ad);
                data.add(baiDuUnionBean);
            }

            if (baiIUnionAdapter != null) {
                if (dataPage == 1) {
                    baiIUnionAdapter.setNewData(data);
                } else {
                    baiIUnionAdapter.addData(data);
                }

                // Closes the header and footer at once instead of waiting for the 7-second
                // fallback.
                stopLoading();

                if (baiIUnionAdapter.getData().isEmpty()) {
                    setNoData();
                }
            }
        } else {
            // Null or empty results keep the current items and only set the retry view.
            setNoData();
        }
    }

    //加载没有数据时视图
    private void setNoData() {
        // A callback that arrives after the fragment is detached finds no context and does
        // nothing.
        if (getContext() == null) return;
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setEmptyText("当前网络不佳，请点击重试");
        emptyView.setEmptyPic(R.drawable.a35);
        // Retry restarts at page 1, so a successful result replaces the list.
        emptyView.setListener(() -> {
            dataPage = 1;
            loadAd();
        });
        baiIUnionAdapter.setEmptyView(emptyView);
    }

    //停止加载数据
    private void stopLoading() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onAdError(String msg, int code) {
        // Errors on any page end here, and the indicators close through their 7-second fallback.
        setNoData();
    }

    @Override
    public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {

    }

    @Override
    public void onExitLp() {

    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onDisLikeAdClick(int i, String s) {

    }

    public void loadAd() {
        try {
            CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
            // A new random id is made for each request: the first 16 of the 32 hex characters left
            // after the UUID's dashes are removed.
            builder.setCustomUserId(UUID.randomUUID().toString().replace("-", "").substring(0, 16));// 设置用户ID
            builder.setDownloadAppConfirmPolicy(1);// 设置应用下载二次确认对话框的弹出策略

            nativeCPUManager.setRequestParameter(builder.build());
            // 设置请求的超时时间
            nativeCPUManager.setRequestTimeoutMillis(10000);
            // Uses the channelId restored in initView; any exception is swallowed and leaves the
            // list unchanged.
            nativeCPUManager.loadAd(dataPage, channelId, true);// 加载广告
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onVisible() {
        // Each call resets to page 1, reloads and attaches the adapter again.
        getData();
        showDataView();
    }
}
