// Stand-in for the Bukkit API: an entity that can click in an inventory.
package org.bukkit.entity;

import org.bukkit.World;

public interface HumanEntity {
  World getWorld();
}
