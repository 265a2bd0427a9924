package unnamed;

/** The ad switches of this install (interstitial rate, RTA target withdraw). */
public class AdSwitchConfig {

    /**
     * One shared, public and replaceable instance. Anything that reads AdSwitchConfig.instance
     * sees a replacement at once.
     */
    public static AdSwitchConfig instance = new AdSwitchConfig();

    /** Every how many task ticks an interstitial is shown; 0 never. */
    private int ssp_cp_rate = 3;
    private boolean ssp_cp_switch = true;
    /** Whether the home page asks once whether this user is an RTA withdraw target. */
    private boolean zfb_rta_switch = true;
    /** Set once the RTA target withdraw was done: the question is skipped. */
    private boolean rta_is_tx = false;
    /** Local override: treat this user as an RTA target. */
    private boolean is_rta_target = false;

    public int getSsp_cp_rate() {
        return ssp_cp_rate;
    }

    public boolean isSsp_cp_switch() {
        return ssp_cp_switch;
    }

    public boolean isZfb_rta_switch() {
        return zfb_rta_switch;
    }

    public boolean isRta_is_tx() {
        return rta_is_tx;
    }

    public boolean isIs_rta_target() {
        return is_rta_target;
    }
}
