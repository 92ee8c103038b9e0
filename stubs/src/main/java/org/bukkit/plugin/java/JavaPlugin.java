// Stand-in for the Bukkit API: the base of a plug-in's main class. The stand-in server's loader
// hands it its server, class loader and data folder (plugins/<name>/) before onEnable.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
  private Server server;
  private ClassLoader loader;
  private File dataFolder;
  private FileConfiguration config;

  /** Called by the server's loader once, before onEnable. */
  public void init(Server server, ClassLoader loader, File dataFolder) {
    this.server = server;
    this.loader = loader;
    this.dataFolder = dataFolder;
  }

  public void onEnable() {
  }

  public Server getServer() {
    return server;
  }

  /** The command of that name that plugin.yml declares, or null. */
  public PluginCommand getCommand(String name) {
    return server.getPluginCommand(name);
  }

  /** Copies the jar's config.yml into the data folder unless one is there already. */
  public void saveDefaultConfig() {
    File file = new File(dataFolder, "config.yml");
    if (file.exists()) {
      return;
    }
    dataFolder.mkdirs();
    try (InputStream in = loader.getResourceAsStream("config.yml")) {
      Files.copy(in, file.toPath());
    } catch (IOException e) {
      throw new IllegalStateException("Could not save " + file, e);
    }
  }

  /** The data folder's config.yml, read on the first call. */
  public FileConfiguration getConfig() {
    if (config == null) {
      Map<?, ?> values = Collections.emptyMap();
      File file = new File(dataFolder, "config.yml");
      if (file.exists()) {
        try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
          Map<?, ?> read = new Yaml().load(in);
          values = read == null ? values : read;
        } catch (IOException e) {
          throw new IllegalStateException("Could not read " + file, e);
        }
      }
      config = new FileConfiguration(values);
    }
    return config;
  }
}
