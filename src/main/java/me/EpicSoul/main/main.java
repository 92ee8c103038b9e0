package me.EpicSoul.main;

import org.bukkit.plugin.java.JavaPlugin;

import Events.KitsMenu;
import Events.Messages;
import Events.StartKits;

public class main extends JavaPlugin
{
  /** The configured world: the kits command, the menu, the kill reward and the respawn kit work only there. */
  public static String world;
  /** The chat prefix in front of the kill messages. */
  public static String pr = "§8[§6KitPvP§8] ";

  @Override
  public void onEnable()
  {
    saveDefaultConfig();
    world = getConfig().getString("world");

    KitsMenu menu = new KitsMenu();
    getCommand("kits").setExecutor(menu);
    getServer().getPluginManager().registerEvents(menu, this);
    getServer().getPluginManager().registerEvents(new Messages(), this);
    getServer().getPluginManager().registerEvents(new StartKits(), this);
  }
}
