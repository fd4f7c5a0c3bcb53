/*
 * String values for a strategy's category, subCategory and type fields, and the names of its param
 * keys.
 */
package com.event.bean.strategy;

public class Const {

    // 分类对象
    public static final String CATEGORY_EVENT = "event";
    public static final String CATEGORY_HTTP = "http";

    // 分类对象的属性，或者对象
    public static final String SUBCATEGORY_ACTION = "action";
    public static final String SUBCATEGORY_PARAM = "param";

    // 如果 subCategory = action，那么 type 就是以下值
    public static final String ACTION_TYPE = "type";
    public static final String ACTION_TYPE_INSTANT = "instant";
    public static final String ACTION_TYPE_DELAY = "delay";

    // 如果 subCategory = param，那么 type 就是以下值
    public static final String ACTION_POINT = "point";
    public static final String ACTION_ADD = "add";
    public static final String ACTION_REDUCE = "reduce";
}
