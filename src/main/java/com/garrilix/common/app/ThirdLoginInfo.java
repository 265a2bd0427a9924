package com.garrilix.common.app;

/** A third-party (Alipay) login's user, sent to the pages that bind it. */
public class ThirdLoginInfo {
    private String openId;
    private String unionId;
    private String nickname;

    /**
     * Values are stored as given. None is checked for null or empty, so readers must allow for
     * either.
     */
    public ThirdLoginInfo(String openId, String unionId, String nickname) {
        this.openId = openId;
        this.unionId = unionId;
        this.nickname = nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getNickname() {
        return nickname;
    }
}
