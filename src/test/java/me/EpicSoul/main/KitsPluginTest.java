/*
 * Loads the plug-in into a fresh Server from the stubs before each test and drives it with console
 * lines (join, cmd, click, health, kill, respawn), then checks inventories, open menus and the
 * printed output. start builds that server and loads the plug-in through the test class loader,
 * whose plugin.yml must name the main class, or load throws. run clears the captured bytes first,
 * so each call returns only its own output. A join replaces any player of that name, so a rejoined
 * name starts with an empty inventory. The cases cover the /kits menu, kit clicks and their
 * permissions, the kill reward and the respawn kit.
 */
package me.EpicSoul.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import Events.KitsMenu;

/** Loads the plug-in the way the stand-in server loads a jar, then drives it through console lines. */
class KitsPluginTest {
  /**
   * Title the menu inventory must carry; tests compare it with getName of the player's open
   * inventory to tell whether the menu is still open.
   */
  static final String TITLE = "§8[§e§lRang-Kits§r§8]";
  /**
   * Raw menu slot of the icon for each level, indexed by level: level 0 sits in slot 1, level 7 in
   * slot 26.
   */
  static final int[] ICON_SLOTS = { 1, 4, 7, 11, 15, 18, 22, 26 };

  /**
   * A new empty folder for each test acts as plugins/, so the default config written into
   * plugins/Kits/ never carries over between tests.
   */
  @TempDir
  File plugins;
  /**
   * Collects everything the server, the console and every player print, in order.
   */
  final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
  Server server;

  /**
   * Runs before each test, and the first test calls it again by hand. main.world is static, so
   * each load overwrites it with the world read from the config then on disk.
   */
  @BeforeEach
  void start() throws Exception {
    server = new Server(new PrintStream(bytes, true, "UTF-8"));
    server.load(getClass().getClassLoader(), plugins);
  }

  /**
   * The returned text also starts with the server's "Ready. Verbs: ..." line. A bad line is
   * printed as an error instead of being thrown, so it only fails a test through the assertions
   * that follow.
   */
  String run(String... lines) throws Exception {
    bytes.reset();
    server.run(new StringReader(String.join("\n", lines)));
    return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
  }

  /**
   * Lists the toString of each filled slot in slot order, so list positions follow slot positions.
   * The respawn tests expect the armour read through getHelmet and the like to be absent from this
   * list.
   */
  List<String> storage(String name) {
    List<String> items = new ArrayList<>();
    PlayerInventory inventory = server.getPlayer(name).getInventory();
    for (int i = 0; i < inventory.getSize(); i++) {
      if (inventory.getItem(i) != null) {
        items.add(inventory.getItem(i).toString());
      }
    }
    return items;
  }

  /**
   * Display name as ItemStack.toString prints it, quotes included: lv(3) gives "\"§8[§7Lv.3
   * Kit§8]\"".
   */
  static String lv(int level) {
    return "\"§8[§7Lv." + level + " Kit§8]\"";
  }

  // Start

  @Test
  void startRegistersTheKitsMenuAndReadsTheWorldFromTheDataFolder() throws Exception {
    File config = new File(plugins, "Kits/config.yml");
    assertTrue(config.exists());
    assertEquals("world", main.world);
    assertInstanceOf(KitsMenu.class, server.getPluginCommand("kits").getExecutor());

    // Rewrites the copied config and restarts, so the plug-in reads "Arena". Alex joins "arena"
    // and still gets the menu, while Bob in "world" gets none, so the world check ignores case.
    Files.write(config.toPath(), "world: Arena\n".getBytes(StandardCharsets.UTF_8));
    start();
    assertEquals("Arena", main.world);
    run("join Alex arena", "join Bob world", "cmd Alex kits", "cmd Bob kits");
    assertEquals(TITLE, server.getPlayer("Alex").getOpenInventory().getName());
    assertNull(server.getPlayer("Bob").getOpenInventory());
  }

  // /kits

