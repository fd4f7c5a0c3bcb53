package com.valrera.android.xsbusi.module;

/**
 * Reward of the 40-answer divination.
 */
public class AnswerReward40Result {

    /**
     * Both incomes stay strings, so parse them before doing arithmetic.
     */
    public static class AnswerReward40Data {
        private String dtIncome;
        private String rationIncome;

        public String getDtIncome() {
            return dtIncome;
        }

        public String getRationIncome() {
            return rationIncome;
        }
    }
}
