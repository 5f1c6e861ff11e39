// Stand-in for a Minecraft server, which no registry serves: it loads the plug-in that plugin.yml
// names and runs the lines typed at its console, as the README tells.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final CommandSender console = new CommandSender();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	
	public CommandSender getConsoleSender() {
		return console;
	}
	
	public World getWorld(String name) {
		return worlds.get(name);
	}
	
	private World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}
	
	// A player comes online the first time they are named, at world 0 0 0.
	private Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, new Location(world("world"), 0, 0, 0)));
	}
	
	/**
	 * Bukkit's Server is an interface with no entry point; here main loads the class plugin.yml
	 * names, enables it, runs each stdin line until end of input or stop, then calls onDisable.
	 */
	public static void main(String[] args) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, Object> commands = (Map<String, Object>) description.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		Server server = new Server();
		Bukkit.server = server;
		for(String name : new String[] {"world", "world_nether", "world_the_end"}){
			server.world(name);
		}
		plugin.init(server, new File("plugins", (String) description.get("name")));
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null && !line.trim().equals("stop");){
			String[] words = line.trim().split("\\s+");
			if(words[0].equals("tp")){
				Location l = new Location(server.world(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
				if(words.length > 7){
					l.setYaw(Float.parseFloat(words[6]));
					l.setPitch(Float.parseFloat(words[7]));
				}
				server.player(words[1]).teleport(l);
			}
			else if(words[0].equals("perm")){
				server.player(words[1]).permissions.add(words[2]);
			}
			else{
				int at = words[0].startsWith("/") ? 0 : 1;
				String label = at < words.length && words[at].startsWith("/") ? words[at].substring(1) : null;
				if(commands.containsKey(label)){
					CommandSender sender = at == 0 ? server.console : server.player(words[0]);
					plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, at + 1, words.length));
				}
				else{
					System.out.println("Unknown command: "+line);
				}
			}
		}
		plugin.onDisable();
	}
}
