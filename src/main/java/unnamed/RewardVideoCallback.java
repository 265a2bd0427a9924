package unnamed;

/** What a reward video reports: the reward earned (amount, message), then the video closed. */
public interface RewardVideoCallback {
    /**
     * The earned reward. onVideoClose follows once the video closes.
     */
    void onRewardVerify(float amount, String msg);

    void onVideoClose(String msg);
}
