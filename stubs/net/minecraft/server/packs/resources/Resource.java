// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.server.packs.resources.Resource, a file in the resources.
package net.minecraft.server.packs.resources;

import java.net.URL;

public class Resource {
    private final URL url;

    Resource(URL url) {
        this.url = url;
    }
}
