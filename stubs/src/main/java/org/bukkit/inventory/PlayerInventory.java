// Stand-in for the Bukkit API: a player's 36 storage slots and its four armour slots.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
  /**
   * Armour lives in these fields, outside the 36 slots, whereas Bukkit's player inventory contents
   * include the armour slots.
   */
  private ItemStack helmet;
  private ItemStack chestplate;
  private ItemStack leggings;
  private ItemStack boots;

  public PlayerInventory(String title) {
    super(36, title);
  }

  @Override
  public void clear() {
    super.clear();
    helmet = chestplate = leggings = boots = null;
  }

  public ItemStack getHelmet() {
    return helmet;
  }

  public void setHelmet(ItemStack helmet) {
    this.helmet = helmet;
  }

  public ItemStack getChestplate() {
    return chestplate;
  }

  public void setChestplate(ItemStack chestplate) {
    this.chestplate = chestplate;
  }

  public ItemStack getLeggings() {
    return leggings;
  }

  public void setLeggings(ItemStack leggings) {
    this.leggings = leggings;
  }

  public ItemStack getBoots() {
    return boots;
  }

  public void setBoots(ItemStack boots) {
    this.boots = boots;
  }
}
