// Stand-in for NetEase one-click phone login (com.netease.nis.quicklogin, not served).
package com.netease.nis.quicklogin;

public interface QuickLoginPreMobileListener {
    void onGetMobileNumberSuccess(String ydToken, String mobileNumber);

    void onGetMobileNumberError(String ydToken, String msg);
}
