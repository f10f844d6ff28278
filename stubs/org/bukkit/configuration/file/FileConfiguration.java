// Stand-in for Bukkit's FileConfiguration: YAML read by SnakeYAML, found by dotted paths.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private Object root;

    /**
     * Here malformed YAML throws from SnakeYAML, while Bukkit's loadConfiguration logs it and
     * yields an empty configuration.
     */
    public FileConfiguration(File file) {
        try (InputStream in = new FileInputStream(file)) {
            root = new Yaml().load(in);
        } catch (IOException e) {
            // no file: an empty configuration
        }
    }

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) return null;
            Map<?, ?> section = (Map<?, ?>) value;
            value = null;
            for (Object name : section.keySet()) {
                if (name.toString().equals(key)) value = section.get(name);
            }
        }
        return value;
    }

    public String getString(String path) { return Objects.toString(get(path), null); }

    public int getInt(String path, int def) { return (int) getDouble(path, def); }

    public double getDouble(String path, double def) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : def;
    }
}
