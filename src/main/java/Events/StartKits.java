/*
 * Gives a player a fresh kit each time they respawn in the world named by main.world, matched
 * case-insensitively. The single handler builds leather armour, a stone sword, a bow, arrows,
 * bread and golden apples, each with a formatted display name, then clears the inventory and
 * equips them. Players with the kitpvp.rang permission get the same items with enchantments added,
 * and everyone else gets them plain.
 */
package Events;

import me.EpicSoul.main.main;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StartKits implements Listener
{
  @EventHandler
  public void onRespawn(PlayerRespawnEvent e)
  {
    // Respawns in any other world leave the inventory untouched.
    if (e.getPlayer().getWorld().getName().equalsIgnoreCase(main.world))
    {
      Player p = e.getPlayer();
      // The permission picks the kit tier. Both branches build the same item types and counts and
      // differ only in enchantments.
      if (!p.hasPermission("kitpvp.rang"))
      {
        // Each item follows the same steps: create the stack, take its meta, change it, then write
        // it back with setItemMeta, since edits to the meta copy do not reach the stack until
        // then.
        ItemStack helm = new ItemStack(Material.LEATHER_HELMET, 
          1);
        ItemMeta mhelm = helm.getItemMeta();
        mhelm.setDisplayName("§5§k||§r§n§cHelm§r§5§k||");
        helm.setItemMeta(mhelm);
        ItemStack brust = new ItemStack(
          Material.LEATHER_CHESTPLATE, 1);
        ItemMeta mbrust = brust.getItemMeta();
        mbrust.setDisplayName("§5§k||§r§n§cBrustplatte§r§5§k||");
        brust.setItemMeta(mbrust);
        ItemStack hose = new ItemStack(
          Material.LEATHER_LEGGINGS, 1);
        ItemMeta mhose = hose.getItemMeta();
        mhose.setDisplayName("§5§k||§r§n§cHose§r§5§k||");
        hose.setItemMeta(mhose);
        ItemStack schuhe = new ItemStack(Material.LEATHER_BOOTS, 
          1);
        ItemMeta mschuhe = schuhe.getItemMeta();
        mschuhe.setDisplayName("§5§k||§r§n§cSchuhe§r§5§k||");
        schuhe.setItemMeta(mschuhe);
        ItemStack schwert = new ItemStack(Material.STONE_SWORD, 
          1);
        ItemMeta mschwert = schwert.getItemMeta();
        mschwert.setDisplayName("§5§k||§r§n§cSchwert§r§5§k||");
        schwert.setItemMeta(mschwert);
        // Consumables are one stack each: 16 bread, 6 golden apples and 16 arrows.
        ItemStack brot = new ItemStack(Material.BREAD, 
          16);
        ItemMeta mbrot = brot.getItemMeta();
        mbrot.setDisplayName("§5§k||§r§n§cBrot§r§5§k||");
        brot.setItemMeta(mbrot);
        ItemStack apfel = new ItemStack(Material.GOLDEN_APPLE, 
          6);
        ItemMeta mapfel = apfel.getItemMeta();
        mapfel.setDisplayName("§5§k||§r§n§cGoldApfel§r§5§k||");
        apfel.setItemMeta(mapfel);
        ItemStack pfeil = new ItemStack(Material.ARROW, 
          16);
        ItemMeta mpfeil = pfeil.getItemMeta();
        mpfeil.setDisplayName("§5§k||§r§n§cPfeil§r§5§k||");
        pfeil.setItemMeta(mpfeil);
        ItemStack bow = new ItemStack(Material.BOW, 
          1);
        ItemMeta mbow = bow.getItemMeta();
        mbow.setDisplayName("§5§k||§r§n§cBogen§r§5§k||");
        bow.setItemMeta(mbow);
        
        // Clearing first removes whatever the player carried, so the kit never piles onto old
        // items. The armour then goes straight into its own slots.
        p.getInventory().clear();
        p.getInventory().setHelmet(helm);
        p.getInventory().setChestplate(brust);
        p.getInventory().setLeggings(hose);
        p.getInventory().setBoots(schuhe);
        // With storage empty, addItem fills the first free slot in call order, so the sword, bow,
        // arrows, bread and apples land in hotbar slots 0 to 4.
        p.getInventory().addItem(new ItemStack[] { schwert });
        p.getInventory().addItem(new ItemStack[] { bow });
        p.getInventory().addItem(new ItemStack[] { pfeil });
        p.getInventory().addItem(new ItemStack[] { brot });
        p.getInventory().addItem(new ItemStack[] { apfel });
        // Sends the changed inventory to the client so the new kit shows at once.
        p.updateInventory();
      }
      else
      {
        // Ranked kit: the same items as above, with Protection II on all four armour pieces.
        ItemStack helm = new ItemStack(Material.LEATHER_HELMET, 
          1);
        ItemMeta mhelm = helm.getItemMeta();
        mhelm.setDisplayName("§5§k||§r§n§cHelm§r§5§k||");
        // The true argument lets addEnchant ignore level limits, though every level used here is
        // within the normal range.
        mhelm.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, true);
        helm.setItemMeta(mhelm);
        ItemStack brust = new ItemStack(
          Material.LEATHER_CHESTPLATE, 1);
        ItemMeta mbrust = brust.getItemMeta();
        mbrust.setDisplayName("§5§k||§r§n§cBrustplatte§r§5§k||");
        mbrust.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, true);
        brust.setItemMeta(mbrust);
        ItemStack hose = new ItemStack(
          Material.LEATHER_LEGGINGS, 1);
        ItemMeta mhose = hose.getItemMeta();
        mhose.setDisplayName("§5§k||§r§n§cHose§r§5§k||");
        mhose.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, true);
        hose.setItemMeta(mhose);
        ItemStack schuhe = new ItemStack(Material.LEATHER_BOOTS, 
          1);
        ItemMeta mschuhe = schuhe.getItemMeta();
        mschuhe.setDisplayName("§5§k||§r§n§cSchuhe§r§5§k||");
        mschuhe.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, true);
        schuhe.setItemMeta(mschuhe);
        ItemStack schwert = new ItemStack(Material.STONE_SWORD, 
          1);
        ItemMeta mschwert = schwert.getItemMeta();
        mschwert.setDisplayName("§5§k||§r§n§cSchwert§r§5§k||");
        mschwert.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
        mschwert.addEnchant(Enchantment.DURABILITY, 1, true);
        
        schwert.setItemMeta(mschwert);
        ItemStack brot = new ItemStack(Material.BREAD, 
          16);
        // Bread, golden apples and arrows carry no enchantments in either kit.
        ItemMeta mbrot = brot.getItemMeta();
        mbrot.setDisplayName("§5§k||§r§n§cBrot§r§5§k||");
        brot.setItemMeta(mbrot);
        ItemStack apfel = new ItemStack(Material.GOLDEN_APPLE, 
          6);
        ItemMeta mapfel = apfel.getItemMeta();
        mapfel.setDisplayName("§5§k||§r§n§cGoldApfel§r§5§k||");
        apfel.setItemMeta(mapfel);
        ItemStack pfeil = new ItemStack(Material.ARROW, 
          16);
        ItemMeta mpfeil = pfeil.getItemMeta();
        mpfeil.setDisplayName("§5§k||§r§n§cPfeil§r§5§k||");
        pfeil.setItemMeta(mpfeil);
        ItemStack bow = new ItemStack(Material.BOW, 
          1);
        ItemMeta mbow = bow.getItemMeta();
        mbow.setDisplayName("§5§k||§r§n§cBogen§r§5§k||");
        // The bow gets only Unbreaking I, so its damage matches the unranked kit.
        mbow.addEnchant(Enchantment.DURABILITY, 1, true);
        bow.setItemMeta(mbow);
        
        // This uses the same clear, equip and slot order as the unranked branch, so both kits
        // share one layout.
        p.getInventory().clear();
        p.getInventory().setHelmet(helm);
        p.getInventory().setChestplate(brust);
        p.getInventory().setLeggings(hose);
        p.getInventory().setBoots(schuhe);
        p.getInventory().addItem(new ItemStack[] { schwert });
        p.getInventory().addItem(new ItemStack[] { bow });
        p.getInventory().addItem(new ItemStack[] { pfeil });
        p.getInventory().addItem(new ItemStack[] { brot });
        p.getInventory().addItem(new ItemStack[] { apfel });
        p.updateInventory();
      }
    }
  }
}
