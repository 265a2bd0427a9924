/*
 * Holds the withdraw page's answer as plain getters: Result carries the balances, rates, rule
 * links and counts, and its LList holds the two lists of selectable amounts. GoldItem and YbItem
 * each carry a select flag that the page can set. That flag is the only state here that changes
 * after the object is built; every other field is read-only.
 */
package com.garrilix.common.model.videoshow;

import java.util.ArrayList;
import java.util.List;

/**
 * The withdraw page's data: one answer carries both tabs, the red packet (gold) amounts and the
 * gold coin (yb) amounts, with the balances and today's limits.
 */
public class RedPaperModel {

    public static class Result {
        /**
         * Starts as an empty LList, so getLList() and its lists are not null unless something
         * replaces them.
         */
        private LList lList = new LList();
        private boolean isVerifyCaptcha;
        /**
         * The amount strings default to "0" rather than null, so reading one before it is set
         * gives "0".
         */
        private String goldToYuan = "0";
        private String userGoldNum = "0";
        /**
         * The two rule links have no default and can be null.
         */
        private String glGuiZeUrl;
        private int tiXianTaDayNum;
        private boolean sjtxSwitch;
        private boolean sjtxToday;
        private int payNum1;
        private String userYbNum = "0";
        private String ybToYuan = "0";
        private String ybGuiZeUrl;
        private int payNum2;

        public LList getLList() { return lList; }
        public boolean isVerifyCaptcha() { return isVerifyCaptcha; }
        public String getGoldToYuan() { return goldToYuan; }
        public String getUserGoldNum() { return userGoldNum; }
        public String getGlGuiZeUrl() { return glGuiZeUrl; }
        public int getTiXianTaDayNum() { return tiXianTaDayNum; }
        public boolean getSjtxSwitch() { return sjtxSwitch; }
        public boolean getSjtxToday() { return sjtxToday; }
        public int getPayNum1() { return payNum1; }
        public String getUserYbNum() { return userYbNum; }
        public String getYbToYuan() { return ybToYuan; }
        public String getYbGuiZeUrl() { return ybGuiZeUrl; }
        public int getPayNum2() { return payNum2; }
    }

    public static class LList {
        /**
         * Both lists start empty and mutable.
         */
        private List<GoldItem> userGoldList = new ArrayList<>();
        private List<YbItem> userYbList = new ArrayList<>();

        public List<GoldItem> getUserGoldList() { return userGoldList; }
        public List<YbItem> getUserYbList() { return userYbList; }
    }

    /** A red packet amount: showMoney tells whether it can be withdrawn now. */
    public static class GoldItem {
        private String withdrawId = "";
        private String type = "";
        private double money;
        private boolean showMoney;
        private String explText = "";
        /**
         * A number, not a boolean, unlike the flags beside it; its values are not checked here.
         */
        private int isVerifyPhone;
        private String captchaId = "";
        private String verifyMode = "";
        private int dayVideo;
        private int needVideo;
        /**
         * Selection state for the list, set through setSelect; toString leaves it out, so two
         * printed items can differ only in it.
         */
        private boolean select;

        public String getWithdrawId() { return withdrawId; }
        public String getType() { return type; }
        public double getMoney() { return money; }
        public boolean getShowMoney() { return showMoney; }
        public String getExplText() { return explText; }
        public int getIsVerifyPhone() { return isVerifyPhone; }
        public String getCaptchaId() { return captchaId; }
        public String getVerifyMode() { return verifyMode; }
        public int getDayVideo() { return dayVideo; }
        public int getNeedVideo() { return needVideo; }
        public boolean getSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }

        @Override
        public String toString() {
            // Prints every field but select, joined by commas in declaration order.
            return "GoldItem{" + withdrawId + "," + type + "," + money + "," + showMoney + "," + explText + ","
                    + isVerifyPhone + "," + captchaId + "," + verifyMode + "," + dayVideo + "," + needVideo + "}";
        }
    }

    /** A gold coin amount. */
    public static class YbItem {
        /**
         * Identified by an int id, where GoldItem uses a withdrawId string.
         */
        private int id;
        private double money;
        private String captchaId = "";
        private String verifyMode = "";
        private int isVerifyPhone;
        /**
         * Same role as GoldItem's select: settable and left out of toString.
         */
        private boolean select;

        public int getId() { return id; }
        public double getMoney() { return money; }
        public String getCaptchaId() { return captchaId; }
        public String getVerifyMode() { return verifyMode; }
        public int getIsVerifyPhone() { return isVerifyPhone; }
        public boolean getSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }

        @Override
        public String toString() {
            return "YbItem{" + id + "," + money + "," + captchaId + "," + verifyMode + "," + isVerifyPhone + "}";
        }
    }
}
