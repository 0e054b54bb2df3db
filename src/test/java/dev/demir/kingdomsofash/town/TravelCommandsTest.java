/*
 * Checks city travel commands and their permissions. Each trip runs a command, waits for the town
 * and compares the arrival point with the city origin offset by the blueprint start. Non-operators
 * get unknown-command replies for city commands, and a failed search is cleared only by the retry
 * command.
 */
package dev.demir.kingdomsofash.town;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.demir.kingdomsofash.Session;

import org.junit.jupiter.api.Test;

class TravelCommandsTest {
    @Test
    void travelCommandsReachEachCity() {
        Session s = Session.built();
        // Each entry is a command, a space and the expected city index; aliases and admin forms
        // are mixed so that every city is reached by several spellings.
        String[] trips = {"/ironhold 1", "/kul admin sehir ayazkule 2", "/ash harbor 0", "/ash admin city frostspire 2",
                "/kul liman 0", "/demirhisar 1", "/ashharbor 0", "/frostspire 2", "/kulliman 0",
                "/ash admin city ironhold 1", "/kul admin sehir kulliman 0", "/ayazkule 2",
                "/kul admin sehir demirhisar 1", "/ash admin city ashharbor 0"};
        for (String trip : trips) {
            // The last character is the city digit, and substring drops it and the space before
            // it.
            int city = trip.charAt(trip.length() - 1) - '0';
            assertTrue(arrive(s, trip.substring(0, trip.length() - 2)).contains("Welcome to the harbor of " + CityLayout.NAMES[city]), trip);
            assertEquals(TownState.get(s.game.server).origin(city).offset(TownBlueprint.START), s.player().blockPosition(), trip);
        }
    }

    @Test
    void cityCommandsNeedAnOperator() {
        Session s = Session.start();
        // At permission level 0 the city commands are unknown and pendingCity stays 0, while /ash
        // harbor is still available.
        s.player().permissionLevel = 0;
        for (String command : new String[] {"/ironhold", "/ayazkule", "/ash admin city frostspire"})
            assertTrue(s.run(command).contains("Unknown"), command);
        assertEquals(0, s.profile().getInt("pendingCity"));
        assertFalse(s.run("/ash harbor").contains("Unknown"));
    }

    @Test
    void retryRestartsAFailedSearch() {
        Session s = Session.start();
        // With failed set, /ash harbor only suggests a retry and does not put the player into
        // waiting.
        TownState.get(s.game.server).failed = true;
        assertTrue(s.run("tick", "key ESCAPE", "/ash harbor").contains("Try /ash admin city retry"));
        assertFalse(TownService.waiting(s.player()));
        assertTrue(arrive(s, "/ash admin city retry").contains("Welcome to the harbor of Ash Harbor."));
        int search = TownState.get(s.game.server).search;
        // A second retry after the town is built must leave the search counter unchanged.
        s.run("/ash admin city retry");
        assertEquals(search, TownState.get(s.game.server).search);
    }

    private static String arrive(Session s, String command) {
        // The welcome message can show up in the command output, the wait or the final tick, so
        // all three are joined.
        return s.run(command) + s.awaitTown() + s.run("tick");
    }
}
