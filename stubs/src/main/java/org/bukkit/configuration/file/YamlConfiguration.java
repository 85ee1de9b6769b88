// Stand-in for the Bukkit API's YAML configuration: loaded through snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** A missing or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration cfg = new YamlConfiguration();
		if(file.exists()) {
			try(Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				Object data = new Yaml().load(in);
				if(data instanceof Map<?, ?> values) {
					values.forEach((k, v) -> cfg.map.put(String.valueOf(k), v));
				}
			}catch(Exception e) {
				Logger.getLogger("YamlConfiguration").log(Level.SEVERE, "Cannot load " + file, e);
			}
		}
		return cfg;
	}
}
