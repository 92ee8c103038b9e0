/*
 * Replaces the death message on every player death. When a player kills another player in the
 * main.world world, the killer gets a named emerald and full health, and both players are told who
 * killed whom.
 */
package Events;

import me.EpicSoul.main.main;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Messages implements Listener
{
  @EventHandler
  public void onDeath(PlayerDeathEvent e)
  {
    // The blank message is set before any check, so it applies in every world, not just the kit
    // world.
    e.setDeathMessage(" ");
    
    Player p = e.getEntity();
    Player killer = p.getKiller();
    // getKiller returns null when no player made the kill, and instanceof is false for null, so
    // mob or environment deaths get no reward.
    if (p.getWorld().getName().equalsIgnoreCase(main.world) && killer instanceof Player)
    {
      ItemStack Emerald = new ItemStack(Material.EMERALD);
      ItemMeta EmeraldMeta = Emerald.getItemMeta();
      EmeraldMeta.setDisplayName("§a§lEmerald");
      Emerald.setItemMeta(EmeraldMeta);
      
      killer.sendMessage(main.pr + "§7Du hast " + p
        .getName() + " §7getötet.");
      killer.sendMessage(main.pr + "§7Du hast ein KillEmerald erhalten.");
      killer.getInventory().addItem(new ItemStack[] { Emerald });
      // Sets the killer to 20 health, which is ten full hearts at the default max health.
      killer.setHealth(20.0);
      
      p.sendMessage(main.pr + "§7Du wurdest von " + killer
        .getName() + " §7getötet.");
    }
  }
}
