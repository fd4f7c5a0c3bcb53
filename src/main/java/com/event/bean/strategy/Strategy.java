package com.event.bean.strategy;

import java.util.List;

/**
 * One rule of the configurator: for a category (event/http) and subCategory (action/param) of a
 * given type (instant/delay), the names to add and to reduce, and for param rules the event
 * point they apply to (an exact name, a prefix, or "*").
 */
public class Strategy {

    /**
     * Nothing here checks values: any field may be null, including the add and reduce lists.
     */
    private String type;
    private String category;
    private String subCategory;
    private String point;
    private List<String> add;
    private List<String> reduce;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    /**
     * The list itself is returned, not a copy, so changing it changes the rule.
     */
    public List<String> getAdd() {
        return add;
    }

    public void setAdd(List<String> add) {
        this.add = add;
    }

    public List<String> getReduce() {
        return reduce;
    }

    public void setReduce(List<String> reduce) {
        this.reduce = reduce;
    }
}
