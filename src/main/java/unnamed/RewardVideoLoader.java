package unnamed;

import android.app.Activity;

/** A reward video: its position and ids, its listener, then show with a show code. */
public interface RewardVideoLoader {
    void setParams(int position, String taskId, String did);

    void setListener(RewardVideoCallback listener);

    /**
     * Call setParams and setListener before this, or show has nothing to report to.
     */
    void show(int type, Activity activity);
}
