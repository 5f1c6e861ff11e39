// Stand-in for the Bukkit API, which no registry serves: the config over the nested maps that
// SnakeYAML reads, with dotted paths.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bukkit's FileConfiguration is abstract; this stub is concrete and works directly on the map it
 * is given.
 */
public class FileConfiguration {
	private final Map<String, Object> values;
	
	public FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}
	
	public Map<String, Object> getValues() {
		return values;
	}
	
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = values;
		for(int i = 0; i < keys.length - 1; i++){
			map = (Map<String, Object>) map.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		}
		if(value == null){
			map.remove(keys[keys.length - 1]);
		}
		else{
			map.put(keys[keys.length - 1], value);
		}
	}
	
	private Object get(String path) {
		Object value = values;
		for(String key : path.split("\\.")){
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}
	
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	
	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}
}
