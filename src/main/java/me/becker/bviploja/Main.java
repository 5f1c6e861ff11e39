/*
 * Stores player-set teleport points, called shops, in the plugin config and teleports players back
 * to them. Three commands share one in-memory config. setloja writes the player's current world,
 * coordinates, yaw and pitch. loja reads those values back into a Location and teleports the
 * player. delloja clears them. Each command has a named form under Lojas.<owner>.<name> and a
 * single per-owner default under LojasPadrao.<owner>, chosen by the argument count. Player-facing
 * texts come from config keys, with "&" replaced and "$loja" filled with the shop name.
 */
package me.becker.bviploja;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	@Override
	public void onEnable() {
		this.getServer().getConsoleSender().sendMessage("\ufffd3[BVIPLoja] Plugin Atualizado Por AutorExemplo");
		// Writes the bundled config.yml only when no config file exists yet, so saved shops and
		// edited texts survive restarts.
		saveDefaultConfig();
		} 
	
	@Override
	public void onDisable() {
		this.getServer().getConsoleSender().sendMessage("\ufffd3[BVIPLoja] Plugin Atualizado Por AutorExemplo");
		// Flushes the in-memory config to disk; setloja and delloja already save after each
		// change.
		saveConfig();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console senders have no player; each command checks this before using p
		Player p = sender instanceof Player ? (Player) sender : null;
		if(cmd.getName().equalsIgnoreCase("setloja")){
			if(!(sender instanceof Player)){
				sender.sendMessage("Comando nao executavel no console!");
				return true;
			}
			if(sender.hasPermission("bviploja.set")){
				// Exactly one argument names a shop; any other count, zero or several, sets the
				// owner's default instead, so "/setloja a b" overwrites the default.
				if(args.length == 1){
				// Keys are built from the sender's own name, so a player only creates shops under
				// themselves; for player P, "/setloja mina" fills Lojas.P.mina.World through
				// Lojas.P.mina.Pitch.
				getConfig().set("Lojas."+p.getName()+"."+args[0]+".World", p.getWorld().getName());
				getConfig().set("Lojas."+p.getName()+"."+args[0]+".X", p.getLocation().getX());
				getConfig().set("Lojas."+p.getName()+"."+args[0]+".Y", p.getLocation().getY());
				getConfig().set("Lojas."+p.getName()+"."+args[0]+".Z", p.getLocation().getZ());
				getConfig().set("Lojas."+p.getName()+"."+args[0]+".Yaw", p.getLocation().getYaw());
				getConfig().set("Lojas."+p.getName()+"."+args[0]+".Pitch", p.getLocation().getPitch());
				saveConfig();
				p.sendMessage(getConfig().getString("Setada").replace("&", "\ufffd").replace("$loja", args[0]));
				}
				else{
					getConfig().set("LojasPadrao."+p.getName()+".World", p.getWorld().getName());
					getConfig().set("LojasPadrao."+p.getName()+".X", p.getLocation().getX());
					getConfig().set("LojasPadrao."+p.getName()+".Y", p.getLocation().getY());
					getConfig().set("LojasPadrao."+p.getName()+".Z", p.getLocation().getZ());
					getConfig().set("LojasPadrao."+p.getName()+".Yaw", p.getLocation().getYaw());
					getConfig().set("LojasPadrao."+p.getName()+".Pitch", p.getLocation().getPitch());
					saveConfig();
					p.sendMessage(getConfig().getString("SetadaPadrao").replace("&", "\ufffd"));
				}
			}
			else{
				p.sendMessage(getConfig().getString("SemPermissao").replace("&", "\ufffd"));
			}
		}
		if(cmd.getName().equalsIgnoreCase("loja")){
			if(sender instanceof Player){
			if(sender.hasPermission("bviploja.tp")){
				// Two arguments are owner and shop name, and one argument is the owner of a
				// default; any other count falls through with no reply.
				if(args.length == 2){
				// The lookup is on the shop's section path, so an owner or name missing from the
				// config sends the not-found message before any coordinate is read.
				if(getConfig().getString("Lojas."+args[0]+"."+args[1]) == null){
					p.sendMessage(getConfig().getString("NaoEncontrada").replace("&", "\ufffd"));
					return true;
				}
				World w = Bukkit.getWorld(getConfig().getString("Lojas."+args[0]+"."+args[1]+".World"));
				double x = getConfig().getDouble("Lojas."+args[0]+"."+args[1]+".X");
				double y = getConfig().getDouble("Lojas."+args[0]+"."+args[1]+".Y");
				double z = getConfig().getDouble("Lojas."+args[0]+"."+args[1]+".Z");
				// Yaw and pitch are read through getDouble and narrowed back to float, the type
				// Location uses for them.
				float yaw = (float) getConfig().getDouble("Lojas."+args[0]+"."+args[1]+".Yaw");
				float pitch = (float) getConfig().getDouble("Lojas."+args[0]+"."+args[1]+".Pitch");
				// Yaw and pitch are set after construction because this constructor takes only the
				// world and coordinates.
				Location l = new Location(w, x, y, z);
				l.setYaw(yaw);
				l.setPitch(pitch);
				p.teleport(l);
				p.sendMessage(getConfig().getString("Teleportado").replace("&", "\ufffd").replace("$loja", args[1]));
				}
				else if(args.length == 1){
					if(getConfig().getString("LojasPadrao."+args[0]) == null){
						p.sendMessage(getConfig().getString("NaoEncontrada").replace("&", "\ufffd"));
						return true;
					}
					World w = Bukkit.getWorld(getConfig().getString("LojasPadrao."+args[0]+".World"));
					double x = getConfig().getDouble("LojasPadrao."+args[0]+".X");
					double y = getConfig().getDouble("LojasPadrao."+args[0]+".Y");
					double z = getConfig().getDouble("LojasPadrao."+args[0]+".Z");
					float yaw = (float) getConfig().getDouble("LojasPadrao."+args[0]+".Yaw");
					float pitch = (float) getConfig().getDouble("LojasPadrao."+args[0]+".Pitch");
					Location l = new Location(w, x, y, z);
					l.setYaw(yaw);
					l.setPitch(pitch);
					p.teleport(l);
					p.sendMessage(getConfig().getString("TeleportadoPadrao").replace("&", "\ufffd").replace("$loja", args[0]));
				}
			}
			else{
				p.sendMessage(getConfig().getString("SemPermissao").replace("&", "\ufffd"));
			}
			}
			else{
				sender.sendMessage("Comando nao executavel no console!");
			}
		}
		if(cmd.getName().equalsIgnoreCase("delloja")){
			if(sender instanceof Player){
				if(sender.hasPermission("bviploja.del")){
					// Deletion is keyed by the sender's own name, so only their shops can be
					// removed; any count other than one removes the default.
					if(args.length == 1){
						if(getConfig().getString("Lojas."+p.getName()+"."+args[0]) == null){
							p.sendMessage(getConfig().getString("NaoEncontrada").replace("&", "\ufffd"));
							return true;
						}
						getConfig().set("Lojas."+p.getName()+"."+args[0]+".World", null);
						getConfig().set("Lojas."+p.getName()+"."+args[0]+".X", null);
						getConfig().set("Lojas."+p.getName()+"."+args[0]+".Y", null);
						getConfig().set("Lojas."+p.getName()+"."+args[0]+".Z", null);
						getConfig().set("Lojas."+p.getName()+"."+args[0]+".Yaw", null);
						getConfig().set("Lojas."+p.getName()+"."+args[0]+".Pitch", null);
						// After the six fields are cleared, the shop's own section is also removed
						// so its path no longer passes the lookup checks in loja and here.
						getConfig().set("Lojas."+p.getName()+"."+args[0], null);
						saveConfig();
						p.sendMessage(getConfig().getString("Deletada").replace("&", "\ufffd").replace("$loja", args[0]));
					}
					else{
						if(getConfig().getString("LojasPadrao."+p.getName()) == null){
							p.sendMessage(getConfig().getString("NaoEncontrada").replace("&", "\ufffd"));
							return true;
						}
						getConfig().set("LojasPadrao."+p.getName()+".World", null);
						getConfig().set("LojasPadrao."+p.getName()+".X", null);
						getConfig().set("LojasPadrao."+p.getName()+".Y", null);
						getConfig().set("LojasPadrao."+p.getName()+".Z", null);
						getConfig().set("LojasPadrao."+p.getName()+".Yaw", null);
						getConfig().set("LojasPadrao."+p.getName()+".Pitch", null);
						getConfig().set("LojasPadrao."+p.getName(), null);
						saveConfig();
						p.sendMessage(getConfig().getString("DeletadaPadrao").replace("&", "\ufffd"));
					}
				}
				else{
					p.sendMessage(getConfig().getString("SemPermissao").replace("&", "\ufffd"));
				}
			}	
			else{
				sender.sendMessage("Comando nao executavel no console!");
			}
		}
		// Returns true on every path, including argument counts that match no branch, so Bukkit
		// does not print the command's usage text.
		return true;
	}
}
