// Stand-in for a Bukkit server, which is not rebuilt: loads a plug-in by its plugin.yml and runs it from typed lines.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
	private final PrintStream _out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
	private final Map<String, User> _players = new LinkedHashMap<String, User>();
	private final ArrayList<Listener> _listeners = new ArrayList<Listener>();
	private Class<?> _main;
	private Set<?> _commands;
	private JavaPlugin _plugin;
	
	public static void main(String[] args) throws Exception {
		new StandInServer().run(args[0]);
	}
	
	private void run(String path) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] { new File(path).toURI().toURL() }, this.getClass().getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		this._commands = ((Map<?, ?>) description.get("commands")).keySet();
		this._main = loader.loadClass((String) description.get("main"));
		this.enable();
		
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			String[] words = line.split(" ");
			
			switch (words[0]) {
				case "stop":
					return;
					
				case "join":
					User user = new User(words[1]);
					this.fire(new PlayerLoginEvent(user));
					this._players.put(words[1], user);
					break;
					
				case "hold":
					this._players.get(words[1])._item = new ItemStack(Material.valueOf(words[2]));
					break;
					
				case "click":
					this.fire(new PlayerInteractEvent(this._players.get(words[1]), Action.valueOf(words[2])));
					break;
					
				case "as":
					this.dispatch(this._players.get(words[1]), line.split(" ", 3)[2]);
					break;
					
				case "reload":
					this.enable();
					break;
					
				default:
					this.dispatch(new Sender("CONSOLE"), line);
					break;
			}
		}
	}
	
	private void enable() throws Exception {
		this._listeners.clear();
		this._plugin = (JavaPlugin) this._main.getDeclaredConstructor().newInstance();
		this._plugin._server = this;
		this._plugin.onEnable();
	}
	
	private void dispatch(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" ");
		
		if (this._commands.contains(words[0])) {
			// The return value of onCommand is ignored here, whereas Bukkit sends the command's
			// usage from plugin.yml when it returns false.
			this._plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		else {
			sender.sendMessage("Unknown command.");
		}
	}
	
	private void fire(Object event) throws Exception {
		for (Listener listener : this._listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}
	
	@Override
	public PluginManager getPluginManager() {
		return this;
	}
	
	@Override
	public Player[] getOnlinePlayers() {
		return this._players.values().toArray(new Player[0]);
	}
	
	/**
	 * The plugin argument is ignored, whereas Bukkit ties the listener to that plugin and refuses
	 * one that is not enabled.
	 */
	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		this._listeners.add(listener);
	}
	
	private class Sender implements CommandSender {
		final String _name;
		
		Sender(String name) {
			this._name = name;
		}
		
		@Override
		public String getName() {
			return this._name;
		}
		
		@Override
		public void sendMessage(String message) {
			StandInServer.this._out.println(message);
		}
	}
	
	private class User extends Sender implements Player {
		ItemStack _item = new ItemStack(Material.AIR);
		
		User(String name) {
			super(name);
		}
		
		@Override
		public ItemStack getItemInHand() {
			return this._item;
		}
		
		@Override
		public void sendMessage(String message) {
			super.sendMessage("[" + this._name + "] " + message);
		}
	}
}
