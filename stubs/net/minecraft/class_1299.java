// Stand-in for Minecraft 1.21.1's EntityType (net.minecraft.entity.EntityType, intermediary
// class_1299): a kind of entity, known by its id in the entity type registry.
package net.minecraft;

public class class_1299<T extends class_1297> {
    @Override
    public String toString() { return String.valueOf(class_7923.field_41177.method_10221(this)); }
}
