// Replacement for the Jade API (own code, written from the mod's calls): a plugin; the host runs both steps.
package snownee.jade.api;

public interface IWailaPlugin {
    default void register(IWailaCommonRegistration registration) {}

    default void registerClient(IWailaClientRegistration registration) {}
}
