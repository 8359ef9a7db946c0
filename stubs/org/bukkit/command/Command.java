// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {
    private List<String> aliases = new ArrayList<>();

    /**
     * Ignores name, which Bukkit's Command stores.
     */
    protected Command(String name) {
    }

    public List<String> getAliases() {
        return aliases;
    }

    public Command setAliases(List<String> aliases) {
        this.aliases = aliases;
        return this;
    }
}
