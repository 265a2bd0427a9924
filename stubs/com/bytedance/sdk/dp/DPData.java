// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp, not served): reads the stand-in's
// content from the app's assets (dpsdk/draw.json, dpsdk/news.json).
package com.bytedance.sdk.dp;

import android.content.Context;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import org.json.JSONArray;

final class DPData {
    private DPData() {
    }

    static JSONArray read(Context context, String name) {
        try (InputStream in = context.getAssets().open("dpsdk/" + name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new JSONArray(out.toString("UTF-8"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
