// Stand-in for Minecraft's PlayerModel (not Mojang's code): the player's model, recording draws like any EntityModel.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends EntityModel<T> {}
