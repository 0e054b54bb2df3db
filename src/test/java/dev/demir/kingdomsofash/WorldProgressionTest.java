/*
 * Checks world gates and rewards. Travel to the Nether is cancelled, and a player who respawns
 * there is returned to the overworld on the next tick. A respawn point in either closed dimension
 * is reset to the overworld. The shulker and elytra rewards are refused until the profile's
 * sealBossKills value and the server's closed value allow them; each is granted once, and the
 * elytra also needs a free inventory slot. The last test checks the readiness predicates directly.
 */
package dev.demir.kingdomsofash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.demir.kingdomsofash.seals.SealState;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class WorldProgressionTest {
    @Test
    void closedDimensionsSendPlayersBack() {
        Session s = Session.start();
        String out = s.run("travel the_nether");
        assertTrue(out.contains("travel to minecraft:the_nether was cancelled"));
        assertTrue(out.contains("The Nether and End are closed."));
        s.player().setRespawnPosition(Level.NETHER, BlockPos.ZERO, 0, true, false);
        assertTrue(s.run("die", "respawn").contains("respawned in minecraft:the_nether"));
        assertTrue(s.run("tick").contains("This dimension is closed. You have returned to the Overworld."));
        assertEquals(Level.OVERWORLD, s.player().level().dimension());
        // Returning the player also moves the respawn point back to the overworld.
        assertEquals(Level.OVERWORLD, s.player().getRespawnDimension());
        s.player().setRespawnPosition(Level.END, BlockPos.ZERO, 0, true, false);
        s.run("tick");
        // A respawn point set in the End is reset on the next tick as well.
        assertEquals(Level.OVERWORLD, s.player().getRespawnDimension());
    }

    @Test
    void rewardsAreGrantedOnceWhenReady() {
        Session s = Session.start();
        assertTrue(s.run("/ash reward shulker").contains("Shulker box: defeat both bosses"));
        s.profile().putInt("sealBossKills", 0b1100);
        SealState.get(s.game.server).closed = 2;
        assertTrue(s.run("/ash reward shulker").contains("Traveler's Chest complete"));
        // A second claim is refused and the count stays at 1, so the reward is handed out only
        // once.
        assertTrue(s.run("/ash reward shulker").contains("already claimed"));
        assertEquals(1, s.count(Items.SHULKER_BOX));
        s.profile().putInt("sealBossKills", 0x3F);
        SealState.get(s.game.server).closed = 7;
        var inv = s.player().getInventory();
        // Filling every empty slot of the 36 main slots leaves no room for the elytra.
        for (int i = 0; i < 36; i++) if (inv.getItem(i).isEmpty()) inv.setItem(i, new ItemStack(Items.COBBLESTONE));
        assertTrue(s.run("/ash reward elytra").contains("Make room in your inventory"));
        // Freeing slot 35 leaves exactly one space, which is enough.
        inv.setItem(35, ItemStack.EMPTY);
        assertTrue(s.run("/ash reward elytra").contains("Heir to the Skies complete"));
        assertEquals(1, s.count(Items.ELYTRA));
    }

    @Test
    void readinessNeedsTheSameCitysBossesAndSeal() {
        assertTrue(WorldProgression.shulkerReady(0b110000, 4));
        // The kill value that earned the shulker with closed 2 fails with closed 1, so readiness
        // depends on both values together.
        assertFalse(WorldProgression.shulkerReady(0b1100, 1));
        assertFalse(WorldProgression.shulkerReady(0b0100, 2));
        // 0x3F with closed 7 earned the elytra above but fails with closed 3, and 0x1F fails even
        // with 7.
        assertFalse(WorldProgression.elytraReady(0x3F, 3));
        assertFalse(WorldProgression.elytraReady(0x1F, 7));
    }
}