  @Test
  void kitsOpensTheMenuOfEightIconsAndNineteenPanes() throws Exception {
    // The leading slash is stripped by Server.command, and the world name "WORLD" still matches
    // the default "world".
    run("join Alex WORLD", "cmd Alex /kits");
    Inventory menu = server.getPlayer("Alex").getOpenInventory();
    assertEquals(TITLE, menu.getName());
    assertEquals(27, menu.getSize());
    List<String> icons = new ArrayList<>();
    int panes = 0;
    // Every one of the 27 slots must be filled: 19 glass panes plus 8 named icons, one per level,
    // in slot order.
    for (int i = 0; i < 27; i++) {
      ItemStack item = menu.getItem(i);
      if (item.getType() == org.bukkit.Material.STAINED_GLASS_PANE) {
        panes++;
      } else {
        icons.add(i + " " + item.getItemMeta().getDisplayName());
      }
    }
    assertEquals(19, panes);
    List<String> expected = new ArrayList<>();
    for (int level = 0; level < 8; level++) {
      expected.add(ICON_SLOTS[level] + " §8[§7Lv." + level + " Kit§8]");
    }
    assertEquals(expected, icons);
  }

  @Test
  void kitsOpensNothingForTheConsoleOrInAnotherWorld() throws Exception {
    // The console gets a refusal line. Eve in the nether gets no line at all, since her own join
    // line prints without the "[Eve]" prefix.
    String out = run("join Eve nether", "cmd console kits", "cmd Eve kits");
    assertTrue(out.contains("[console] Du bist kein Spieler\n"));
    assertFalse(out.contains("opened inventory"));
    assertFalse(out.contains("[Eve]"));
  }

  // Kit click

  @Test
  void clickingTheLevelZeroIconHandsOutItsKitAndClosesTheMenu() throws Exception {
    // Level 0 needs no permission, because Alex joined with none.
    String out = run("join Alex world", "cmd Alex kits", "click Alex 1");
    assertEquals(List.of("LEATHER_HELMET x1 " + lv(0), "LEATHER_CHESTPLATE x1 " + lv(0),
        "LEATHER_LEGGINGS x1 " + lv(0), "LEATHER_BOOTS x1 " + lv(0), "STONE_SWORD x1 " + lv(0),
        "BOW x1 " + lv(0), "ARROW x16 " + lv(0), "BREAD x16 " + lv(0), "GOLDEN_APPLE x6 " + lv(0)),
        storage("Alex"));
    // The plug-in updates the inventory and closes the menu while it handles the click; the server
    // prints "click cancelled" only after the event returns.
    assertTrue(out.contains("[Alex] inventory updated\n[Alex] closed inventory " + TITLE + "\nclick cancelled\n"));
    assertNull(server.getPlayer("Alex").getOpenInventory());
  }

  @Test
  void levelSevenGivesTenSoupsAndNoBowAndLevelSixThreeSoups() throws Exception {
    // Max holds only kitpvp.lv7 and clicks its icon in slot 26; Sam holds only kitpvp.lv6 and
    // clicks slot 22.
    run("join Max world kitpvp.lv7", "cmd Max kits", "click Max 26",
        "join Sam world kitpvp.lv6", "cmd Sam kits", "click Sam 22");
    List<String> seven = new ArrayList<>(List.of(
        "CHAINMAIL_HELMET x1 " + lv(7) + " {PROTECTION_ENVIRONMENTAL=3}",
        "DIAMOND_CHESTPLATE x1 " + lv(7) + " {PROTECTION_ENVIRONMENTAL=4}",
        "CHAINMAIL_LEGGINGS x1 " + lv(7) + " {PROTECTION_ENVIRONMENTAL=3}",
        "CHAINMAIL_BOOTS x1 " + lv(7) + " {PROTECTION_ENVIRONMENTAL=3}",
        "IRON_SWORD x1 " + lv(7) + " {DAMAGE_ALL=2, FIRE_ASPECT=2, KNOCKBACK=2, DURABILITY=3}",
        "BREAD x32 " + lv(7), "GOLDEN_APPLE x64 " + lv(7)));
    // MUSHROOM_SOUP stacks to 1, so addItem puts each of the ten soups in a slot of its own, after
    // the other seven items.
    for (int i = 0; i < 10; i++) {
      seven.add("MUSHROOM_SOUP x1 " + lv(7));
    }
    assertEquals(seven, storage("Max"));

    List<String> six = storage("Sam");
    // Twelve items: nine kit items plus three soups. The bow is the sixth item, at index 5.
    assertEquals(12, six.size());
    assertEquals("BOW x1 " + lv(6) + " {ARROW_DAMAGE=3, DURABILITY=3, ARROW_FIRE=1}", six.get(5));
    assertEquals(3, six.stream().filter(s -> s.startsWith("MUSHROOM_SOUP x1")).count());
  }

