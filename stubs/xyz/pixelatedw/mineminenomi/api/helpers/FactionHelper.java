// Stand-in for Mine Mine no Mi's FactionHelper: the Marine and Revolutionary ranks with the loyalty each needs.
package xyz.pixelatedw.mineminenomi.api.helpers;

public class FactionHelper {

    public enum MarineRank {
        SEAMAN(0), PETTY_OFFICER(50), LIEUTENANT(150), COMMANDER(300), REAR_ADMIRAL(500), VICE_ADMIRAL(800), ADMIRAL(1200);

        private final int requiredLoyalty;

        MarineRank(int requiredLoyalty) {
            this.requiredLoyalty = requiredLoyalty;
        }

        public int getRequiredLoyalty() {
            return requiredLoyalty;
        }
    }

    public enum RevolutionaryRank {
        MEMBER(0), OFFICER(100), COMMANDER(400), CHIEF_OF_STAFF(1000);

        private final int requiredLoyalty;

        RevolutionaryRank(int requiredLoyalty) {
            this.requiredLoyalty = requiredLoyalty;
        }

        public int getRequiredLoyalty() {
            return requiredLoyalty;
        }
    }
}
