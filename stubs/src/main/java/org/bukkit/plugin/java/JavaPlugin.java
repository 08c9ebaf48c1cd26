// Stand-in for the Bukkit API: only the members that the StaffChat plug-ins and the stand-in server use.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private FileConfiguration config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    /** Copies the jar's config.yml to plugins/NAME/config.yml, only when that file is missing. */
    public void saveDefaultConfig() {
        File file = configFile();
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = resource("config.yml")) {
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Loads plugins/NAME/config.yml once; without that file every key is missing. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration();
            File file = configFile();
            try {
                if (file.exists()) {
                    config.load(file);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    private File configFile() {
        try (InputStream in = resource("plugin.yml")) {
            Map<String, Object> description = new Yaml().load(in);
            return new File(new File("plugins", (String) description.get("name")), "config.yml");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private InputStream resource(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }
}
