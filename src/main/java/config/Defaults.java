/*
 * Holds one shared default Config with every field null except status "0" and selected false.
 */
package config;

public abstract class Defaults {
    public static final Config DEFAULT;

    static {
        Config config = new Config();
        config.id = null;
        config.name = null;
        config.type = null;
        config.value = null;
        config.status = "0";
        config.extra = null;
        config.remark = null;
        config.selected = false;
        DEFAULT = config;
    }
}
