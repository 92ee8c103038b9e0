// Stand-in for the Bukkit API: a player on the stand-in server. What reaches its client
// (messages, inventories opened and closed) is printed with its name in front.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class Player implements HumanEntity, CommandSender {
  private final String name;
  private final World world;
  private final Set<String> permissions;
  private final PrintStream out;
  private final PlayerInventory inventory;
  private double health = 20.0D;
  private Player killer;
  private Inventory openInventory;

  public Player(String name, World world, Set<String> permissions, PrintStream out) {
    this.name = name;
    this.world = world;
    this.permissions = permissions;
    this.out = out;
    inventory = new PlayerInventory(name);
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public World getWorld() {
    return world;
  }

  @Override
  public void sendMessage(String message) {
    out.println("[" + name + "] " + message);
  }

  public boolean hasPermission(String permission) {
    return permissions.contains(permission);
  }

  public double getHealth() {
    return health;
  }

  public void setHealth(double health) {
    this.health = health;
  }

  public Player getKiller() {
    return killer;
  }

  public void setKiller(Player killer) {
    this.killer = killer;
  }

  public PlayerInventory getInventory() {
    return inventory;
  }

  /**
   * Gives null when nothing is open, unlike Bukkit, whose getOpenInventory returns an
   * InventoryView: with no window open, that is the player's own crafting view.
   */
  public Inventory getOpenInventory() {
    return openInventory;
  }

  public void openInventory(Inventory inv) {
    openInventory = inv;
    sendMessage("opened inventory " + inv.getName());
  }

  public void closeInventory() {
    if (openInventory != null) {
      sendMessage("closed inventory " + openInventory.getName());
      openInventory = null;
    }
  }

  public void updateInventory() {
    sendMessage("inventory updated");
  }
}
