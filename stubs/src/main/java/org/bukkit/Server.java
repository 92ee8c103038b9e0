// Stand-in for a Minecraft server: loads every plug-in jar in plugins/ as a Bukkit server does
// (plugin.yml names the main class, which is created and enabled), then reads console lines
// that stand for players joining, typing commands, clicking, dying and respawning.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
  private static final String VERBS = "join, cmd, click, health, kill, respawn, show, stop";

  private final PrintStream out;
  private final PluginManager pluginManager = new PluginManager();
  private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
  private final Map<String, Player> players = new LinkedHashMap<String, Player>();
  private final CommandSender console = new CommandSender() {
    @Override
    public String getName() {
      return "console";
    }

    @Override
    public void sendMessage(String message) {
      out.println("[console] " + message);
    }
  };

  public Server(PrintStream out) {
    this.out = out;
  }

  /** Loads the jars in plugins/ of the current directory, then reads the console. */
  public static void main(String[] args) throws Exception {
    Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
    File folder = new File("plugins");
    File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
    if (jars == null || jars.length == 0) {
      server.out.println("No plug-in jars in " + folder.getAbsolutePath());
    } else {
      Arrays.sort(jars);
      for (File jar : jars) {
        server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()), folder);
      }
    }
    server.run(new InputStreamReader(System.in, "UTF-8"));
  }

  /**
   * Loads the plug-in whose plugin.yml the class loader holds: registers its commands, creates its
   * main class with plugins/<name>/ as data folder, and enables it.
   */
  public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
    Map<?, ?> description;
    try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
      if (in == null) {
        throw new IllegalArgumentException("no plugin.yml");
      }
      description = new Yaml().load(new InputStreamReader(in, "UTF-8"));
    }
    Map<?, ?> declared = (Map<?, ?>) description.get("commands");
    if (declared != null) {
      for (Object name : declared.keySet()) {
        commands.put(name.toString().toLowerCase(), new PluginCommand(name.toString()));
      }
    }
    String name = String.valueOf(description.get("name"));
    JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")), true, loader)
        .getDeclaredConstructor().newInstance();
    plugin.init(this, loader, new File(pluginsFolder, name));
    plugin.onEnable();
    out.println("Enabled " + name + " " + description.get("version"));
    return plugin;
  }

  public PluginManager getPluginManager() {
    return pluginManager;
  }

  public PluginCommand getPluginCommand(String name) {
    return commands.get(name.toLowerCase());
  }

  /** The player of that name that has joined; an unknown name is an error. */
  public Player getPlayer(String name) {
    // An unknown name throws here, unlike Bukkit's Server.getPlayer, which returns null when no
    // online player matches.
    Player player = players.get(name);
    if (player == null) {
      throw new IllegalArgumentException("no player named " + name);
    }
    return player;
  }

  /** Runs console lines until stop or the end of input; a bad line gets one error line. */
  public void run(Reader input) throws IOException {
    BufferedReader lines = new BufferedReader(input);
    out.println("Ready. Verbs: " + VERBS);
    for (String line = lines.readLine(); line != null && !line.trim().equals("stop"); line = lines.readLine()) {
      String[] words = line.trim().split("\\s+");
      try {
        if (!words[0].isEmpty()) {
          dispatch(words);
        }
      } catch (ArrayIndexOutOfBoundsException e) {
        out.println("Error: too few words for " + words[0]);
      } catch (RuntimeException e) {
        out.println("Error: " + e.getMessage());
      }
    }
  }

  private void dispatch(String[] words) {
    switch (words[0]) {
      case "join":
        players.put(words[1], new Player(words[1], new World(words[2]),
            new HashSet<String>(Arrays.asList(words).subList(3, words.length)), out));
        out.println(words[1] + " joined " + words[2]);
        break;
      case "cmd":
        command(words[1].equals("console") ? console : getPlayer(words[1]),
            Arrays.copyOfRange(words, 2, words.length));
        break;
      case "click":
        click(getPlayer(words[1]), Integer.parseInt(words[2]));
        break;
      case "health":
        getPlayer(words[1]).setHealth(Double.parseDouble(words[2]));
        break;
      case "kill":
        kill(getPlayer(words[1]), words.length > 2 ? getPlayer(words[2]) : null);
        break;
      case "respawn":
        getPlayer(words[1]).setHealth(20.0D);
        pluginManager.callEvent(new PlayerRespawnEvent(getPlayer(words[1])));
        break;
      case "show":
        show(getPlayer(words[1]));
        break;
      default:
        throw new IllegalArgumentException("unknown verb " + words[0] + "; verbs: " + VERBS);
    }
  }

  private void command(CommandSender sender, String[] line) {
    String label = line[0].startsWith("/") ? line[0].substring(1) : line[0];
    PluginCommand command = getPluginCommand(label);
    if (command == null) {
      sender.sendMessage("Unknown command /" + label);
    } else if (!command.execute(sender, label, Arrays.copyOfRange(line, 1, line.length))) {
      sender.sendMessage("Usage: /" + command.getName());
    }
  }

  private void click(Player player, int slot) {
    Inventory open = player.getOpenInventory();
    if (open == null) {
      throw new IllegalArgumentException(player.getName() + " has no inventory open");
    }
    if (slot < 0 || slot >= open.getSize() + player.getInventory().getSize()) {
      throw new IllegalArgumentException("no slot " + slot + " in " + open.getName());
    }
    out.println(player.getName() + " clicks slot " + slot + " of " + open.getName());
    // Clicks never move items in this stub, cancelled or not, whereas on Bukkit an uncancelled
    // click picks up or places the item. Here cancelling only adds the printed line.
    InventoryClickEvent event = new InventoryClickEvent(player, open, slot);
    pluginManager.callEvent(event);
    if (event.isCancelled()) {
      out.println("click cancelled");
    }
  }

  private void kill(Player victim, Player killer) {
    victim.setKiller(killer);
    victim.setHealth(0.0D);
    PlayerDeathEvent event = new PlayerDeathEvent(victim,
        victim.getName() + (killer == null ? " died" : " was slain by " + killer.getName()));
    pluginManager.callEvent(event);
    String message = event.getDeathMessage();
    if (message != null && !message.isEmpty()) {
      console.sendMessage(message);
      for (Player player : players.values()) {
        player.sendMessage(message);
      }
    }
  }

  private void show(Player player) {
    PlayerInventory inventory = player.getInventory();
    out.println(player.getName() + " in " + player.getWorld().getName() + ", health " + player.getHealth());
    out.println("  helmet " + inventory.getHelmet() + ", chestplate " + inventory.getChestplate()
        + ", leggings " + inventory.getLeggings() + ", boots " + inventory.getBoots());
    showSlots(inventory);
    Inventory open = player.getOpenInventory();
    out.println("  open: " + (open == null ? "none" : open.getName()));
    if (open != null) {
      showSlots(open);
    }
  }

  private void showSlots(Inventory inventory) {
    for (int i = 0; i < inventory.getSize(); i++) {
      if (inventory.getItem(i) != null) {
        out.println("  slot " + i + ": " + inventory.getItem(i));
      }
    }
  }
}
