// Stand-in for the Bukkit API: the enchantments the plug-in uses.
package org.bukkit.enchantments;

public enum Enchantment {
  PROTECTION_ENVIRONMENTAL, DAMAGE_ALL, FIRE_ASPECT, KNOCKBACK, DURABILITY, ARROW_DAMAGE, ARROW_FIRE
}
