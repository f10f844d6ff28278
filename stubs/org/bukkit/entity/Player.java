// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.Collection;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
    private final String name;
    private final Collection<String> permissions;
    private Vector velocity = new Vector();
    private float fallDistance;

    public Player(String name, Collection<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() { return name; }
    public String getDisplayName() { return name; }
    /**
     * Only names listed at creation count; Bukkit also grants ops and default permissions.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public Vector getVelocity() { return velocity; }
    public void setVelocity(Vector velocity) { this.velocity = velocity; }
    public float getFallDistance() { return fallDistance; }
    public void setFallDistance(float fallDistance) { this.fallDistance = fallDistance; }

    @Override
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
