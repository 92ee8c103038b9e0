// Stand-in for the Bukkit API: a command declared in a plug-in's plugin.yml.
package org.bukkit.command;

public class PluginCommand extends Command {
  private CommandExecutor executor;

  public PluginCommand(String name) {
    super(name);
  }

  public void setExecutor(CommandExecutor executor) {
    this.executor = executor;
  }

  public CommandExecutor getExecutor() {
    return executor;
  }

  /** Hands the command to its executor; false when it has none or the executor says so. */
  public boolean execute(CommandSender sender, String label, String[] args) {
    return executor != null && executor.onCommand(sender, this, label, args);
  }
}
