// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    AIR, WOOD_PLATE, STONE_PLATE, DIAMOND_BLOCK, EMERALD_BLOCK, GOLD_BLOCK
}
