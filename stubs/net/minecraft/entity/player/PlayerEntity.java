// Stand-in for Minecraft's PlayerEntity: a player known by its game profile, on either side.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.entity.LivingEntity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class PlayerEntity extends LivingEntity {
    private final GameProfile profile;

    public PlayerEntity(GameProfile profile) {
        this.profile = profile;
    }

    /** The UUID an offline-mode server gives the name. */
    public static UUID getOfflineUUID(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID func_110124_au() {
        return profile.getId();
    }

    public GameProfile func_146103_bH() {
        return profile;
    }

    public ITextComponent func_200200_C_() {
        return new StringTextComponent(profile.getName());
    }
}
