package unnamed;

/** The signed-in user. */
public final class UserSession {

    private static final UserSession INSTANCE = new UserSession();

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    /** The stored user id, "" before one is stored. */
    public String getUserId() {
        // Read from storage on each call, so a newly stored id shows at once.
        return SpHelper.getString("KEY_USER_ID", "");
    }
}
