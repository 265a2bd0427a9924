package com.garrilix.common.bean;

import java.util.List;

/** The home page's data: totals, withdraw hints, countdowns, the red-packet task and the sign-in entry. */
public class HomePageBean {
    /** Barrage items: who just withdrew. */
    private List<TanBean> tan;
    /**
     * Totals and their units are kept as the server's strings, shown as sent.
     */
    private String gold;
    private String ybgold;
    private String gold_dan_wei;
    private String ybgold_dan_wei;
    /** 1: the yb countdown is shown. */
    private int is_view;
    private String gl_tixian;
    private String yb_tixian;
    /** Seconds until the yb reward; below 0 there is none. */
    private int ybjl_time;
    /** Seconds until the yb reward is looked up again. */
    private int ybjlcx_time;
    /** Seconds of watching that fill one red packet, and rounds between bonuses. */
    private int zqj_time;
    private int zqj_num;
    /**
     * Booleans default to false, so a missing switch leaves its feature off.
     */
    private boolean sign_icon_switch;
    private String sign_total_money;
    private String ybjl_num;
    private boolean sign_pop_switch;

    /**
     * Null when the server sends no barrage; check before iterating.
     */
    public List<TanBean> getTan() {
        return tan;
    }

    public String getGold() {
        return gold;
    }

    public String getYbgold() {
        return ybgold;
    }

    public String getGold_dan_wei() {
        return gold_dan_wei;
    }

    public String getYbgold_dan_wei() {
        return ybgold_dan_wei;
    }

    public int getIs_view() {
        return is_view;
    }

    public String getGl_tixian() {
        return gl_tixian;
    }

    public String getYb_tixian() {
        return yb_tixian;
    }

    /**
     * May be negative. Below 0 means there is no yb reward, so test the sign before using it as a
     * delay.
     */
    public int getYbjl_time() {
        return ybjl_time;
    }

    public int getYbjlcx_time() {
        return ybjlcx_time;
    }

    /**
     * With zqj_time 30 and zqj_num 5, a packet fills every 30 s of watching and a bonus comes
     * every 5th round, 150 s in.
     */
    public int getZqj_time() {
        return zqj_time;
    }

    public int getZqj_num() {
        return zqj_num;
    }

    public boolean isSign_icon_switch() {
        return sign_icon_switch;
    }

    public String getSign_total_money() {
        return sign_total_money;
    }

    public String getYbjl_num() {
        return ybjl_num;
    }

    public boolean isSign_pop_switch() {
        return sign_pop_switch;
    }

    /**
     * One withdraw shown in the barrage; both fields may be null.
     */
    public static class TanBean {
        private String name;
        private String pic;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }
}
