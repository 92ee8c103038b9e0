// Stand-in for the Bukkit API: an item's display name and enchantments with their levels.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {
  private String displayName;
  private LinkedHashMap<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String name) {
    displayName = name;
  }

  /**
   * Stores any level and ignores the flag; Bukkit refuses out-of-range levels unless the flag is
   * set.
   */
  public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
    return !Objects.equals(enchants.put(ench, level), level);
  }

  /**
   * Returns the live map; Bukkit returns an immutable copy.
   */
  public Map<Enchantment, Integer> getEnchants() {
    return enchants;
  }

  @Override
  @SuppressWarnings("unchecked")
  public ItemMeta clone() {
    try {
      ItemMeta copy = (ItemMeta) super.clone();
      copy.enchants = (LinkedHashMap<Enchantment, Integer>) enchants.clone();
      return copy;
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) o).displayName)
        && enchants.equals(((ItemMeta) o).enchants);
  }

  @Override
  public int hashCode() {
    return Objects.hash(displayName, enchants);
  }
}
