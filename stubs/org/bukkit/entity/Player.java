// Stand-in for the Bukkit API, which no registry serves: a player of the stand-in server, with
// only the permissions granted to it.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public final Set<String> permissions = new HashSet<>();
	private final String name;
	private Location location;
	
	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}
	
	public String getName() {
		return name;
	}
	
	public World getWorld() {
		return location.getWorld();
	}
	
	public Location getLocation() {
		return location;
	}
	
	public boolean teleport(Location l) {
		location = l;
		System.out.println(name+" teleported to "+l.getWorld().getName()+" "+l.getX()+" "+l.getY()+" "+l.getZ()+" "+l.getYaw()+" "+l.getPitch());
		return true;
	}
	
	@Override
	public void sendMessage(String message) {
		System.out.println("["+name+"] "+message);
	}
	
	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}
}
