// Stand-in for Bukkit's YamlConfiguration over SnakeYAML, sections included.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    Map<String, Object> map;

    YamlConfiguration(Map<String, Object> map) { this.map = map; }

    public static YamlConfiguration loadConfiguration(File file) {
        Map<String, Object> map = null;
        try (Reader in = new FileReader(file)) {
            map = new Yaml().load(in);
        } catch (IOException e) {}
        return new YamlConfiguration(map == null ? new LinkedHashMap<>() : map);
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml().dump(map));
    }

    public Object get(String path) {
        Object o = map;
        for (String key : path.split("\\.")) o = o instanceof Map m ? m.get(key) : null;
        return o;
    }

    public void set(String path, Object value) {
        Map m = map;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) m = (Map) m.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
        // A null value is stored, not removed as in Bukkit.
        m.put(keys[keys.length - 1], value);
    }

    public YamlConfiguration getConfigurationSection(String path) { return get(path) instanceof Map m ? new YamlConfiguration(m) : null; }
    public boolean contains(String path) { return get(path) != null; }
    public String getString(String path) { return Objects.toString(get(path), null); }
    public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
    public List<String> getStringList(String path) { return get(path) instanceof List l ? l : List.of(); }
    /**
     * deep is ignored and only top-level keys come back, unlike Bukkit, which with true adds
     * nested paths.
     */
    public Set<String> getKeys(boolean deep) { return map.keySet(); }
}
