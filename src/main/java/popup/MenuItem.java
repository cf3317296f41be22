package popup;

/**
 * One row of a list menu: its text and, where it has one, the icon drawn before it (0 for none).
 */
public class MenuItem {
    public final String title;
    public final int icon;

    public MenuItem(String title) {
        this(title, 0);
    }

    public MenuItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
