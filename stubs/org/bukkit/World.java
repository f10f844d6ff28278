// Stand-in for a world: block types by position; prints effects and sounds.
package org.bukkit;

import java.util.*;

public class World {
    public final Map<String, Material> types = new HashMap<>();

    public void playEffect(Location location, Effect effect, int data) {
        System.out.println("Effect " + effect + " at " + location + " data " + data);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("Sound " + sound + " at " + location + " volume " + volume + " pitch " + pitch);
    }
}
