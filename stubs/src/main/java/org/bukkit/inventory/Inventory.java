// Stand-in for the Bukkit API: a fixed number of slots with a title.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {
  private final ItemStack[] slots;
  private final String title;

  public Inventory(int size, String title) {
    slots = new ItemStack[size];
    this.title = title;
  }

  public String getName() {
    return title;
  }

  public int getSize() {
    return slots.length;
  }

  public ItemStack getItem(int index) {
    return slots[index];
  }

  public void setItem(int index, ItemStack item) {
    slots[index] = item;
  }

  public void clear() {
    for (int i = 0; i < slots.length; i++) {
      slots[i] = null;
    }
  }

  /**
   * Tops up similar stacks to their max stack size, then fills free slots in order. Returns what
   * did not fit, keyed by the index of the argument.
   */
  public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
    HashMap<Integer, ItemStack> leftover = new HashMap<Integer, ItemStack>();
    for (int n = 0; n < items.length; n++) {
      ItemStack item = items[n];
      int left = item.getAmount();
      int max = item.getMaxStackSize();
      for (int i = 0; i < slots.length && left > 0; i++) {
        if (item.isSimilar(slots[i]) && slots[i].getAmount() < max) {
          int moved = Math.min(left, max - slots[i].getAmount());
          slots[i].setAmount(slots[i].getAmount() + moved);
          left -= moved;
        }
      }
      for (int i = 0; i < slots.length && left > 0; i++) {
        if (slots[i] == null) {
          slots[i] = new ItemStack(item);
          slots[i].setAmount(Math.min(left, max));
          left -= slots[i].getAmount();
        }
      }
      if (left > 0) {
        ItemStack rest = new ItemStack(item);
        rest.setAmount(left);
        leftover.put(n, rest);
      }
    }
    return leftover;
  }
}
