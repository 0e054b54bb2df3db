package dev.demir.kingdomsofash.town;

import dev.demir.kingdomsofash.Session;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

class TutorialTest {
    @Test
    void explore() {
        long t = System.currentTimeMillis();
        Session s = Session.built();
        System.out.println("built in " + (System.currentTimeMillis() - t));
        System.out.println(s.profile());
        System.out.println(s.view());
        System.out.println(s.goTo(TownService.NPC[1]));
        System.out.println(s.run("interact Quartermaster Mira", "tick 10", "screen"));
        System.out.println(s.goTo(TownService.NPC[0]));
        System.out.println(s.run("interact Guard Rolan", "screen", "key ESCAPE", "tick 10"));
        System.out.println(s.goTo(TownService.NPC[1]));
        System.out.println(s.run("interact Quartermaster Mira", "key ESCAPE", "tick 10"));
        s.goTo(TownBlueprint.FOUNTAIN);
        for (int i = 0; i < 36; i++) if (s.player().getInventory().getItem(i).is(net.minecraft.world.item.Items.POTION)) System.out.println("potion at " + i);
        System.out.println(s.run("entities"));
        System.out.println(s.view());
        t = System.currentTimeMillis();
        System.out.println(s.run("/ash admin city ironhold", "tick 200"));
        System.out.println("ironhold in " + (System.currentTimeMillis() - t)+ " " + s.profile());
    }
}
