// Stand-in for the game's resource manager implementation (what Minecraft 1.21.1 builds from the
// enabled packs): folders laid out as packs (<root>/data/<namespace>/<path> or assets/...), later
// folders overriding earlier ones. A file whose name is no identifier is skipped with a warning.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PackResourceManager implements class_3300 {
    private static final Logger LOGGER = LoggerFactory.getLogger(PackResourceManager.class);
    private final class_3264 type;
    private final List<Path> packs;

    public PackResourceManager(class_3264 type, List<Path> packs) {
        this.type = type;
        this.packs = List.copyOf(packs);
    }

    @Override
    public Optional<class_3298> method_14486(class_2960 id) {
        for (Path pack : packs.reversed()) {
            Path file = pack.resolve(type.getDirectory()).resolve(id.method_12836()).resolve(id.method_12832());
            if (Files.isRegularFile(file)) return Optional.of(new class_3298(file));
        }
        return Optional.empty();
    }

    @Override
    public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate) {
        Map<class_2960, class_3298> found = new TreeMap<>();
        for (Path pack : packs) {
            for (Path namespaceDir : list(pack.resolve(type.getDirectory()))) {
                Path start = namespaceDir.resolve(startingPath);
                if (!Files.isDirectory(start)) continue;
                try (Stream<Path> files = Files.walk(start)) {
                    // Every regular file under the start becomes a resource here, .mcmeta files
                    // included, and packs have no filters. The game's resource manager instead
                    // keeps a .mcmeta file apart, as the metadata of the file it sits next to.
                    files.filter(Files::isRegularFile).forEach(file -> {
                        String path = namespaceDir.relativize(file).toString().replace('\\', '/');
                        class_2960 id;
                        try {
                            id = class_2960.method_60655(namespaceDir.getFileName().toString(), path);
                        } catch (IllegalArgumentException e) {
                            LOGGER.warn("Invalid path in pack: {}, ignoring", file);
                            return;
                        }
                        if (allowedPathPredicate.test(id)) found.put(id, new class_3298(file));
                    });
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return found;
    }

    private static List<Path> list(Path dir) {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> entries = Files.list(dir)) {
            return new ArrayList<>(entries.filter(Files::isDirectory).sorted().toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
