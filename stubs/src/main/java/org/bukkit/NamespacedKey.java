// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public final class NamespacedKey {

	private final String namespace;
	private final String key;

	public NamespacedKey(JavaPlugin plugin, String key) {
		this.namespace = plugin.getName().toLowerCase();
		this.key = key.toLowerCase();
	}

	@Override
	public String toString() {
		return namespace + ":" + key;
	}
}
