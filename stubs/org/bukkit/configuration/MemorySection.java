// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
    protected Map<String, Object> map;
    protected MemorySection defaults;

    protected MemorySection(Map<String, Object> map, MemorySection defaults) {
        this.map = map;
        this.defaults = defaults;
    }

    /**
     * For deep set to true, Bukkit returns nested paths too, while this stub throws.
     */
    public Set<String> getKeys(boolean deep) {
        if (deep) {
            throw new UnsupportedOperationException("getKeys(true) is not in the stand-in");
        }
        return new LinkedHashSet<>(map.keySet());
    }

    private Object own(String path) {
        Object value = map;
        for (String part : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(part);
        }
        return value;
    }

    public boolean isSet(String path) {
        return own(path) != null;
    }

    public Object get(String path) {
        Object value = own(path);
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    private <T> T get(String path, Class<T> type, T none) {
        Object value = get(path);
        if (!type.isInstance(value)) {
            value = defaults == null ? null : defaults.get(path);
        }
        return type.isInstance(value) ? type.cast(value) : none;
    }

    public int getInt(String path) {
        return get(path, Number.class, 0).intValue();
    }

    public boolean getBoolean(String path) {
        return get(path, Boolean.class, false);
    }

    public double getDouble(String path) {
        return get(path, Number.class, 0).doubleValue();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object o : (List<?>) value) {
                if (o != null) {
                    list.add(String.valueOf(o));
                }
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = own(path);
        MemorySection def = defaults == null ? null : (MemorySection) defaults.getConfigurationSection(path);
        if (value instanceof Map) {
            return new MemorySection((Map<String, Object>) value, def);
        }
        return value == null && def != null ? new MemorySection(new LinkedHashMap<String, Object>(), def) : null;
    }
}
