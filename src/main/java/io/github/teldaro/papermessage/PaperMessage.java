/*
 * Lets each command sender keep a list of chat messages and cycle through them by right-clicking
 * while holding paper. A HashMap keyed by sender name holds one PlayerData per name. Entries are
 * added when the plugin enables (the console name plus every online player), on login, and on each
 * /pm command. Subcommand handlers return '&'-coded text, which onCommand splits into lines and
 * colour-translates before sending. The interact handler reads an entry's selector to choose the
 * next message and then advances it.
 */
package io.github.teldaro.papermessage;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class PaperMessage extends JavaPlugin implements Listener {
	
	/**
	 * Keyed by sender name; entries are only ever added, so a name keeps its list across logins
	 * while the plugin stays loaded.
	 */
	HashMap<String, PlayerData> _playerRegistry;

	@Override
	public void onEnable() {
		this.getServer().getPluginManager().registerEvents(this, this);
		this._playerRegistry = new HashMap<String, PlayerData>();
		
		this.populateAllPlayersRegistry();
	}
	
	private void populateAllPlayersRegistry() {
		Player[] players = this.getServer().getOnlinePlayers();
		
		// Gives the console sender an entry under the name Bukkit reports for it, alongside the
		// online players.
		this.populatePlayerRegistry("CONSOLE");
		
		for (int i = 0; i < players.length; i++) {
			this.populatePlayerRegistry(players[i].getName());
		}
	}
	
	private void populatePlayerRegistry(String playerName) {
		// An existing entry is left alone, so repeated calls from login or /pm never wipe a stored
		// list.
		if (!this._playerRegistry.containsKey(playerName)) {
			this._playerRegistry.put(playerName, new PlayerData());
		}
	}
	
	private PlayerData getPlayerData(String playerName) {
		return this._playerRegistry.get(playerName);
	}
	
	@EventHandler
	public void onLogin(PlayerLoginEvent event) {
		this.populatePlayerRegistry(event.getPlayer().getName());
	}
	
	@EventHandler
	public void onPlayerUse(PlayerInteractEvent event) {
		if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			Player p = event.getPlayer();
			PlayerData pd = this.getPlayerData(p.getName());
			
			if (p.getItemInHand().getType() == Material.PAPER) {
				if (pd.getMessages().size() > 0) {
					// Example: with three messages and selector 2, the third message is shown, the
					// selector becomes 3, equals the size and resets to 0.
					String translated = ChatColor.translateAlternateColorCodes('&', pd.getMessages().get(pd.getSelector()));
					p.sendMessage(translated);
					pd.setSelector(pd.getSelector() + 1);
					
					// Wrap around to the first message after the last one
					if (pd.getSelector() == pd.getMessages().size()) {
						pd.setSelector(0);
					}
				}
			}
		}
	}
	
	private String onHelp() {
		// Each \n becomes a separate chat line when onCommand splits the output.
		return "&aPaperMessage Commands &r&7|&r&a Page 1/1\n&a&l>&r /pm add <message> - Assigns a message to the list.\n&a&l>&r /pm remove <int> [all] - Removes a message from the list.\n&a&l>&r /pm list - Lists all set messages.\n&a&l>&r /pm help - Displays this message.";
	}
	
	private String onAdd(String[] args, PlayerData pd) {
		String ret = "";
		
		if (args.length > 1) {
			String message = "";
			
			// Joins every argument after "add" with single spaces, so "/pm add &bHi there" stores
			// "&bHi there".
			for (int i = 1; i < args.length; i++) {
				
				if (i == 1) {
					message += args[i];
				}
				else {
					message += (" " + args[i]);
				}
				
				
			}

			pd.getMessages().add(message);
			// The reported slot is the new list size, which is the 1-based position of the
			// appended message.
			ret = "&aAssigned message \"&r" + message + "&r&a\" to slot " + Integer.toString(pd.getMessages().size()) + ".";
		}
		else {
			ret = "&cUsage: /pm add <message>";
		}
		
		return ret;
	}
	
	private String onRemove(String[] args, PlayerData pd) {
		String ret = "";
		
		if (args.length == 2) {
			if (args[1].equalsIgnoreCase("all")) {
				ret = "&aSuccessfully reset the list.";
				pd.getMessages().clear();
				pd.setSelector(0);
			}
			else {
				int index = 0;
				
				try {
					// Slots are 1-based for the user, so index - 1 is the list position removed.
					index = Integer.parseInt(args[1]);
					
					if (index > 0 && index <= pd.getMessages().size()) {
						pd.getMessages().remove(index - 1);
						ret = "&aRemoved message from slot " + args[1] + ".";
						
						// Each successful removal moves the selector back one, but not below 0.
						if (pd.getSelector()> 0) {
							pd.setSelector(pd.getSelector() - 1);
						}
					}
					else {
						// For an out-of-range number, the error text depends on how many messages
						// exist.
						if (pd.getMessages().size() == 0) {
							ret = "&cThere are no messages to remove!";
						}
						else if (pd.getMessages().size() == 1) {
							ret = "&cPlease select message 1!";
						}
						else {
							ret = "&cUse a number between 1 and " + Integer.toString(pd.getMessages().size()) + "!";
						}
					}
				}
				catch (NumberFormatException e) {
					ret = "&cPlease enter an integer!";
				}
				
			}
		}
		else {
			ret = "&cUsage: /pm remove <int> [all]";
		}
		
		return ret;
	}
	
	private String onList(PlayerData pd) {
		String ret = "&aPaperMessage &r&7|&r&a Assigned Messages\n";
		
		if (pd.getMessages().size() != 0) {
			for (int i = 0; i < pd.getMessages().size(); i++) {
				// Numbers start at 1 so they match the slot numbers that remove accepts.
				ret += ("&a&l" + Integer.toString(i + 1) + ">&r " + pd.getMessages().get(i) + "\n");
			}
		}
		else {
			ret = "&aThere are no messages to list.";
		}
		
		return ret;
	}
	
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Returning false for any other command lets Bukkit show that command's usage text.
		if (command.getName().equalsIgnoreCase("pm")) {
			String commandOutput = "";
			// Senders with no registry entry yet, such as command blocks, get one here.
			this.populatePlayerRegistry(sender.getName());
			PlayerData pd = this.getPlayerData(sender.getName());
			
			if (args.length > 0) {
				
				switch (args[0]) {
					case "help":
						commandOutput = this.onHelp();
						break;
						
					case "add":
						commandOutput = this.onAdd(args, pd);
						break;
						
					case "remove":
						commandOutput = this.onRemove(args, pd);
						break;
						
					case "list":
						commandOutput = this.onList(pd);
						break;
						
					default:
						commandOutput = "&cInvalid command. Do /pm help to see commands.";
						break;
				}
				
			}
			else {
				commandOutput = "&aPaperMessage 1.4.5 &r&7|&r&a By plugindev &r&7|&r&a Do /pm help to see commands.";
			}
			
			// Each line is colour-translated and sent as its own chat message.
			String[] lines = commandOutput.split("\n");
			
			for (int i = 0; i < lines.length; i++) {
				String translated = ChatColor.translateAlternateColorCodes('&', lines[i]);
				sender.sendMessage(translated);
			}
			
			return true;
		}
		return false;
	}
	
}
