/*
 * Marks the mod's entry class with the id cantheyseeme so the loader constructs it.
 */
package net.mcreator.cantheyseeme;

import net.neoforged.fml.common.Mod;

@Mod(CanTheySeeMeMod.MODID)
public class CanTheySeeMeMod {
    public static final String MODID = "cantheyseeme";
}
