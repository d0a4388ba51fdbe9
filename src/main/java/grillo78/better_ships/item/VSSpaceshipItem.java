/*
 * Item, built with m_41487_(1) on its Properties, that places a Spaceship where it is used.
 */
package grillo78.better_ships.item;

import grillo78.better_ships.entity.ModEntities;
import grillo78.better_ships.entity.Spaceship;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

public class VSSpaceshipItem extends Item {
    public VSSpaceshipItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        // A Spaceship is only created where f_46443_ is false; it gets the m_43720_() location and
        // is added to the level. SUCCESS is returned on both sides.
        if(!pContext.m_43725_().f_46443_){
            Spaceship spaceShip = new Spaceship(ModEntities.SPACESHIP.get(), pContext.m_43725_());
            spaceShip.m_146884_(pContext.m_43720_());
            pContext.m_43725_().m_7967_(spaceShip);
            System.out.println();
        }

        return InteractionResult.SUCCESS;
    }
}