  @Test
  void eachHigherKitNeedsItsOwnPermission() throws Exception {
    // For each level from 1 to 7, Own holds only that level's permission and Others holds the
    // other six. lines.set appends them one by one to the second join line.
    for (int level = 1; level < 8; level++) {
      List<String> lines = new ArrayList<>();
      lines.add("join Own world kitpvp.lv" + level);
      lines.add("join Others world");
      for (int other = 1; other < 8; other++) {
        if (other != level) {
          lines.set(1, lines.get(1) + " kitpvp.lv" + other);
        }
      }
      lines.addAll(List.of("cmd Own kits", "click Own " + ICON_SLOTS[level],
          "cmd Others kits", "click Others " + ICON_SLOTS[level]));
      String out = run(lines.toArray(new String[0]));

      // Both players are rejoined in each round, so their inventories start empty. The first item
      // stored must carry that level's name.
      assertTrue(storage("Own").get(0).contains(lv(level)), "level " + level);
      assertTrue(storage("Others").isEmpty(), "level " + level);
      // Without the permission nothing is given and the menu stays open, yet the click is still
      // cancelled.
      assertEquals(TITLE, server.getPlayer("Others").getOpenInventory().getName());
      assertTrue(out.endsWith("click cancelled\n"), "level " + level);
    }
  }

  @Test
  void aPaneClosesTheMenuAndGivesNothing() throws Exception {
    // Slot 13 holds a pane, so even with kitpvp.lv1 the click only closes the menu.
    String out = run("join Alex world kitpvp.lv1", "cmd Alex kits", "click Alex 13");
    assertTrue(storage("Alex").isEmpty());
    assertNull(server.getPlayer("Alex").getOpenInventory());
    assertTrue(out.contains("click cancelled"));
  }

  @Test
  void aKitItemInTheOwnInventoryBelowTheMenuPicksNoKit() throws Exception {
    run("join Max world kitpvp.lv2", "cmd Max kits", "click Max 7", "cmd Max kits");
    // Raw slot 31 is 27 + 4, slot 4 of Max's own inventory, which holds the Lv.2 stone sword. The
    // test expects that item to give no second kit, leave the 9 items alone and keep the menu
    // open.
    String out = run("click Max 31");
    assertTrue(storage("Max").get(4).startsWith("STONE_SWORD x1 " + lv(2)));
    assertEquals(9, storage("Max").size());
    assertEquals(TITLE, server.getPlayer("Max").getOpenInventory().getName());
    assertTrue(out.endsWith("click cancelled\n"));
  }

  @Test
  void clicksOutsideTheWorldOrInAnotherChestAreLeftAlone() throws Exception {
    run("join Eve nether", "join Alex world");
    // The menu title alone is not enough: Eve opens a menu with the same title outside the world,
    // and Alex opens another chest inside it. Neither click may be cancelled or hand out items.
    Inventory menu = Bukkit.createInventory(null, 27, TITLE);
    menu.setItem(1, new ItemStack(org.bukkit.Material.LEATHER_CHESTPLATE));
    server.getPlayer("Eve").openInventory(menu);
    Inventory chest = Bukkit.createInventory(null, 27, "Chest");
    chest.setItem(1, new ItemStack(org.bukkit.Material.LEATHER_CHESTPLATE));
    server.getPlayer("Alex").openInventory(chest);

    String out = run("click Eve 1", "click Alex 1");
    assertFalse(out.contains("click cancelled"));
    assertTrue(storage("Eve").isEmpty());
    assertTrue(storage("Alex").isEmpty());
  }

  // Kill reward

  @Test
  void aKillerInTheWorldGetsAnEmeraldMessagesAndFullHealth() throws Exception {
    // "kill Alex Bob" makes Alex the victim and Bob the killer. Bob, at 5 health, gets one emerald
    // and is healed to 20.
    String out = run("join Alex world", "join Bob world", "health Bob 5", "kill Alex Bob");
    assertEquals(List.of("EMERALD x1 \"§a§lEmerald\""), storage("Bob"));
    assertEquals(20.0D, server.getPlayer("Bob").getHealth());
    assertTrue(out.contains("[Bob] " + main.pr + "§7Du hast Alex §7getötet.\n"
        + "[Bob] " + main.pr + "§7Du hast ein KillEmerald erhalten.\n"
        + "[Alex] " + main.pr + "§7Du wurdest von Bob §7getötet.\n"
        + "[console]  \n"));
    assertFalse(out.contains("slain"));
  }

