// Stand-in for Mine Mine no Mi's Crew: a named crew whose first member is its captain.
package xyz.pixelatedw.mineminenomi.api.crew;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Crew {
    private final String name;
    private final List<Member> members = new ArrayList<>();
    private final JollyRoger jollyRoger = new JollyRoger();

    public Crew(String name) {
        this.name = name;
    }

    public void addMember(UUID id, String username) {
        members.add(new Member(id, username, members.isEmpty()));
    }

    public String getName() {
        return name;
    }

    public List<Member> getMembers() {
        return members;
    }

    public Member getCaptain() {
        return members.stream().filter(Member::isCaptain).findFirst().orElse(null);
    }

    public boolean hasMember(UUID id) {
        return getMember(id) != null;
    }

    public Member getMember(UUID id) {
        return members.stream().filter(m -> m.getUUID().equals(id)).findFirst().orElse(null);
    }

    public JollyRoger getJollyRoger() {
        return jollyRoger;
    }

    public static class Member {
        private final UUID id;
        private final String username;
        private final boolean captain;

        public Member(UUID id, String username, boolean captain) {
            this.id = id;
            this.username = username;
            this.captain = captain;
        }

        public UUID getUUID() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public boolean isCaptain() {
            return captain;
        }
    }
}
