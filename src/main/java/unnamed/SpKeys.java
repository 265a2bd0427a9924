package unnamed;

/** Keys of stored values that more than one page reads. */
public final class SpKeys {

    private SpKeys() {
    }

    /** Guess-the-song totals (a stored ScoreResult). */
    public static String caigeResultKey() {
        // Changing this string orphans the totals already saved under it.
        return "KEY_CAIGE_RESULT";
    }

    /** Quiz totals (a stored ScoreResult). */
    public static String datiResultKey() {
        return "KEY_DATI_RESULT";
    }
}
