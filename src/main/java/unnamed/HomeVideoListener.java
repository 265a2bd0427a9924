package unnamed;

/** What the home page hears from its red-packet task and its video feed. */
public interface HomeVideoListener {
    /** A bonus round finished: its bonus is to be requested. */
    void onBonusStart();

    /** The bonus shown on the task's red packet was tapped: the video bonus is to be requested. */
    void onVideoBonusRequest();

    /** A round of watching finished: its red packet is to be handed in. */
    void onRewardVideoComplete();

    /** The feed moved on to another video. */
    void onAdCounterTick();

    /** A video plays again: the task counts on. */
    void onTaskResumed();

    /** The video paused: the task stops counting. */
    void onTaskPaused();
}
