// Stand-in for the Bukkit API: the values of a plug-in's config.yml.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
  private final Map<?, ?> values;

  public FileConfiguration(Map<?, ?> values) {
    this.values = values;
  }

  public String getString(String path) {
    Object value = values.get(path);
    return value == null ? null : value.toString();
  }
}
