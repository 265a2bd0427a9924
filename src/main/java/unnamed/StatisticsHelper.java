/*
 * One shared instance takes events and page start and end calls, and writes each one to the debug
 * log under the tag "Statistics". The context arguments are never read.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/** Statistics reporting. No statistics service is at hand, so each event is only logged. */
public class StatisticsHelper {
    private static final StatisticsHelper INSTANCE = new StatisticsHelper();

    public static StatisticsHelper getInstance() {
        return INSTANCE;
    }

    public void onEvent(Context context, String event) {
        Log.d("Statistics", "event " + event);
    }

    /**
     * Joined with spaces; a null argument prints as "null".
     */
    public void reportEvent(String type, String event) {
        Log.d("Statistics", "report " + type + " " + event);
    }

    public void onPageStart(Context context, String page) {
        Log.d("Statistics", "page start " + page);
    }

    public void onPageEnd(Context context, String page) {
        Log.d("Statistics", "page end " + page);
    }
}
