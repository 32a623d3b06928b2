// Stand-in for Minecraft's TextFormatting: the section-sign colour and style codes.
package net.minecraft.util.text;

public enum TextFormatting {
    GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e'), BOLD('l'), UNDERLINE('n'), ITALIC('o'), RESET('r');

    private final char code;

    TextFormatting(char code) {
        this.code = code;
    }

    /** Removes every section-sign code, as the console prints text. */
    public static String strip(String text) {
        return text.replaceAll("\u00a7.", "");
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
