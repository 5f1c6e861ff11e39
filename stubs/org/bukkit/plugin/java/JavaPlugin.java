// Stand-in for the Bukkit API, which no registry serves: the plug-in base class, keeping its
// config.yml in its data folder through SnakeYAML.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private Server server;
	private File configFile;
	private FileConfiguration config;
	
	public final void init(Server server, File dataFolder) {
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
	}
	
	public Server getServer() {
		return server;
	}
	
	/**
	 * Bukkit gives an empty config when the file is missing, but this stub throws
	 * UncheckedIOException until saveDefaultConfig has written one.
	 */
	public FileConfiguration getConfig() {
		if(config == null){
			try(Reader in = Files.newBufferedReader(configFile.toPath())){
				config = new FileConfiguration(new Yaml().load(in));
			} catch(IOException e){
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
	
	public void saveConfig() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer out = Files.newBufferedWriter(configFile.toPath())){
			new Yaml(options).dump(getConfig().getValues(), out);
		} catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
	
	public void saveDefaultConfig() {
		if(!configFile.exists()){
			configFile.getParentFile().mkdirs();
			try(InputStream in = getClass().getResourceAsStream("/config.yml")){
				Files.copy(in, configFile.toPath());
			} catch(IOException e){
				throw new UncheckedIOException(e);
			}
		}
	}
	
	public void onEnable() {
	}
	
	public void onDisable() {
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}
}
