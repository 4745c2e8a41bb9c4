// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Values under dotted paths ("a.b.c") in nested maps. A path that is not set is read from the
 * defaults, when there are any.
 */
public abstract class FileConfiguration {

	protected Map<String, Object> root = new LinkedHashMap<>();
	private FileConfiguration defaults;
	private final Options options = new Options();

	public static class Options {

		/**
		 * Stored but never read: save writes no header, whereas the server's option copies the
		 * defaults' header into the saved file.
		 */
		private boolean copyHeader;

		public Options copyHeader(boolean value) {
			copyHeader = value;
			return this;
		}
	}

	public Options options() {
		return options;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	@SuppressWarnings("unchecked")
	public Object get(String path) {
		Object at = root;
		for (String key : path.split("\\.")) {
			if (!(at instanceof Map)) {
				at = null;
				break;
			}
			at = ((Map<String, Object>) at).get(key);
		}
		if (at == null && defaults != null) return defaults.get(path);
		return at;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> at = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = at.get(keys[i]);
			if (!(next instanceof Map)) {
				if (value == null) return;
				next = new LinkedHashMap<String, Object>();
				at.put(keys[i], next);
			}
			at = (Map<String, Object>) next;
		}
		if (value == null) at.remove(keys[keys.length - 1]);
		else at.put(keys[keys.length - 1], value);
	}

	public String getString(String path) {
		Object v = get(path);
		return v == null ? null : v.toString();
	}

	public int getInt(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		Object v = get(path);
		return v instanceof Boolean && (Boolean) v;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object v = get(path);
		if (v instanceof List) {
			for (Object o : (List<?>) v) {
				if (o != null) list.add(o.toString());
			}
		}
		return list;
	}

	public abstract void save(File file) throws IOException;
}
