// Stand-in for the Bukkit API: a stack of one item type with its own meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
  private final Material type;
  private int amount;
  private ItemMeta meta = new ItemMeta();

  public ItemStack(Material type) {
    this(type, 1);
  }

  public ItemStack(Material type, int amount) {
    this.type = type;
    this.amount = amount;
  }

  public ItemStack(ItemStack stack) {
    this(stack.type, stack.amount);
    meta = stack.meta.clone();
  }

  public Material getType() {
    return type;
  }

  public int getAmount() {
    return amount;
  }

  public void setAmount(int amount) {
    this.amount = amount;
  }

  public int getMaxStackSize() {
    return type.getMaxStackSize();
  }

  public ItemMeta getItemMeta() {
    return meta.clone();
  }

  public boolean setItemMeta(ItemMeta meta) {
    this.meta = meta.clone();
    return true;
  }

  /** Same type and meta; the amount is not compared. */
  public boolean isSimilar(ItemStack stack) {
    // Bukkit's isSimilar also compares durability, which this stub lacks, so here type and meta
    // alone decide.
    return stack != null && type == stack.type && meta.equals(stack.meta);
  }

  @Override
  public String toString() {
    return type + " x" + amount + (meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"")
        + (meta.getEnchants().isEmpty() ? "" : " " + meta.getEnchants());
  }
}
