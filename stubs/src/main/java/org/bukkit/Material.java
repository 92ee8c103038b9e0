// Stand-in for the Bukkit API: the item types the plug-in uses, each with its max stack size.
package org.bukkit;

public enum Material {
  WOOD_SWORD(1), STONE_SWORD(1), GOLD_SWORD(1), IRON_SWORD(1), DIAMOND_SWORD(1),
  LEATHER_HELMET(1), LEATHER_CHESTPLATE(1), LEATHER_LEGGINGS(1), LEATHER_BOOTS(1),
  CHAINMAIL_HELMET(1), CHAINMAIL_CHESTPLATE(1), CHAINMAIL_LEGGINGS(1), CHAINMAIL_BOOTS(1),
  IRON_HELMET(1), IRON_CHESTPLATE(1), IRON_LEGGINGS(1), IRON_BOOTS(1),
  DIAMOND_CHESTPLATE(1), BOW(1), MUSHROOM_SOUP(1),
  ARROW(64), BREAD(64), GOLDEN_APPLE(64), EMERALD(64), FIREWORK_CHARGE(64), STAINED_GLASS_PANE(64);

  private final int maxStackSize;

  Material(int maxStackSize) {
    this.maxStackSize = maxStackSize;
  }

  public int getMaxStackSize() {
    return maxStackSize;
  }
}
