// Stand-in for Fabric API's FabricDataGenerator (net.fabricmc.fabric.api.datagen.v1): the data
// generator of one datagen run. The mod adds nothing to it, so it holds no providers here.
package net.fabricmc.fabric.api.datagen.v1;

public final class FabricDataGenerator {
}
