// Stand-in for Forge 47's RegisterCapabilitiesEvent (mod bus).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    /**
     * Does nothing here, unlike Forge, which registers the capability.
     */
    public <T> void register(Class<T> type) { }
}
