// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.plugin.java;

import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	private PluginDescriptionFile description;
	private Map<String, Command> commands;
	/** Set by the server just before it makes the plug-in: a load makes one plug-in only. */
	public static boolean loading;

	public JavaPlugin() {
		if (!loading) {
			throw new IllegalStateException("Plugin already initialized!");
		}
		loading = false;
	}

	public void init(PluginDescriptionFile description, Map<String, Command> commands) {
		this.description = description;
		this.commands = commands;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
