// Stand-in for Minecraft's TranslationTextComponent: text looked up by key in the language table.
package net.minecraft.util.text;

import net.minecraft.client.resources.I18n;

public class TranslationTextComponent implements ITextComponent {
    private final String key;

    public TranslationTextComponent(String key) {
        this.key = key;
    }

    @Override
    public String getString() {
        return I18n.func_135052_a(key);
    }

    public ITextComponent func_240702_b_(String suffix) {
        return new StringTextComponent(getString() + suffix);
    }
}