  @Test
  void deathsWithoutAKillerOrInAnotherWorldOnlyBlankTheMessage() throws Exception {
    // Alex dies with no killer inside the world, and Eve is killed by Bob outside it. Bob stays at
    // 5 health with no emerald, and the message is still blanked.
    String out = run("join Alex world", "join Eve nether", "join Bob nether", "health Bob 5",
        "kill Alex", "kill Eve Bob");
    assertTrue(storage("Bob").isEmpty());
    assertEquals(5.0D, server.getPlayer("Bob").getHealth());
    assertFalse(out.contains(main.pr));
    assertFalse(out.contains(" died"));
    assertFalse(out.contains("slain"));
    assertTrue(out.contains("[console]  \n"));
  }

  // Respawn kit

  static final String START = "\"§5§k||§r§n§c%s§r§5§k||\"";

  /**
   * For example startKit("BOW x1", "Bogen", "") puts "Bogen" into START, quoted, after the type
   * and amount. A non-empty enchants string is appended unchanged.
   */
  static String startKit(String type, String name, String enchants) {
    return type + " " + String.format(START, name) + enchants;
  }

  @Test
  void respawnClearsTheInventoryAndGivesTheStartKit() throws Exception {
    // Alex first takes the 9-item level 0 kit. After the respawn only the 5 start items remain,
    // with the armour in the armour slots, so the inventory must be cleared before the start kit
    // is given.
    String out = run("join Alex world", "cmd Alex kits", "click Alex 1", "respawn Alex");
    PlayerInventory inventory = server.getPlayer("Alex").getInventory();
    assertEquals(startKit("LEATHER_HELMET x1", "Helm", ""), inventory.getHelmet().toString());
    assertEquals(startKit("LEATHER_CHESTPLATE x1", "Brustplatte", ""), inventory.getChestplate().toString());
    assertEquals(startKit("LEATHER_LEGGINGS x1", "Hose", ""), inventory.getLeggings().toString());
    assertEquals(startKit("LEATHER_BOOTS x1", "Schuhe", ""), inventory.getBoots().toString());
    assertEquals(List.of(startKit("STONE_SWORD x1", "Schwert", ""), startKit("BOW x1", "Bogen", ""),
        startKit("ARROW x16", "Pfeil", ""), startKit("BREAD x16", "Brot", ""), startKit("GOLDEN_APPLE x6", "GoldApfel", "")),
        storage("Alex"));
    assertTrue(out.endsWith("[Alex] inventory updated\n"));
  }

  @Test
  void rankedPlayersGetTheEnchantedStartKitAndOtherWorldsNothing() throws Exception {
    // kitpvp.rang adds enchantments to the armour, sword and bow; arrows, bread and apples stay
    // plain. Eve, outside the world, is given nothing on respawn.
    run("join Rang world kitpvp.rang", "join Eve nether", "respawn Rang", "respawn Eve");
    PlayerInventory inventory = server.getPlayer("Rang").getInventory();
    for (ItemStack armour : new ItemStack[] { inventory.getHelmet(), inventory.getChestplate(),
        inventory.getLeggings(), inventory.getBoots() }) {
      assertTrue(armour.toString().endsWith(" {PROTECTION_ENVIRONMENTAL=2}"), armour.toString());
    }
    assertEquals(List.of(startKit("STONE_SWORD x1", "Schwert", " {DAMAGE_ALL=1, DURABILITY=1}"),
        startKit("BOW x1", "Bogen", " {DURABILITY=1}"), startKit("ARROW x16", "Pfeil", ""),
        startKit("BREAD x16", "Brot", ""), startKit("GOLDEN_APPLE x6", "GoldApfel", "")), storage("Rang"));

    Player eve = server.getPlayer("Eve");
    assertTrue(storage("Eve").isEmpty());
    assertNull(eve.getInventory().getHelmet());
  }
}
