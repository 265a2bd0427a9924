// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp, not served): what the draw widget reports.
package com.bytedance.sdk.dp;

import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;

public abstract class IDPDrawListener {
    public void onDPPageChange(int position) {
    }

    public void onDPPageChange(int position, Map<String, Object> map) {
    }

    /** A video starts playing (the feed moved to it). */
    public void onDPVideoPlay(Map<String, Object> map) {
    }

    /** The playing video paused (the feed left the screen). */
    public void onDPVideoPause(Map<String, Object> map) {
    }

    /** The paused video plays on. */
    public void onDPVideoContinue(Map<String, Object> map) {
    }

    /** Quiz mode: the view shown over each video. */
    public View onCreateQuizView(ViewGroup container) {
        return null;
    }

    /** Quiz mode: binds a video's quiz; userAnswer is -1 until the user answered. */
    public void onQuizBindData(View quizView, List<String> options, int answer, int userAnswer,
                               IDPQuizHandler handler, Map<String, Object> params) {
    }
}
