// Stand-in for Mine Mine no Mi's IEntityStats: an entity's faction and loyalty.
package xyz.pixelatedw.mineminenomi.data.entity.entitystats;

public interface IEntityStats {
    double getLoyalty();

    void setLoyalty(double loyalty);

    /** One of "marine", "revolutionary", "pirate", or "" for none. */
    void setFaction(String faction);

    boolean isMarine();

    boolean isRevolutionary();
}
