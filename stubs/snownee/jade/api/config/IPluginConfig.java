// Replacement for the Jade API (own code, written from the mod's calls): the plugin options (the mod reads none).
package snownee.jade.api.config;

public interface IPluginConfig {}
