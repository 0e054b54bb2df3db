package dev.demir.kingdomsofash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AdminCommandsTest {
    @Test
    void goldAndStatusThroughBothRoots() {
        Session s = Session.start();
        assertTrue(s.run("/ash admin gold @s 250").contains("gold = 250 (1 players)"));
        assertTrue(s.run("/ash admin status @s").contains("Gold: 250"));
        assertTrue(s.run("/kul admin durum @s").contains("Gold: 250"));
        assertTrue(s.run("/ash admin gold @s 2000000").contains("Integer must not be more than 1000000, found 2000000"));
        assertEquals(250, s.profile().getInt("gold"));
    }
}
