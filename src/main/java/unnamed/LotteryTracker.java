package unnamed;

import android.util.Log;

/** Statistics of a lottery run. No statistics service is at hand, so it is only logged. */
public class LotteryTracker {
    private static final LotteryTracker INSTANCE = new LotteryTracker();

    public static LotteryTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Only writes a log line. There are no counters to reset.
     */
    public void reset() {
        Log.d("Statistics", "lottery run started");
    }
}
