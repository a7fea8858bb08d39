/*
 * Fabric data-generation entrypoint whose callback is empty, so it adds no data providers to the
 * generator.
 */
package net.aldeno.domixsguidebook;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class DomixsGuidebookDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {}
}
