/*
 * Registers a data component holding the set of unlocked entry ids, with one codec for saved data
 * and one for network transfer. The component is an immutable value: unlock returns a new
 * instance, or the same one when the id is already present.
 */
package net.aldeno.domixsguidebook.component;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.function.UnaryOperator;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9331;

public class ModDataComponents {
   /**
    * Static field initialisation performs the registration, so it happens when this class is first
    * loaded.
    */
   public static final class_9331<UnlockedEntriesComponent> UNLOCKED_ENTRIES = register("unlocked_entries", (builder) -> builder.method_57881(UnlockedEntriesComponent.CODEC).method_57882(UnlockedEntriesComponent.PACKET_CODEC).method_59871());

   private static <T> class_9331<T> register(String name, UnaryOperator<class_9331.class_9332<T>> builderOperator) {
      return class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("domixs-guidebook", name), builderOperator.apply(class_9331.method_57873()).method_57880());
   }

   /**
    * Has no body; calling it loads the class, which runs the UNLOCKED_ENTRIES registration.
    */
   public static void registerDataComponents() {
   }

   public record UnlockedEntriesComponent(Set<class_2960> entries) {
      public static final Codec<UnlockedEntriesComponent> CODEC;
      public static final class_9139<class_9129, UnlockedEntriesComponent> PACKET_CODEC;
      public static final UnlockedEntriesComponent EMPTY;

      public UnlockedEntriesComponent {
         // Copies into an unmodifiable set, so later changes to the caller's set do not reach the
         // component, and unlock must build a new set.
         entries = Set.copyOf(entries);
      }

      public boolean isUnlocked(class_2960 id) {
         return this.entries.contains(id);
      }

      public UnlockedEntriesComponent unlock(class_2960 id) {
         if (this.entries.contains(id)) {
            return this;
         } else {
            Set<class_2960> newEntries = new HashSet<>(this.entries);
            newEntries.add(id);
            return new UnlockedEntriesComponent(newEntries);
         }
      }

      static {
         // Saved as a list of ids; decoding through a HashSet drops duplicates, and the encoded
         // order follows set iteration.
         CODEC = class_2960.field_25139.listOf().xmap((list) -> new UnlockedEntriesComponent(new HashSet<>(list)), (component) -> new ArrayList<>(component.entries()));
         PACKET_CODEC = class_9139.method_56438((component, buf) -> {
            // Writes the count first, then each id; the reader below consumes them in this same
            // order.
            buf.method_10804(component.entries().size());

            for(class_2960 id : component.entries()) {
               buf.method_10812(id);
            }

         }, (buf) -> {
            int size = buf.method_10816();
            Set<class_2960> entries = new HashSet<>();

            for(int i = 0; i < size; ++i) {
               entries.add(buf.method_10810());
            }

            return new UnlockedEntriesComponent(entries);
         });
         EMPTY = new UnlockedEntriesComponent(Set.of());
      }
   }
}
