// Stand-in for a Bukkit server, which no registry here serves: Server <plug-in jar> <player>[:op]...
// runs the lines "<player or console> /<command> [args...]" of standard input.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, Player> players = new HashMap<>();

	/**
	 * Only an exact, case-insensitive name matches in this stub, unlike Bukkit, whose getPlayer
	 * also accepts a name prefix of an online player.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	class Sender implements CommandSender {
		private final String name;
		private final boolean op;

		Sender(String name, boolean op) {
			this.name = name;
			this.op = op;
		}

		public void sendMessage(String message) {
			System.out.println(name + ": " + message);
		}

		public boolean isOp() {
			return op;
		}

		public String getName() {
			return name;
		}

		public Server getServer() {
			return Server.this;
		}
	}

	class OnlinePlayer extends Sender implements Player {
		OnlinePlayer(String name, boolean op) {
			super(name, op);
		}
	}

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (int i = 1; i < args.length; i++) {
			String name = args[i].replaceFirst(":op$", "");
			server.players.put(name.toLowerCase(), server.new OnlinePlayer(name, !name.equals(args[i])));
		}

		URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() },
				Server.class.getClassLoader());
		Map<String, Object> yml = new Yaml().load(loader.findResource("plugin.yml").openStream());
		Map<String, Command> commands = new HashMap<>();
		((Map<String, Object>) yml.get("commands")).keySet().forEach(name -> commands.put(name, new Command(name)));
		JavaPlugin.loading = true;
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
		plugin.init(new PluginDescriptionFile(String.valueOf(yml.get("version"))), commands);
		plugin.onEnable();

		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			String[] words = input.nextLine().trim().split(" +");
			String label = words.length > 1 ? words[1].replaceFirst("^/", "") : "";
			CommandSender sender = words[0].equals("console") ? server.new Sender("CONSOLE", true)
					: server.getPlayer(words[0]);
			Command command = commands.get(label.toLowerCase());
			if (sender == null) {
				System.out.println("Unknown player: " + words[0]);
			} else if (command == null) {
				System.out.println("Unknown command: /" + label);
			} else {
				command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
			}
		}
		plugin.onDisable();
	}
}
