// Stand-in for Bukkit's Block: here a block is its location.
package org.bukkit.block;

import org.bukkit.*;

public class Block extends Location {
    public Block(World world, int x, int y, int z) { super(world, x, y, z); }

    public Block getRelative(BlockFace face) { return new Block(world, x, y + face.dy, z); }
    public Material getType() { return world.types.getOrDefault(toString(), Material.AIR); }
    public World getWorld() { return world; }
    public Location getLocation() { return this; }
}
