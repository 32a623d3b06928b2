// Stand-in for Mine Mine no Mi's ExtendedWorldData: the crews of the running world.
package xyz.pixelatedw.mineminenomi.data.world;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;

public class ExtendedWorldData {
    private static ExtendedWorldData instance = new ExtendedWorldData();
    private final List<Crew> crews = new ArrayList<>();

    public static ExtendedWorldData get() {
        return instance;
    }

    /** A new world starts with no crews. */
    public static void reset() {
        instance = new ExtendedWorldData();
    }

    public void addCrew(Crew crew) {
        crews.add(crew);
    }

    public Crew getCrewWithMember(UUID id) {
        return crews.stream().filter(c -> c.hasMember(id)).findFirst().orElse(null);
    }
}
