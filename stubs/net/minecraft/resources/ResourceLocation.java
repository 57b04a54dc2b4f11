// Stand-in for Minecraft.
package net.minecraft.resources;

/**
 * Unlike Minecraft, the constructor accepts invalid characters without throwing.
 */
public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation m_135820_(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 1 ? "minecraft" : id.substring(0, colon), path = id.substring(colon + 1);
        return namespace.matches("[a-z0-9_.-]*") && path.matches("[a-z0-9_./-]*") ? new ResourceLocation(namespace, path) : null;
    }

    public String m_135815_() { return path; }
    @Override public String toString() { return namespace + ":" + path; }
}
