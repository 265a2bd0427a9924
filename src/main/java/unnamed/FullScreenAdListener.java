package unnamed;

/** What an interstitial or full-screen ad reports: shown, then closed, or an error instead. */
public interface FullScreenAdListener {
    void onAdShow();

    void onAdClose();

    /**
     * Error and click do nothing by default. Only show and close have to be written.
     */
    default void onAdError() {
    }

    default void onAdClick() {
    }
}
