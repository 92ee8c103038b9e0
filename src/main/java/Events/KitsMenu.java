/*
 * Builds a 27-slot chest menu of eight level kits when a player in the configured world runs the
 * kits command, then hands out the matching kit when an icon in that menu is clicked. The command
 * executor and the click listener share only two things: the lv0 to lv7 name strings and the menu
 * title text. The listener finds the menu by that title and picks a kit by the clicked menu item's
 * Material alone. Each kit branch builds fresh named and enchanted stacks, adds them to the
 * player's inventory one by one, refreshes the client and closes the menu. Every kit except the
 * level-0 one first needs a kitpvp.lvN permission.
 */
package Events;

import me.EpicSoul.main.main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * One instance serves both roles, so it has to be registered as a command executor for the kits
 * command and as an event listener for clicks to reach onClick.
 */
public class KitsMenu implements Listener,CommandExecutor{

  /**
   * These eight public strings are the display names for both the menu icons and every item a kit
   * hands out. Because they are non-final instance fields, a change made through this instance
   * affects later menus and kits. Matching in onClick never reads them; it goes by Material only.
   */
  public String lv0             = "§8[§7Lv.0 Kit§8]";
  public String lv1             = "§8[§7Lv.1 Kit§8]";
  public String lv2             = "§8[§7Lv.2 Kit§8]";
  public String lv3             = "§8[§7Lv.3 Kit§8]";
  public String lv4             = "§8[§7Lv.4 Kit§8]";
  public String lv5             = "§8[§7Lv.5 Kit§8]";
  public String lv6             = "§8[§7Lv.6 Kit§8]";
  public String lv7             = "§8[§7Lv.7 Kit§8]";

  /**
   * Always returns true, so Bukkit never sends the command's usage text, even when the name does
   * not match or the player is in the wrong world.
   */
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

    // This is a guard on the command's registered name; the label and args are never read, so
    // aliases and extra arguments behave the same as the bare command.
    if(cmd.getName().equalsIgnoreCase("kits")) {

      // The console or a command block gets a plain message and nothing else, because the menu can
      // only be opened for a Player.
      if (!(sender instanceof Player)) {
        sender.sendMessage("Du bist kein Spieler");
        return true;
      }

      // The cast is safe here because the instanceof check above has already returned for every
      // non-player sender.
      Player p = (Player) sender;

      // This compares the player's current world name with main.world, ignoring case. Outside that
      // world the command does nothing and sends no message.
      if (!(p.getWorld().getName().equalsIgnoreCase(main.world))) {
        return true;
      }

      // The icons follow one pattern: create the stack, get its meta, set the name, add the
      // enchantment, and write the meta back. The meta is a separate object, so without the
      // setItemMeta call the name and enchantment would not reach the stack.
      ItemStack lv1Icon = new ItemStack(Material.WOOD_SWORD);
      ItemMeta lv1IconMeta = lv1Icon.getItemMeta();
      lv1IconMeta.setDisplayName(lv1);
      // Protection at level 10 is above the normal maximum. The true flag lets addEnchant ignore
      // the level limit. Here it only marks the icon, since the icon is never handed out.
      lv1IconMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 10, true);
      lv1Icon.setItemMeta(lv1IconMeta);

