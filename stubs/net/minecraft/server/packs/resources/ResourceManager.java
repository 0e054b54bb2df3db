// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.server.packs.resources.ResourceManager; finds
// assets/<namespace>/<path> on the classpath (the mod's resources).
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    public Optional<Resource> getResource(ResourceLocation id) {
        URL url = getClass().getResource("/assets/" + id.getNamespace() + "/" + id.getPath());
        return Optional.ofNullable(url).map(Resource::new);
    }
}
