// Stand-in for Minecraft's advancement manager: loads the mod's advancement files and grants them to players.
package host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.criterion.AbstractCriterionTrigger;
import net.minecraft.advancements.criterion.CriterionInstance;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;

public class Advancements {
    private final List<Advancement> advancements = new ArrayList<>();
    /**
     * Progress lives only in memory, keyed by player name and id; the game saves it per player
     * with the world.
     */
    private final Set<String> made = new HashSet<>();

    private static class Advancement {
        final String id;
        final String title;
        final Map<String, CriterionInstance> criteria = new LinkedHashMap<>();

        Advancement(String id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    /** Reads data/<namespace>/advancements/*.json under the mod's folder. */
    public Advancements(File modRoot) throws IOException {
        for (File namespace : new File(modRoot, "data").listFiles()) {
            File[] files = new File(namespace, "advancements").listFiles((dir, name) -> name.endsWith(".json"));
            for (File file : files == null ? new File[0] : files) {
                JsonObject json;
                try (Reader reader = new FileReader(file)) {
                    json = JsonParser.parseReader(reader).getAsJsonObject();
                }
                // The title must be a literal text component here; the game also accepts
                // translated titles and advancements without a display.
                Advancement advancement = new Advancement(namespace.getName() + ":" + file.getName().replace(".json", ""),
                        json.getAsJsonObject("display").getAsJsonObject("title").get("text").getAsString());
                for (Map.Entry<String, com.google.gson.JsonElement> entry : json.getAsJsonObject("criteria").entrySet()) {
                    JsonObject criterion = entry.getValue().getAsJsonObject();
                    AbstractCriterionTrigger<?> trigger = CriteriaTriggers.func_192119_a(new ResourceLocation(criterion.get("trigger").getAsString()));
                    if (trigger == null) {
                        throw new IllegalStateException("Invalid criterion trigger " + criterion.get("trigger") + " in " + advancement.id);
                    }
                    JsonObject conditions = criterion.has("conditions") ? criterion.getAsJsonObject("conditions") : new JsonObject();
                    advancement.criteria.put(entry.getKey(), trigger.deserialize(conditions));
                }
                advancements.add(advancement);
            }
        }
    }

    /** Listens for every criterion of every advancement; all criteria done makes the advancement. */
    public void onLogin(ServerPlayerEntity player) {
        String name = player.func_146103_bH().getName();
        for (Advancement advancement : advancements) {
            // All criteria are needed, and a requirements list in the file is ignored, unlike in
            // the game.
            Set<String> remaining = new HashSet<>(advancement.criteria.keySet());
            advancement.criteria.forEach((key, instance) -> {
                AbstractCriterionTrigger<?> trigger = CriteriaTriggers.func_192119_a(instance.func_192244_a());
                trigger.addListener(player, instance, () -> {
                    trigger.removeListeners(player, instance);
                    remaining.remove(key);
                    if (remaining.isEmpty() && made.add(name + " " + advancement.id)) {
                        // This always uses the task wording and prints to output; the game words
                        // goals and challenges differently.
                        System.out.println(name + " has made the advancement [" + advancement.title + "]");
                    }
                });
            });
        }
    }

    public boolean hasMade(String playerName, String advancementId) {
        return made.contains(playerName + " " + advancementId);
    }
}
