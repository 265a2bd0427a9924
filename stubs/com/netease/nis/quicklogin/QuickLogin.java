// Stand-in for NetEase one-click phone login (com.netease.nis.quicklogin, not served): the number
// prefetch gives a masked number, and the one-click login gives a token and an access code, each
// called back on the main thread.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QuickLogin {
    private static final QuickLogin INSTANCE = new QuickLogin();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String businessId = "";
    private int count;

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String businessId) {
        this.businessId = businessId;
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        String token = nextToken();
        // This stub always gives the same masked number and never calls onGetMobileNumberError,
        // unlike the real SDK.
        main.post(() -> listener.onGetMobileNumberSuccess(token, "138****0000"));
    }

    public void onePass(QuickLoginTokenListener listener) {
        String token = nextToken();
        main.post(() -> listener.onGetTokenSuccess(token, "access-" + token));
    }

    private synchronized String nextToken() {
        return "yd-" + businessId + "-" + (++count);
    }
}
