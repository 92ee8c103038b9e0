// Stand-in for the Bukkit API: the static entry point the plug-in calls.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {
  private Bukkit() {
  }

  public static Inventory createInventory(InventoryHolder holder, int size, String title) {
    return new Inventory(size, title);
  }
}
