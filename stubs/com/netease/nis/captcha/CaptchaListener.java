// Stand-in for NetEase YiDun captcha (com.netease.nis.captcha, not served): the listener it calls.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}
