// Stand-in for Mine Mine no Mi's ModI18n: the translation keys the crew screens use, with their English text.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.client.resources.I18n;

public class ModI18n {
    public static final String CREW_CAPTAIN = "crew.captain";
    public static final String GUI_NAME = "gui.mineminenomi.name";
    public static final String GUI_CREW_JOLLY_ROGER = "gui.mineminenomi.crew.jolly_roger";
    public static final String GUI_CREW_MEMBERS = "gui.mineminenomi.crew.members";
    public static final String GUI_LEAVE = "gui.mineminenomi.leave";

    /** Fills the language table with this mod's en_us text. */
    public static void loadLanguage() {
        I18n.LANGUAGE.put(CREW_CAPTAIN, "Captain");
        I18n.LANGUAGE.put(GUI_NAME, "Name");
        I18n.LANGUAGE.put(GUI_CREW_JOLLY_ROGER, "Jolly Roger");
        I18n.LANGUAGE.put(GUI_CREW_MEMBERS, "Members");
        I18n.LANGUAGE.put(GUI_LEAVE, "Leave");
    }
}
