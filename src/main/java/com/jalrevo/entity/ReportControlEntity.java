package com.jalrevo.entity;

import java.util.List;

/**
 * The report config (/report/config): when to ask again, the price each ad unit earns, and the
 * thresholds of the exposure events by type.
 */
public class ReportControlEntity {

    private long reportConfigTime;
    private List<AdPrice> price;
    private List<AdEventConfig> config;

    public long getReportConfigTime() {
        return reportConfigTime;
    }

    public List<AdPrice> getPrice() {
        return price;
    }

    public List<AdEventConfig> getConfig() {
        return config;
    }

    /**
     * The price one show of the upstream ad unit upAdId earns.
     */
    public static class AdPrice {

        private String upAdId;
        private float price;

        public String getUpAdId() {
            return upAdId;
        }

        public float getPrice() {
            return price;
        }
    }

    /**
     * One exposure event's threshold: type (4 second-day stay, 5 activation, 6 behaviour by
     * price, 7 behaviour by count), its period in hours, the ARPU to reach and the count of views.
     */
    public static class AdEventConfig {

        private int type;
        private long periods;
        private float arpu;
        private int viewSize;

        public int getType() {
            return type;
        }

        public long getPeriods() {
            return periods;
        }

        public float getArpu() {
            return arpu;
        }

        public int getViewSize() {
            return viewSize;
        }
    }
}
