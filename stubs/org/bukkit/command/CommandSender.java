// Stand-in for the Bukkit API, which no registry serves: a plain class where Bukkit has an
// interface. As it stands it is the console, which has every permission.
package org.bukkit.command;

public class CommandSender {
	
	public void sendMessage(String message) {
		System.out.println(message);
	}
	
	public boolean hasPermission(String name) {
		return true;
	}
}
