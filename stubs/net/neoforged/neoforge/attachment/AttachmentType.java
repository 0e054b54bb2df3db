// Stand-in for NeoForge 21.1 (the loader): net.neoforged.neoforge.attachment.AttachmentType.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;

/** Data attached to entities: its default maker, its codec (saved when set) and whether it survives death. */
public final class AttachmentType<T> {
    private final Builder<T> spec;

    private AttachmentType(Builder<T> spec) { this.spec = spec; }

    public static <T> Builder<T> builder(Supplier<T> defaults) { return new Builder<>(defaults); }

    /** Internal: a fresh default value. */
    public T createDefault() { return spec.defaults.get(); }

    /** Internal: whether PlayerList.respawn copies it. */
    public boolean copyOnDeath() { return spec.copyOnDeath; }

    /** Internal: the codec it is saved with, or null. */
    public Codec<T> codec() { return spec.codec; }

    public static final class Builder<T> {
        private final Supplier<T> defaults;
        private Codec<T> codec;
        private boolean copyOnDeath;

        private Builder(Supplier<T> defaults) { this.defaults = defaults; }

        public Builder<T> serialize(Codec<T> codec) { this.codec = codec; return this; }

        public Builder<T> copyOnDeath() { copyOnDeath = true; return this; }

        public AttachmentType<T> build() { return new AttachmentType<>(this); }
    }
}
