package com.jalrevo.baidualliance.beans;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the Baidu union content list: type 0 is a content item carrying its CPU data, type 1
 * a slot for a self-rendered ad. The type is also the row's adapter layout.
 */
public class BaiDuUnionBean implements MultiItemEntity {

    private int type;
    private IBasicCPUData iBasicCPUData;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public IBasicCPUData getiBasicCPUData() {
        return iBasicCPUData;
    }

    public void setiBasicCPUData(IBasicCPUData iBasicCPUData) {
        this.iBasicCPUData = iBasicCPUData;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
