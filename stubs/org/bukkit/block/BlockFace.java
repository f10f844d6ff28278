// Stand-in for Bukkit's BlockFace.
package org.bukkit.block;

public enum BlockFace {
    DOWN(-1);

    public final int dy;

    BlockFace(int dy) { this.dy = dy; }
}
