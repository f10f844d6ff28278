// Stand-in for Bukkit's EntityDamageEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
    private final Player entity;

    public EntityDamageEvent(Player entity) { this.entity = entity; }

    /**
     * Typed Player, not Bukkit's Entity.
     */
    public Player getEntity() { return entity; }
}
