/*
 * Bukkit plugin entry point: on enable it builds one CommandST bound to this plugin, registers it
 * as the st command's executor, and prints enable and disable messages with the plugin version.
 */
package me.fred50.st;

import java.util.logging.Logger;

import me.st.commands.CommandST;

import org.bukkit.plugin.java.JavaPlugin;

public class SupportTicket extends JavaPlugin {
	public SupportTicket plugin;
	Logger logger = Logger.getLogger("Minecraft");
	Logger log;
	private CommandST myExecutor;  
	
	public void onDisable(){
		System.out.println("[Support Ticket] ST v" + this.getDescription().getVersion() + " Disabled!");
	}
	public void onEnable(){
		myExecutor = new CommandST(this);
        this.getCommand("st").setExecutor(myExecutor);
        System.out.println("[Support Ticket] ST v" + this.getDescription().getVersion() + " Enabled!");

	}

}
