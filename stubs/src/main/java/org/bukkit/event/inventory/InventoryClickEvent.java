// Stand-in for the Bukkit API: a player clicked a slot of the view it has open. Raw slots from the
// open inventory's size on are the player's own inventory below it, counted from its slot 0.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
  private final Player whoClicked;
  private final Inventory inventory;
  private final int slot;
  private boolean cancelled;

  public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot) {
    this.whoClicked = whoClicked;
    this.inventory = inventory;
    this.slot = slot;
  }

  public HumanEntity getWhoClicked() {
    return whoClicked;
  }

  public Inventory getInventory() {
    return inventory;
  }

  public int getRawSlot() {
    return slot;
  }

  public ItemStack getCurrentItem() {
    return slot < inventory.getSize() ? inventory.getItem(slot)
        : whoClicked.getInventory().getItem(slot - inventory.getSize());
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setCancelled(boolean cancel) {
    cancelled = cancel;
  }
}
