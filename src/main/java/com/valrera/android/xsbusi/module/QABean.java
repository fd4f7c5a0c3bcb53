package com.valrera.android.xsbusi.module;

import com.valvavo.android.answer.model.bean.CommonProblemBean;

import java.util.List;

/**
 * Answer of "dfdr/kfConfig/v2": the customer service questions, grouped by category.
 */
public class QABean extends BaseRespBean {
    public List<QAItem> data;

    public static class QAItem {
        public String questionItem;
        /**
         * These are the questions under questionItem's category.
         */
        public List<CommonProblemBean> dfdrKfConfigChildResList;
    }
}