      ItemStack lv2Icon = new ItemStack(Material.STONE_SWORD);
      ItemMeta lv2IconMeta = lv2Icon.getItemMeta();
      lv2IconMeta.setDisplayName(lv2);
      lv2IconMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 10, true);
      lv2Icon.setItemMeta(lv2IconMeta);

      ItemStack lv3Icon = new ItemStack(Material.GOLD_SWORD);
      ItemMeta lv3IconMeta = lv3Icon.getItemMeta();
      lv3IconMeta.setDisplayName(lv3);
      lv3IconMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 10, true);
      lv3Icon.setItemMeta(lv3IconMeta);

      ItemStack lv4Icon = new ItemStack(Material.IRON_SWORD);
      ItemMeta lv4IconMeta = lv4Icon.getItemMeta();
      lv4IconMeta.setDisplayName(lv4);
      lv4IconMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 10, true);
      lv4Icon.setItemMeta(lv4IconMeta);

      ItemStack lv5Icon = new ItemStack(Material.DIAMOND_SWORD);
      ItemMeta lv5IconMeta = lv5Icon.getItemMeta();
      lv5IconMeta.setDisplayName(lv5);
      lv5IconMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 10, true);
      lv5Icon.setItemMeta(lv5IconMeta);

      // The level-6 icon is a diamond chestplate. onClick keys on DIAMOND_CHESTPLATE for this kit,
      // so changing the icon Material also means changing that branch.
      ItemStack lv6Icon = new ItemStack(Material.DIAMOND_CHESTPLATE);
      ItemMeta lv6IconMeta = lv6Icon.getItemMeta();
      lv6IconMeta.setDisplayName(lv6);
      lv6IconMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 10, true);
      lv6Icon.setItemMeta(lv6IconMeta);

      // The level-7 icon is a firework charge, and onClick's last branch matches on that same
      // Material.
      ItemStack lv7Icon = new ItemStack(Material.FIREWORK_CHARGE);
      ItemMeta lv7IconMeta = lv7Icon.getItemMeta();
      lv7IconMeta.setDisplayName(lv7);
      lv7IconMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 10, true);
      lv7Icon.setItemMeta(lv7IconMeta);

      // The level-0 icon is a leather chestplate, and onClick gives this kit out without any
      // permission check.
      ItemStack lv0Icon = new ItemStack(Material.LEATHER_CHESTPLATE);
      ItemMeta lv0IconMeta = lv0Icon.getItemMeta();
      lv0IconMeta.setDisplayName(lv0);
      lv0IconMeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 10, true);
      lv0Icon.setItemMeta(lv0IconMeta);

      // The filler pane has a name but no enchantment. Clicking any pane just closes the menu.
      ItemStack Luft = new ItemStack(Material.STAINED_GLASS_PANE);
      ItemMeta im = Luft.getItemMeta();
      im.setDisplayName("§8§lKits §8kannst du §c§lnur §8bei §4Owner §8kaufen.");
      Luft.setItemMeta(im);

      // The holder is null, so the menu belongs to no block or entity. Size 27 means three rows of
      // nine, slots 0 to 26. onClick finds this menu by the title given here, so the two strings
      // must stay in step.
      Inventory inv = Bukkit.createInventory(null, 27, "§8[§e§lRang-Kits§r§8]");

      // The icons sit in slots 1 (lv0), 4 (lv1), 7 (lv2), 11 (lv3), 15 (lv4), 18 (lv5), 22 (lv6)
      // and 26 (lv7). Each setItem gets a new copy made with the ItemStack copy constructor, so no
      // two slots share one stack object.
      inv.setItem(11, new ItemStack(lv3Icon));
      inv.setItem(4, new ItemStack(lv1Icon));
      inv.setItem(7, new ItemStack(lv2Icon));
      inv.setItem(15, new ItemStack(lv4Icon));
      inv.setItem(1, new ItemStack(lv0Icon));
      inv.setItem(18, new ItemStack(lv5Icon));
      inv.setItem(22, new ItemStack(lv6Icon));
      inv.setItem(26, new ItemStack(lv7Icon));

      // Luft Items:
      inv.setItem(0, new ItemStack(Luft));
      // With the pane in slot 0 above, the 19 filler slots are 0, 2, 3, 5, 6, 8, 9, 10, 12, 13,
      // 14, 16, 17, 19, 20, 21, 23, 24 and 25. Added to the 8 icon slots, that is 19 + 8 = 27, so
      // every slot is filled. Moving an icon means taking its new slot out of this list.
      inv.setItem(2, new ItemStack(Luft));
      inv.setItem(3, new ItemStack(Luft));
      inv.setItem(5, new ItemStack(Luft));
      inv.setItem(6, new ItemStack(Luft));
      inv.setItem(8, new ItemStack(Luft));
      inv.setItem(9, new ItemStack(Luft));
      inv.setItem(10, new ItemStack(Luft));
      inv.setItem(12, new ItemStack(Luft));
      inv.setItem(13, new ItemStack(Luft));
      inv.setItem(14, new ItemStack(Luft));
      inv.setItem(16, new ItemStack(Luft));
      inv.setItem(17, new ItemStack(Luft));
      inv.setItem(19, new ItemStack(Luft));
      inv.setItem(20, new ItemStack(Luft));
      inv.setItem(21, new ItemStack(Luft));
      inv.setItem(23, new ItemStack(Luft));
      inv.setItem(24, new ItemStack(Luft));
      inv.setItem(25, new ItemStack(Luft));

      // The inventory is built anew on every command, so there is no shared menu state between
      // players or between calls.
      p.openInventory(inv);
    }

    return true;
  }

  /**
   * Runs for every inventory click on the server. The world check and the title check then narrow
   * it down to this menu inside the configured world.
   */
  @EventHandler
  public void onClick(InventoryClickEvent e)
  {
    // The whole body sits in a try whose catch discards any Exception. A failure anywhere, such as
    // a cast or a call on a missing item, ends the handler with no message, and items added before
    // the failure stay in the player's inventory.
    try{
    	// Clicks by players outside main.world return at once, so in other worlds a chest whose
    	// title contains the menu title is left alone.
    	if (!(e.getWhoClicked().getWorld().getName().equalsIgnoreCase(main.world))) {
    		return;
    	}
      // The menu is found by a substring match on the inventory title, which is the same literal
      // onCommand passes to createInventory. The branch chosen below then depends only on the
      // Material of the menu item clicked, not on its slot or display name.
      if (e.getInventory().getName().contains("§8[§e§lRang-Kits§r§8]"))
        {
            // Every click in this view is cancelled before any branch runs, so nothing can be
            // moved out of the menu, including clicks that match no branch.
            e.setCancelled(true);

            // Clicks in the player's own inventory below the menu pick no kit.
            if (e.getRawSlot() >= e.getInventory().getSize()) {
              return;
            }

            // Filler panes close the menu without giving anything.
            if (e.getCurrentItem().getType() == Material.STAINED_GLASS_PANE) {
              Player p = (Player) e.getWhoClicked();
              p.closeInventory();
        	}
        	else if (e.getCurrentItem().getType() == Material.LEATHER_CHESTPLATE) {
        		// Level-0 branch: no permission is checked, so any player in the configured world
        		// who clicks a leather chestplate here gets this kit.
        		Player p = (Player) e.getWhoClicked();

        		// Each kit item is built the same way: the stack, then its meta, then the level
        		// name, then the meta written back. Apart from the stack amounts, the level-0
        		// items carry only the lv0 name and no enchantments.
        		ItemStack helm = new ItemStack(Material.LEATHER_HELMET, 1);
        		ItemMeta mhelm = helm.getItemMeta();
        		mhelm.setDisplayName(lv0);
        		helm.setItemMeta(mhelm);

        		ItemStack brust = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
        		ItemMeta mbrust = brust.getItemMeta();
        		mbrust.setDisplayName(lv0);
        		brust.setItemMeta(mbrust);

        		ItemStack hose = new ItemStack(Material.LEATHER_LEGGINGS, 1);
        		ItemMeta mhose = hose.getItemMeta();
        		mhose.setDisplayName(lv0);
        		hose.setItemMeta(mhose);

        		ItemStack schuhe = new ItemStack(Material.LEATHER_BOOTS, 1);
        		ItemMeta mschuhe = schuhe.getItemMeta();
        		mschuhe.setDisplayName(lv0);
        		schuhe.setItemMeta(mschuhe);

        		ItemStack schwert = new ItemStack(Material.STONE_SWORD, 1);
        		ItemMeta mschwert = schwert.getItemMeta();
        		mschwert.setDisplayName(lv0);
        		schwert.setItemMeta(mschwert);

        		// Level 0 hands out 16 bread, 6 golden apples and 16 arrows. The higher kits raise
        		// these amounts level by level.
        		ItemStack brot = new ItemStack(Material.BREAD, 16);
        		ItemMeta mbrot = brot.getItemMeta();
        		mbrot.setDisplayName(lv0);
        		brot.setItemMeta(mbrot);

        		ItemStack apfel = new ItemStack(Material.GOLDEN_APPLE, 6);
        		ItemMeta mapfel = apfel.getItemMeta();
        		mapfel.setDisplayName(lv0);
        		apfel.setItemMeta(mapfel);

          ItemStack pfeil = new ItemStack(Material.ARROW, 16);
        		ItemMeta mpfeil = pfeil.getItemMeta();
        		mpfeil.setDisplayName(lv0);
            pfeil.setItemMeta(mpfeil);

            ItemStack bow = new ItemStack(Material.BOW, 1);
        		ItemMeta mbow = bow.getItemMeta();
            mbow.setDisplayName(lv0);
            bow.setItemMeta(mbow);

        		// Each addItem call puts its stack into free or matching inventory slots, not into
        		// the armor slots, so the player has to put the armor on by hand. addItem's map of
        		// leftovers is ignored, so anything that does not fit in a full inventory is not
        		// given at all.
        		p.getInventory().addItem(new ItemStack[] { helm });
        		p.getInventory().addItem(new ItemStack[] { brust });
        		p.getInventory().addItem(new ItemStack[] { hose });
        		p.getInventory().addItem(new ItemStack[] { schuhe });
        		p.getInventory().addItem(new ItemStack[] { schwert });
        		p.getInventory().addItem(new ItemStack[] { bow });
        		p.getInventory().addItem(new ItemStack[] { pfeil });
        		p.getInventory().addItem(new ItemStack[] { brot });
        		p.getInventory().addItem(new ItemStack[] { apfel });
        		// updateInventory pushes the changed contents to the client before the menu
        		// closes, so the new items show up at once.
        		p.updateInventory();
        		// Closing after a successful grant means one click gives exactly one kit. Clicking
        		// again after reopening gives another copy, since nothing here records earlier
        		// grants.
        		p.closeInventory();
        	}
          else if (e.getCurrentItem().getType() == Material.WOOD_SWORD) {
        		// The cast is not checked. If a non-Player entity could click, the
        		// ClassCastException would be swallowed by the outer catch.
        		Player p = (Player) e.getWhoClicked();

            // Without kitpvp.lv1 the click stays cancelled, nothing is given, no message is sent,
            // and the menu stays open.
            if (p.hasPermission("kitpvp.lv1")) {
        		ItemStack helm = new ItemStack(Material.LEATHER_HELMET, 1);
        		ItemMeta mhelm = helm.getItemMeta();
        		mhelm.setDisplayName(lv1);
        		// The level-1 armor is leather with Protection 4 on all four pieces. The true flag
        		// allows any level, although 4 is within the normal range.
        		mhelm.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, true);
        		helm.setItemMeta(mhelm);

        		ItemStack brust = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
        		ItemMeta mbrust = brust.getItemMeta();
        		mbrust.setDisplayName(lv1);
        		mbrust.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, true);
        		brust.setItemMeta(mbrust);

        		ItemStack hose = new ItemStack(Material.LEATHER_LEGGINGS, 1);
        		ItemMeta mhose = hose.getItemMeta();
        		mhose.setDisplayName(lv1);
        		mhose.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, true);
        		hose.setItemMeta(mhose);

        		ItemStack schuhe = new ItemStack(Material.LEATHER_BOOTS, 1);
        		ItemMeta mschuhe = schuhe.getItemMeta();
        		mschuhe.setDisplayName(lv1);
        		mschuhe.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, true);
        		schuhe.setItemMeta(mschuhe);

        		ItemStack schwert = new ItemStack(Material.STONE_SWORD, 1);
        		ItemMeta mschwert = schwert.getItemMeta();
        		mschwert.setDisplayName(lv1);
        		// The level-1 sword is stone with DAMAGE_ALL 2, which sets it apart from the plain
        		// stone sword of level 0.
        		mschwert.addEnchant(Enchantment.DAMAGE_ALL, 2, true);
        		schwert.setItemMeta(mschwert);

        		ItemStack brot = new ItemStack(Material.BREAD, 16);
        		ItemMeta mbrot = brot.getItemMeta();
        		mbrot.setDisplayName(lv1);
        		brot.setItemMeta(mbrot);

        		ItemStack apfel = new ItemStack(Material.GOLDEN_APPLE, 6);
        		ItemMeta mapfel = apfel.getItemMeta();
        		mapfel.setDisplayName(lv1);
        		apfel.setItemMeta(mapfel);

        		ItemStack pfeil = new ItemStack(Material.ARROW, 16);
        		ItemMeta mpfeil = pfeil.getItemMeta();
            	mpfeil.setDisplayName(lv1);
            	pfeil.setItemMeta(mpfeil);

                ItemStack bow = new ItemStack(Material.BOW, 1);
        		ItemMeta mbow = bow.getItemMeta();
                mbow.setDisplayName(lv1);
                // The level-1 bow gets ARROW_DAMAGE 2. Food and arrow amounts stay the same as
                // level 0: 16 bread, 6 apples and 16 arrows.
                mbow.addEnchant(Enchantment.ARROW_DAMAGE, 2, true);
                bow.setItemMeta(mbow);

        		// These are the same nine stacks in the same order as level 0: the four armor
        		// pieces, then the sword, bow, arrows, bread and apples. That order decides which
        		// free slots each stack takes.
        		p.getInventory().addItem(new ItemStack[] { helm });
                p.getInventory().addItem(new ItemStack[] { brust });
        		p.getInventory().addItem(new ItemStack[] { hose });
        		p.getInventory().addItem(new ItemStack[] { schuhe });
        		p.getInventory().addItem(new ItemStack[] { schwert });
                p.getInventory().addItem(new ItemStack[] { bow });
                p.getInventory().addItem(new ItemStack[] { pfeil });
        		p.getInventory().addItem(new ItemStack[] { brot });
        		p.getInventory().addItem(new ItemStack[] { apfel });
        		p.updateInventory();
        		p.closeInventory();
            }
        	}
          else if (e.getCurrentItem().getType() == Material.STONE_SWORD) {
            // Level-2 branch, chosen by the stone sword icon.
            Player p = (Player) e.getWhoClicked();

            // This needs kitpvp.lv2. Having a lower level's permission does not unlock it, because
            // each branch checks only its own node.
            if (p.hasPermission("kitpvp.lv2")) {
              // Level 2 switches the armor to unenchanted chainmail on all four pieces.
              ItemStack helm = new ItemStack(Material.CHAINMAIL_HELMET, 1);
              ItemMeta mhelm = helm.getItemMeta();
              mhelm.setDisplayName(lv2);
              helm.setItemMeta(mhelm);

              ItemStack brust = new ItemStack(Material.CHAINMAIL_CHESTPLATE, 1);
              ItemMeta mbrust = brust.getItemMeta();
              mbrust.setDisplayName(lv2);
              brust.setItemMeta(mbrust);

              ItemStack hose = new ItemStack(Material.CHAINMAIL_LEGGINGS, 1);
              ItemMeta mhose = hose.getItemMeta();
              mhose.setDisplayName(lv2);
              hose.setItemMeta(mhose);

              ItemStack schuhe = new ItemStack(Material.CHAINMAIL_BOOTS, 1);
              ItemMeta mschuhe = schuhe.getItemMeta();
              mschuhe.setDisplayName(lv2);
              schuhe.setItemMeta(mschuhe);

              // The sword stays stone with DAMAGE_ALL 2, the same as level 1. The rise at this
              // level comes from armor and amounts.
              ItemStack schwert = new ItemStack(Material.STONE_SWORD, 1);
              ItemMeta mschwert = schwert.getItemMeta();
              mschwert.setDisplayName(lv2);
              mschwert.addEnchant(Enchantment.DAMAGE_ALL, 2, true);
              schwert.setItemMeta(mschwert);

              // Food and arrows double from level 1: 16 to 32 bread, 6 to 12 golden apples, and 16
              // to 32 arrows.
              ItemStack brot = new ItemStack(Material.BREAD, 32);
              ItemMeta mbrot = brot.getItemMeta();
              mbrot.setDisplayName(lv2);
              brot.setItemMeta(mbrot);

              ItemStack apfel = new ItemStack(Material.GOLDEN_APPLE, 12);
              ItemMeta mapfel = apfel.getItemMeta();
              mapfel.setDisplayName(lv2);
              apfel.setItemMeta(mapfel);

              ItemStack pfeil = new ItemStack(Material.ARROW, 32);
              ItemMeta mpfeil = pfeil.getItemMeta();
              mpfeil.setDisplayName(lv2);
              pfeil.setItemMeta(mpfeil);

              ItemStack bow = new ItemStack(Material.BOW, 1);
              ItemMeta mbow = bow.getItemMeta();
              mbow.setDisplayName(lv2);
              // The level-2 bow adds DURABILITY 2 on top of ARROW_DAMAGE 2.
              mbow.addEnchant(Enchantment.ARROW_DAMAGE, 2, true);
              mbow.addEnchant(Enchantment.DURABILITY, 2, true);
              bow.setItemMeta(mbow);

              p.getInventory().addItem(new ItemStack[] { helm });
              p.getInventory().addItem(new ItemStack[] { brust });
              p.getInventory().addItem(new ItemStack[] { hose });
              p.getInventory().addItem(new ItemStack[] { schuhe });
              p.getInventory().addItem(new ItemStack[] { schwert });
              p.getInventory().addItem(new ItemStack[] { bow });
              p.getInventory().addItem(new ItemStack[] { pfeil });
              p.getInventory().addItem(new ItemStack[] { brot });
              p.getInventory().addItem(new ItemStack[] { apfel });
              p.updateInventory();
              p.closeInventory();
            }
            }
          else if (e.getCurrentItem().getType() == Material.GOLD_SWORD) {
              // Level-3 branch, chosen by the gold sword icon.
              Player p = (Player) e.getWhoClicked();

              // This needs kitpvp.lv3. As elsewhere, a missing permission cancels the click
              // silently.
              if (p.hasPermission("kitpvp.lv3")) {
                ItemStack helm = new ItemStack(Material.CHAINMAIL_HELMET, 1);
                ItemMeta mhelm = helm.getItemMeta();
                mhelm.setDisplayName(lv3);
                // Level-3 chainmail gets Protection 1 on helmet, leggings and boots, and
                // Protection 2 on the chestplate.
                mhelm.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
                helm.setItemMeta(mhelm);

                ItemStack brust = new ItemStack(Material.CHAINMAIL_CHESTPLATE, 1);
                ItemMeta mbrust = brust.getItemMeta();
                mbrust.setDisplayName(lv3);
                mbrust.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, true);
                brust.setItemMeta(mbrust);

                ItemStack hose = new ItemStack(Material.CHAINMAIL_LEGGINGS, 1);
                ItemMeta mhose = hose.getItemMeta();
                mhose.setDisplayName(lv3);
                mhose.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
                hose.setItemMeta(mhose);

                ItemStack schuhe = new ItemStack(Material.CHAINMAIL_BOOTS, 1);
                ItemMeta mschuhe = schuhe.getItemMeta();
                mschuhe.setDisplayName(lv3);
                mschuhe.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
                schuhe.setItemMeta(mschuhe);

                // A gold sword with DAMAGE_ALL 2, FIRE_ASPECT 1 and DURABILITY 10. Level 10 is far
                // above the normal limit and is only accepted because of the true flag.
                ItemStack schwert = new ItemStack(Material.GOLD_SWORD, 1);
                ItemMeta mschwert = schwert.getItemMeta();
                mschwert.setDisplayName(lv3);
                mschwert.addEnchant(Enchantment.DAMAGE_ALL, 2, true);
                mschwert.addEnchant(Enchantment.FIRE_ASPECT, 1, true);
                mschwert.addEnchant(Enchantment.DURABILITY, 10, true);
                schwert.setItemMeta(mschwert);

                // Amounts and the bow are the same as level 2: 32 bread, 12 apples, 32 arrows, and
                // a bow with ARROW_DAMAGE 2 and DURABILITY 2.
                ItemStack brot = new ItemStack(Material.BREAD, 32);
                ItemMeta mbrot = brot.getItemMeta();
                mbrot.setDisplayName(lv3);
                brot.setItemMeta(mbrot);

                ItemStack apfel = new ItemStack(Material.GOLDEN_APPLE, 12);
                ItemMeta mapfel = apfel.getItemMeta();
                mapfel.setDisplayName(lv3);
                apfel.setItemMeta(mapfel);

                ItemStack pfeil = new ItemStack(Material.ARROW, 32);
                ItemMeta mpfeil = pfeil.getItemMeta();
                mpfeil.setDisplayName(lv3);
                pfeil.setItemMeta(mpfeil);

                ItemStack bow = new ItemStack(Material.BOW, 1);
                ItemMeta mbow = bow.getItemMeta();
                mbow.setDisplayName(lv3);
                mbow.addEnchant(Enchantment.ARROW_DAMAGE, 2, true);
                mbow.addEnchant(Enchantment.DURABILITY, 2, true);
                bow.setItemMeta(mbow);

                p.getInventory().addItem(new ItemStack[] { helm });
                p.getInventory().addItem(new ItemStack[] { brust });
                p.getInventory().addItem(new ItemStack[] { hose });
                p.getInventory().addItem(new ItemStack[] { schuhe });
                p.getInventory().addItem(new ItemStack[] { schwert });
                p.getInventory().addItem(new ItemStack[] { bow });
                p.getInventory().addItem(new ItemStack[] { pfeil });
                p.getInventory().addItem(new ItemStack[] { brot });
                p.getInventory().addItem(new ItemStack[] { apfel });
                p.updateInventory();
                p.closeInventory();
                }
                }
          else if (e.getCurrentItem().getType() == Material.IRON_SWORD) {
                    // Level-4 branch, chosen by the iron sword icon.
                    Player p = (Player) e.getWhoClicked();

                    // This needs kitpvp.lv4.
                    if (p.hasPermission("kitpvp.lv4")) {
                      // Level 4 mixes materials: a chainmail helmet with Protection 2, an iron
                      // chestplate and leggings with Protection 1, and chainmail boots with
                      // Protection 1.
                      ItemStack helm = new ItemStack(Material.CHAINMAIL_HELMET, 1);
                      ItemMeta mhelm = helm.getItemMeta();
                      mhelm.setDisplayName(lv4);
                      mhelm.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, true);
                      helm.setItemMeta(mhelm);

                      ItemStack brust = new ItemStack(Material.IRON_CHESTPLATE, 1);
                      ItemMeta mbrust = brust.getItemMeta();
                      mbrust.setDisplayName(lv4);
                      mbrust.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
                      brust.setItemMeta(mbrust);

                      ItemStack hose = new ItemStack(Material.IRON_LEGGINGS, 1);
                      ItemMeta mhose = hose.getItemMeta();
                      mhose.setDisplayName(lv4);
                      mhose.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
                      hose.setItemMeta(mhose);

                      ItemStack schuhe = new ItemStack(Material.CHAINMAIL_BOOTS, 1);
                      ItemMeta mschuhe = schuhe.getItemMeta();
                      mschuhe.setDisplayName(lv4);
                      mschuhe.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
                      schuhe.setItemMeta(mschuhe);

                      // An iron sword with DAMAGE_ALL 2 and FIRE_ASPECT 2. The DURABILITY
                      // enchantment that level 3 had is not carried over.
                      ItemStack schwert = new ItemStack(Material.IRON_SWORD, 1);
                      ItemMeta mschwert = schwert.getItemMeta();
                      mschwert.setDisplayName(lv4);
                      mschwert.addEnchant(Enchantment.DAMAGE_ALL, 2, true);
                      mschwert.addEnchant(Enchantment.FIRE_ASPECT, 2, true);
                      schwert.setItemMeta(mschwert);

                      ItemStack brot = new ItemStack(Material.BREAD, 32);
                      ItemMeta mbrot = brot.getItemMeta();
                      mbrot.setDisplayName(lv4);
                      brot.setItemMeta(mbrot);

                      // Golden apples go up from 12 to 32 and arrows from 32 to 64, while bread
                      // stays at 32.
                      ItemStack apfel = new ItemStack(Material.GOLDEN_APPLE, 32);
                      ItemMeta mapfel = apfel.getItemMeta();
                      mapfel.setDisplayName(lv4);
                      apfel.setItemMeta(mapfel);

                      ItemStack pfeil = new ItemStack(Material.ARROW, 64);
                      ItemMeta mpfeil = pfeil.getItemMeta();
                      mpfeil.setDisplayName(lv4);
                      pfeil.setItemMeta(mpfeil);

                      ItemStack bow = new ItemStack(Material.BOW, 1);
                      ItemMeta mbow = bow.getItemMeta();
                      mbow.setDisplayName(lv4);
                      mbow.addEnchant(Enchantment.ARROW_DAMAGE, 2, true);
                      mbow.addEnchant(Enchantment.DURABILITY, 2, true);
                      // The level-4 bow adds ARROW_FIRE 1 to the level-3 enchantments.
                      mbow.addEnchant(Enchantment.ARROW_FIRE, 1 , true);
                      bow.setItemMeta(mbow);

                      p.getInventory().addItem(new ItemStack[] { helm });
                      p.getInventory().addItem(new ItemStack[] { brust });
                      p.getInventory().addItem(new ItemStack[] { hose });
                      p.getInventory().addItem(new ItemStack[] { schuhe });
                      p.getInventory().addItem(new ItemStack[] { schwert });
                      p.getInventory().addItem(new ItemStack[] { bow });
                      p.getInventory().addItem(new ItemStack[] { pfeil });
                      p.getInventory().addItem(new ItemStack[] { brot });
                      p.getInventory().addItem(new ItemStack[] { apfel });
                      p.updateInventory();
                      p.closeInventory();
                      }
                      }
          else if (e.getCurrentItem().getType() == Material.DIAMOND_SWORD) {
                        // Level-5 branch, chosen by the diamond sword icon.
                        Player p = (Player) e.getWhoClicked();

                        // This needs kitpvp.lv5.
                        if (p.hasPermission("kitpvp.lv5")) {
                          // Level 5 is the first full iron set. The helmet has Protection 2 and
                          // the other three pieces have Protection 1.
                          ItemStack helm = new ItemStack(Material.IRON_HELMET, 1);
                          ItemMeta mhelm = helm.getItemMeta();
                          mhelm.setDisplayName(lv5);
                          mhelm.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, true);
                          helm.setItemMeta(mhelm);

                          ItemStack brust = new ItemStack(Material.IRON_CHESTPLATE, 1);
                          ItemMeta mbrust = brust.getItemMeta();
                          mbrust.setDisplayName(lv5);
                          mbrust.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
                          brust.setItemMeta(mbrust);

                          ItemStack hose = new ItemStack(Material.IRON_LEGGINGS, 1);
                          ItemMeta mhose = hose.getItemMeta();
                          mhose.setDisplayName(lv5);
                          mhose.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
                          hose.setItemMeta(mhose);

                          ItemStack schuhe = new ItemStack(Material.IRON_BOOTS, 1);
                          ItemMeta mschuhe = schuhe.getItemMeta();
                          mschuhe.setDisplayName(lv5);
                          mschuhe.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
                          schuhe.setItemMeta(mschuhe);

                          // A diamond sword with DAMAGE_ALL 1 (lower than the level-4 iron sword),
                          // FIRE_ASPECT 2 and KNOCKBACK 2.
                          ItemStack schwert = new ItemStack(Material.DIAMOND_SWORD, 1);
                          ItemMeta mschwert = schwert.getItemMeta();
                          mschwert.setDisplayName(lv5);
                          mschwert.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
                          mschwert.addEnchant(Enchantment.FIRE_ASPECT, 2, true);
                          mschwert.addEnchant(Enchantment.KNOCKBACK, 2, true);
                          schwert.setItemMeta(mschwert);

                          // Amounts are the same as level 4: 32 bread, 32 golden apples and 64
                          // arrows.
                          ItemStack brot = new ItemStack(Material.BREAD, 32);
                          ItemMeta mbrot = brot.getItemMeta();
                          mbrot.setDisplayName(lv5);
                          brot.setItemMeta(mbrot);

                          ItemStack apfel = new ItemStack(Material.GOLDEN_APPLE, 32);
                          ItemMeta mapfel = apfel.getItemMeta();
                          mapfel.setDisplayName(lv5);
                          apfel.setItemMeta(mapfel);

                          ItemStack pfeil = new ItemStack(Material.ARROW, 64);
                          ItemMeta mpfeil = pfeil.getItemMeta();
                          mpfeil.setDisplayName(lv5);
                          pfeil.setItemMeta(mpfeil);

                          ItemStack bow = new ItemStack(Material.BOW, 1);
                          ItemMeta mbow = bow.getItemMeta();
                          mbow.setDisplayName(lv5);
                          mbow.addEnchant(Enchantment.ARROW_DAMAGE, 2, true);
                          // The bow's DURABILITY goes up from 2 to 3. ARROW_DAMAGE 2 and
                          // ARROW_FIRE 1 stay the same.
                          mbow.addEnchant(Enchantment.DURABILITY, 3, true);
                          mbow.addEnchant(Enchantment.ARROW_FIRE, 1 , true);
                          bow.setItemMeta(mbow);

                          p.getInventory().addItem(new ItemStack[] { helm });
                          p.getInventory().addItem(new ItemStack[] { brust });
                          p.getInventory().addItem(new ItemStack[] { hose });
                          p.getInventory().addItem(new ItemStack[] { schuhe });
                          p.getInventory().addItem(new ItemStack[] { schwert });
                          p.getInventory().addItem(new ItemStack[] { bow });
                          p.getInventory().addItem(new ItemStack[] { pfeil });
                          p.getInventory().addItem(new ItemStack[] { brot });
                          p.getInventory().addItem(new ItemStack[] { apfel });
                          p.updateInventory();
                          p.closeInventory();
                          }
                          }
          else if (e.getCurrentItem().getType() == Material.DIAMOND_CHESTPLATE) {
                            // Level-6 branch, chosen by the diamond chestplate icon.
                            Player p = (Player) e.getWhoClicked();

                            // This needs kitpvp.lv6.
                            if (p.hasPermission("kitpvp.lv6")) {
                              // The iron helmet, leggings and boots here have no enchantments.
                              // Only the diamond chestplate has one, Protection 3.
                              ItemStack helm = new ItemStack(Material.IRON_HELMET, 1);
                              ItemMeta mhelm = helm.getItemMeta();
                              mhelm.setDisplayName(lv6);
                              helm.setItemMeta(mhelm);

                              ItemStack brust = new ItemStack(Material.DIAMOND_CHESTPLATE, 1);
                              ItemMeta mbrust = brust.getItemMeta();
                              mbrust.setDisplayName(lv6);
                              mbrust.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, true);
                              brust.setItemMeta(mbrust);

                              ItemStack hose = new ItemStack(Material.IRON_LEGGINGS, 1);
                              ItemMeta mhose = hose.getItemMeta();
                              mhose.setDisplayName(lv6);
                              hose.setItemMeta(mhose);

                              ItemStack schuhe = new ItemStack(Material.IRON_BOOTS, 1);
                              ItemMeta mschuhe = schuhe.getItemMeta();
                              mschuhe.setDisplayName(lv6);
                              schuhe.setItemMeta(mschuhe);

                              // The sword is the same as at level 5: diamond with DAMAGE_ALL 1,
                              // FIRE_ASPECT 2 and KNOCKBACK 2.
                              ItemStack schwert = new ItemStack(Material.DIAMOND_SWORD, 1);
                              ItemMeta mschwert = schwert.getItemMeta();
                              mschwert.setDisplayName(lv6);
                              mschwert.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
                              mschwert.addEnchant(Enchantment.FIRE_ASPECT, 2, true);
                              mschwert.addEnchant(Enchantment.KNOCKBACK, 2, true);
                              schwert.setItemMeta(mschwert);

                              ItemStack brot = new ItemStack(Material.BREAD, 32);
                              ItemMeta mbrot = brot.getItemMeta();
                              mbrot.setDisplayName(lv6);
                              brot.setItemMeta(mbrot);

                              ItemStack apfel = new ItemStack(Material.GOLDEN_APPLE, 32);
                              ItemMeta mapfel = apfel.getItemMeta();
                              mapfel.setDisplayName(lv6);
                              apfel.setItemMeta(mapfel);

                              ItemStack pfeil = new ItemStack(Material.ARROW, 64);
                              ItemMeta mpfeil = pfeil.getItemMeta();
                              mpfeil.setDisplayName(lv6);
                              pfeil.setItemMeta(mpfeil);

                              ItemStack bow = new ItemStack(Material.BOW, 1);
                              ItemMeta mbow = bow.getItemMeta();
                              mbow.setDisplayName(lv6);
                              // The bow's ARROW_DAMAGE goes up to 3, with DURABILITY 3 and
                              // ARROW_FIRE 1.
                              mbow.addEnchant(Enchantment.ARROW_DAMAGE, 3, true);
                              mbow.addEnchant(Enchantment.DURABILITY, 3, true);
                              mbow.addEnchant(Enchantment.ARROW_FIRE, 1 , true);
                              bow.setItemMeta(mbow);

                              // Level 6 adds one mushroom soup stack of size 1. Further down it is
                              // added three times.
                              ItemStack soup = new ItemStack(Material.MUSHROOM_SOUP, 1);
                              ItemMeta MetaSoup = soup.getItemMeta();
                              MetaSoup.setDisplayName(lv6);
                              soup.setItemMeta(MetaSoup);

                              p.getInventory().addItem(new ItemStack[] { helm });
                              p.getInventory().addItem(new ItemStack[] { brust });
                              p.getInventory().addItem(new ItemStack[] { hose });
                              p.getInventory().addItem(new ItemStack[] { schuhe });
                              p.getInventory().addItem(new ItemStack[] { schwert });
                              p.getInventory().addItem(new ItemStack[] { bow });
                              p.getInventory().addItem(new ItemStack[] { pfeil });
                              p.getInventory().addItem(new ItemStack[] { brot });
                              p.getInventory().addItem(new ItemStack[] { apfel });
                              // Three separate addItem calls with the same soup stack give up to
                              // three soups. Each call adds the stack's one item on its own.
                              p.getInventory().addItem(new ItemStack[] { soup });
                              p.getInventory().addItem(new ItemStack[] { soup });
                              p.getInventory().addItem(new ItemStack[] { soup });
                              p.updateInventory();
                              p.closeInventory();
                              }
                              }
          else if (e.getCurrentItem().getType() == Material.FIREWORK_CHARGE) {
                                // Level-7 branch, chosen by the firework charge icon.
                                Player p = (Player) e.getWhoClicked();

                                // This needs kitpvp.lv7.
                                if (p.hasPermission("kitpvp.lv7")) {
                                  // The level-7 armor has Protection 3 on the chainmail helmet,
                                  // leggings and boots, and Protection 4 on the diamond
                                  // chestplate.
                                  ItemStack helm = new ItemStack(Material.CHAINMAIL_HELMET, 1);
                                  ItemMeta mhelm = helm.getItemMeta();
                                  mhelm.setDisplayName(lv7);
                                  mhelm.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, true);
                                  helm.setItemMeta(mhelm);

                                  ItemStack brust = new ItemStack(Material.DIAMOND_CHESTPLATE, 1);
                                  ItemMeta mbrust = brust.getItemMeta();
                                  mbrust.setDisplayName(lv7);
                                  mbrust.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, true);
                                  brust.setItemMeta(mbrust);

                                  ItemStack hose = new ItemStack(Material.CHAINMAIL_LEGGINGS, 1);
                                  ItemMeta mhose = hose.getItemMeta();
                                  mhose.setDisplayName(lv7);
                                  mhose.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, true);
                                  hose.setItemMeta(mhose);

                                  ItemStack schuhe = new ItemStack(Material.CHAINMAIL_BOOTS, 1);
                                  ItemMeta mschuhe = schuhe.getItemMeta();
                                  mschuhe.setDisplayName(lv7);
                                  mschuhe.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, true);
                                  schuhe.setItemMeta(mschuhe);

                                  // An iron sword with DAMAGE_ALL 2, FIRE_ASPECT 2, KNOCKBACK 2
                                  // and DURABILITY 3.
                                  ItemStack schwert = new ItemStack(Material.IRON_SWORD, 1);
                                  ItemMeta mschwert = schwert.getItemMeta();
                                  mschwert.setDisplayName(lv7);
                                  mschwert.addEnchant(Enchantment.DAMAGE_ALL, 2, true);
                                  mschwert.addEnchant(Enchantment.FIRE_ASPECT, 2, true);
                                  mschwert.addEnchant(Enchantment.KNOCKBACK, 2, true);
                                  mschwert.addEnchant(Enchantment.DURABILITY, 3, true);
                                  schwert.setItemMeta(mschwert);

                                  ItemStack brot = new ItemStack(Material.BREAD, 32);
                                  ItemMeta mbrot = brot.getItemMeta();
                                  mbrot.setDisplayName(lv7);
                                  brot.setItemMeta(mbrot);

                                  // Golden apples go up to 64. Bread stays at 32.
                                  ItemStack apfel = new ItemStack(Material.GOLDEN_APPLE, 64);
                                  ItemMeta mapfel = apfel.getItemMeta();
                                  mapfel.setDisplayName(lv7);
                                  apfel.setItemMeta(mapfel);

                                  // No bow or arrows are built for level 7. Soup takes their place
                                  // and is handed out below.
                                  ItemStack soup = new ItemStack(Material.MUSHROOM_SOUP, 1);
                                  ItemMeta MetaSoup = soup.getItemMeta();
                                  MetaSoup.setDisplayName(lv7);
                                  soup.setItemMeta(MetaSoup);

                                  // Ten addItem calls with the soup stack follow the armor, sword,
                                  // bread and apples, giving up to ten soups. Any that do not fit
                                  // are not handed out.
                                  p.getInventory().addItem(new ItemStack[] { helm });
                                  p.getInventory().addItem(new ItemStack[] { brust });
                                  p.getInventory().addItem(new ItemStack[] { hose });
                                  p.getInventory().addItem(new ItemStack[] { schuhe });
                                  p.getInventory().addItem(new ItemStack[] { schwert });
                                  p.getInventory().addItem(new ItemStack[] { brot });
                                  p.getInventory().addItem(new ItemStack[] { apfel });
                                  p.getInventory().addItem(new ItemStack[] { soup });
                                  p.getInventory().addItem(new ItemStack[] { soup });
                                  p.getInventory().addItem(new ItemStack[] { soup });
                                  p.getInventory().addItem(new ItemStack[] { soup });
                                  p.getInventory().addItem(new ItemStack[] { soup });
                                  p.getInventory().addItem(new ItemStack[] { soup });
                                  p.getInventory().addItem(new ItemStack[] { soup });
                                  p.getInventory().addItem(new ItemStack[] { soup });
                                  p.getInventory().addItem(new ItemStack[] { soup });
                                  p.getInventory().addItem(new ItemStack[] { soup });
                                  p.updateInventory();
                                  p.closeInventory();
                                  }
                                  }

        }
      } catch(Exception e1) {}
    }
}
