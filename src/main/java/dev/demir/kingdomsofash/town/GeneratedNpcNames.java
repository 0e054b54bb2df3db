/*
 * Converts NPC names stored in Turkish into English names, matching by position in paired arrays.
 * Each method returns the saved string unchanged unless it matches a stored form exactly.
 */
package dev.demir.kingdomsofash.town;

public final class GeneratedNpcNames {
    private static final String[] LEGACY_TUTORIAL = {
            "Muhafız Rolan", "Levazımcı Mira", "Büyü Ustası Arin", "Kaptan Selin"};
    private static final String[] LEGACY_CITIES = {"Külliman", "Demirhisar", "Ayazkule"};
    private static final String[] LEGACY_ROLES = {"Muhafızı", "Tüccarı", "Bilgesi", "Kaptanı"};
    private static final String[] LEGACY_RESIDENTS = {
            "Liman Sakini", "Pazar Esnafı", "Gezgin", "Çırak"};
    private static final String[] LEGACY_RAIDERS = {
            "Kül Yağmacısı", "Demir Kuşatmacısı", "Ayaz Akıncısı"};
    private static final String[] RAIDERS = {"Ash Raider", "Iron Besieger", "Frost Marauder"};

    public static final String[] TUTORIAL = {"Guard Rolan", "Quartermaster Mira", "Mage Arin", "Captain Selin"};
    public static final String[] ROLES = {"Guard", "Merchant", "Sage", "Captain"};
    public static final String[] RESIDENTS = {"Harbor Resident", "Market Trader", "Traveler", "Apprentice"};

    private GeneratedNpcNames() {
    }

    /**
     * Only the entry at index order is compared. For example, tutorial("Kaptan Selin", 3) gives
     * "Captain Selin", while the same name with order 0 comes back unchanged.
     */
    public static String tutorial(String saved, int order) {
        return order >= 0 && order < LEGACY_TUTORIAL.length && LEGACY_TUTORIAL[order].equals(saved)
                ? TUTORIAL[order] : saved;
    }

    /**
     * The city and role are joined with a space and rebuilt with the English city name. For
     * example, "Demirhisar Tüccarı" with city 1 gives "Ironhold Merchant".
     */
    public static String cityRole(String saved, int city) {
        if (city < 0 || city >= LEGACY_CITIES.length) return saved;
        for (int role = 0; role < LEGACY_ROLES.length; role++) {
            if ((LEGACY_CITIES[city] + " " + LEGACY_ROLES[role]).equals(saved)) {
                return CityLayout.NAMES[city] + " " + ROLES[role];
            }
        }
        return saved;
    }

    /**
     * A matching resident name is replaced by the entry at the same index in RESIDENTS.
     */
    public static String resident(String saved) {
        for (int i = 0; i < LEGACY_RESIDENTS.length; i++) {
            if (LEGACY_RESIDENTS[i].equals(saved)) return RESIDENTS[i];
        }
        return saved;
    }

    public static String training(String saved) {
        return "Eğitim Hedefi".equals(saved) ? "Training Dummy" : saved;
    }

    /**
     * Only waves 1 to 3 with the " • " separator are recognised. For example, "Ayaz Akıncısı • 2"
     * with city 2 gives "Frost Marauder • 2".
     */
    public static String battle(String saved, int city) {
        if (city < 0 || city >= LEGACY_RAIDERS.length) return saved;
        for (int wave = 1; wave <= 3; wave++) {
            if ((LEGACY_RAIDERS[city] + " • " + wave).equals(saved)) {
                return RAIDERS[city] + " • " + wave;
            }
        }
        return saved;
    }
}
