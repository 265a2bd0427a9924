package unnamed;

/** The signed-in user as the pages show it. */
public class UserInfo {
    private String name;
    private String pic;

    public String getName() {
        // null when no name was set.
        return name;
    }

    public String getPic() {
        return pic;
    }
}
