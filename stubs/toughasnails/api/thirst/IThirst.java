// Stand-in for Tough As Nails (its API): toughasnails.api.thirst.IThirst.
package toughasnails.api.thirst;

/** One player's thirst (0..20, starts full), hydration and exhaustion. */
public final class IThirst {
    private int thirst = 20;
    private float hydration, exhaustion;

    public int getThirst() { return thirst; }

    public void setThirst(int thirst) { this.thirst = Math.clamp(thirst, 0, 20); }

    public void setHydration(float hydration) { this.hydration = hydration; }

    public void setExhaustion(float exhaustion) { this.exhaustion = exhaustion; }
}
