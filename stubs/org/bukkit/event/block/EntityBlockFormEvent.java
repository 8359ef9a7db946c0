// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class EntityBlockFormEvent extends BlockEvent implements Cancellable {
    private final Entity entity;

    /**
     * Ignores blockstate; Bukkit keeps it as the new state.
     */
    public EntityBlockFormEvent(Entity entity, Block block, BlockState blockstate) {
        super(block);
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    private boolean cancel;

    public boolean isCancelled() {
        return cancel;
    }

    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }

    private static final HandlerList handlers = new HandlerList();

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
