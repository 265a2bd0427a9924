// Stand-in for NetEase one-click phone login (com.netease.nis.quicklogin, not served).
package com.netease.nis.quicklogin;

public interface QuickLoginTokenListener {
    void onGetTokenSuccess(String ydToken, String accessCode);

    void onGetTokenError(String ydToken, String msg);
}
