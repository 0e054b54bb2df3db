/*
 * Checks that English command names run alongside the Turkish ones. The first test moves
 * pendingCity through a shortcut command, a /kul alias and /ash admin city. It then shows that a
 * non-operator cannot parse them. The second test builds a bare dispatcher, calls
 * EnglishCommands.install, and checks that a copied forward under /ash still reaches the original
 * target's children.
 */
package dev.demir.kingdomsofash;

import static com.mojang.brigadier.builder.LiteralArgumentBuilder.literal;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import org.junit.jupiter.api.Test;

class EnglishCommandsTest {
    @Test
    void englishAndTurkishNamesBothRun() {
        Session s = Session.start();
        s.run("/ironhold");
        assertEquals(1, s.profile().getInt("pendingCity"));
        s.run("/kul liman");
        assertEquals(0, s.profile().getInt("pendingCity"));
        s.run("/ash admin city frostspire");
        assertEquals(2, s.profile().getInt("pendingCity"));
        s.player().permissionLevel = 0;
        assertTrue(s.run("/ashharbor").contains("Unknown or incomplete command"));
    }

    @Test
    void copiesForwardRedirectsToTheOriginalTarget() throws CommandSyntaxException {
        var d = new CommandDispatcher<Object>();
        var target = d.register(literal("hedef").then(literal("durum").executes(c -> 7)));
        d.register(literal("kul").then(literal("git").forward(target, null, false)));
        EnglishCommands.install(d);
        // The copy under /ash keeps the forward to the target node, so "durum" resolves there and
        // returns the target's 7.
        assertEquals(7, d.execute("ash git durum", "op"));
        // "status" is not a child of the target, so after the redirect only the target's own
        // literal resolves.
        assertThrows(CommandSyntaxException.class, () -> d.execute("ash git status", "op"));
    }
}
