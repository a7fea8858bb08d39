// Stand-in for Minecraft 1.21.1's ResourceType (net.minecraft.resource.ResourceType, intermediary
// class_3264): server data (field_14190), by pack folder.
package net.minecraft;

public enum class_3264 {
    field_14190("data");

    private final String directory;

    class_3264(String directory) {
        this.directory = directory;
    }

    public String getDirectory() { return directory; }
}
