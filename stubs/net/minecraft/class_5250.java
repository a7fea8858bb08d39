// Stand-in for Minecraft 1.21.1's MutableText (net.minecraft.text.MutableText, intermediary class_5250):
// a literal or translatable text. Translations come from class_2477 (Language);
// "%s" and "%1$s" arguments are filled with their own strings.
package net.minecraft;

import java.util.IllegalFormatException;
import java.util.Locale;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** Formatting changes how the text looks, not its string, and nothing is drawn here. */
    public class_5250 method_27692(class_124 formatting) {
        return this;
    }

    @Override
    public String getString() {
        if (literal != null) return literal;
        String template = class_2477.getInstance().get(key);
        Object[] strings = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = args[i] instanceof class_5348 text ? text.getString() : String.valueOf(args[i]);
        }
        try {
            return String.format(Locale.ROOT, template, strings);
        } catch (IllegalFormatException e) {
            return template;
        }
    }

    @Override public String toString() { return getString(); }
}
