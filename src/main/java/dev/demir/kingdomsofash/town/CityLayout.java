/*
 * Holds parallel tables for the three cities (id, display name, X and Z), which all share the same
 * index.
 */
package dev.demir.kingdomsofash.town;

public final class CityLayout {
    public static final String[] IDS = {"kulliman", "demirhisar", "ayazkule"};
    public static final String[] NAMES = {"Ash Harbor", "Ironhold", "Frostspire"};
    public static final int[] X = {0, 2000, 1000};
    public static final int[] Z = {0, 0, 1732};

    private CityLayout() {
    }

    /**
     * Returns -1 for an unknown id or for null.
     */
    public static int index(String city) {
        for (int i = 0; i < IDS.length; i++) {
            if (IDS[i].equals(city)) return i;
        }
        return -1;
    }
}
