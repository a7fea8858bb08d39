// Stand-in for Minecraft 1.21.1's TextRenderer (net.minecraft.client.font.TextRenderer, intermediary
// class_327): a fixed-width font, 6 px a character, that measures and word-wraps text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public static final int CHAR_WIDTH = 6;

    public int method_27525(class_5348 text) {
        return text.getString().length() * CHAR_WIDTH;
    }

    /** Breaks at spaces where it can; a word wider than the line is cut. */
    public List<class_5481> method_1728(class_5348 text, int width) {
        int perLine = Math.max(1, width / CHAR_WIDTH);
        List<class_5481> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            String rest = paragraph;
            while (rest.length() > perLine) {
                int cut = rest.lastIndexOf(' ', perLine);
                String line = cut > 0 ? rest.substring(0, cut) : rest.substring(0, perLine);
                lines.add(() -> line);
                rest = cut > 0 ? rest.substring(cut + 1) : rest.substring(perLine);
            }
            String last = rest;
            lines.add(() -> last);
        }
        return lines;
    }
}
