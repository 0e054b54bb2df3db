/*
 * Holds four parallel tables for six boss objectives: entity id, relic item id, display name and
 * relic name. Index i belongs to city i / 2. The methods answer bitmask questions over these
 * tables. Callers keep kills and offerings as int bitmasks with bit i per objective, and closed
 * cities with bit c per city.
 */
package dev.demir.kingdomsofash.seals;

public final class BossObjectives {
    public static final String[] ENTITIES = {
            "mowziesmobs:umvuthi", "iceandfire:fire_dragon",
            "mowziesmobs:ferrous_wroughtnaut", "iceandfire:lightning_dragon",
            "mowziesmobs:frostmaw", "iceandfire:ice_dragon"
    };
    public static final String[] ITEMS = {
            "mowziesmobs:sol_visage", "iceandfire:fire_dragon_heart",
            "mowziesmobs:wrought_helmet", "iceandfire:lightning_dragon_heart",
            "mowziesmobs:ice_crystal", "iceandfire:ice_dragon_heart"
    };
    public static final String[] NAMES = {
            "Umvuthi • Sun God", "Fire Dragon", "Ferrous Wroughtnaut", "Lightning Dragon",
            "Frostmaw", "Ice Dragon"
    };
    public static final String[] RELICS = {
            "Sol Visage", "Fire Dragon Heart", "Wrought Helm",
            "Lightning Dragon Heart", "Ice Crystal", "Ice Dragon Heart"
    };

    /**
     * Scans the table in order and returns the position of an entity id, or -1 when it is not a
     * listed boss.
     */
    public static int index(String entity) {
        for (int i = 0; i < ENTITIES.length; i++) if (ENTITIES[i].equals(entity)) return i;
        return -1;
    }

    /**
     * Returns the objective slot the item fills, or -1. Only the city's two slots can match, and
     * only when that boss's kill bit is set, its offering bit is clear and the city is still open.
     * For city 1, an item equal to ITEMS[3], kills bit 3 set and applied bit 3 clear, the result
     * is 3.
     */
    public static int offering(int city, String item, int kills, int applied, int closed) {
        if (city < 0 || city > 2 || (closed & (1 << city)) != 0) return -1;
        for (int i = city * 2; i < city * 2 + 2; i++)
            if (ITEMS[i].equals(item) && (kills & (1 << i)) != 0 && (applied & (1 << i)) == 0) return i;
        return -1;
    }

    /**
     * True once both offering bits of the city are set; for city 2 the mask is 3 << 4 = 0b110000.
     */
    public static boolean complete(int city, int applied) {
        return city >= 0 && city < 3 && (applied & (3 << (city * 2))) == (3 << (city * 2));
    }
}
