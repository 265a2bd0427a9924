// Stand-in for NetEase YiDun captcha (com.netease.nis.captcha, not served). validate() shows a
// plain placeholder (in MODE_CAPTCHA, over an activity) and, on the main thread, reports ready,
// validated with a non-empty validate string, then closed after success.
package com.netease.nis.captcha;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class Captcha {
    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private static final Captcha INSTANCE = new Captcha();
    private final Handler main = new Handler(Looper.getMainLooper());
    private CaptchaConfiguration config;
    private int count;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration config) {
        this.config = config;
        return this;
    }

    /**
     * This stub always reports success and never calls onError. The real SDK checks with its
     * server, so the user can fail the check or close it.
     */
    public void validate() {
        CaptchaConfiguration current = config;
        if (current == null || current.listener == null) return;
        String validate = "validate-" + current.captchaId + "-" + (++count);
        main.post(() -> {
            Dialog dialog = null;
            if (current.mode == CaptchaConfiguration.ModeType.MODE_CAPTCHA && current.context instanceof Activity
                    && !((Activity) current.context).isFinishing()) {
                TextView box = new TextView(current.context);
                box.setText("验证码");
                box.setGravity(Gravity.CENTER);
                box.setMinHeight(300);
                box.setBackgroundColor(Color.WHITE);
                dialog = new Dialog(current.context);
                dialog.setContentView(box);
                dialog.show();
            }
            current.listener.onReady();
            Dialog shown = dialog;
            main.post(() -> {
                current.listener.onValidate("true", validate, "");
                if (shown != null) shown.dismiss();
                current.listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
            });
        });
    }

    public void destroy() {
        config = null;
    }
}
