package com.garrilix.common.bean;

/** A red packet of the home page: its gold and yb, how it is claimed and its id. */
public class HomeCircleRedBean {
    /**
     * Amounts stay as the server's strings. The ints are 0 when absent, which means claimed at
     * once and no interstitial on close.
     */
    private String gold;
    private String yb;
    /** 0: claimed at once; 1: after an interstitial; 2: after a reward video. */
    private int vedio_type;
    /** 1: an interstitial follows when the dialog is closed. */
    private int ad_type_control;
    private String red_id;

    public String getGold() {
        return gold;
    }

    public String getYb() {
        return yb;
    }

    public int getVedio_type() {
        return vedio_type;
    }

    public int getAd_type_control() {
        return ad_type_control;
    }

    public String getRed_id() {
        return red_id;
    }
}
