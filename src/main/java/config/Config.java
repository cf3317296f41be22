package config;

import java.util.Map;

/**
 * A config entry (id, name, type, value, status, extra, remark, selected) as Defaults builds it,
 * and the local pay-page set the pay web view reads: its version, the folder it lies in and which
 * file serves each page address. Available only when such a set is there.
 */
public class Config {
    public String id;
    public String name;
    public String type;
    public String value;
    public String status;
    public String extra;
    public String remark;
    public boolean selected;
    public String configVersion;
    public String baseDir;
    public Map<String, String> urlFileMap;

    public boolean isAvailable() {
        return baseDir != null && urlFileMap != null && !urlFileMap.isEmpty();
    }
}
