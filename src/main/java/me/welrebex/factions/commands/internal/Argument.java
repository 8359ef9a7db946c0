package me.welrebex.factions.commands.internal;

public class Argument {
    private Class type;
    private String name;
    private boolean isRequired;
    private String permission;
    public Argument(String name, boolean isRequired, Class type, String permission) {
        this.name = name;
        this.isRequired = isRequired;
        this.type = type;
        this.permission = permission;
    }

    /**
     * Get the type of the argument
     */
    public Class getType() {
        return type;
    }

    /**
     * Get the name of the argument
     */
    public String getName() {
        return name;
    }

    /**
     * Whether the argument is required or not
     */
    public boolean isRequired() {
        return isRequired;
    }

    /**
     * Validate the type of the argument
     * @param arg the argument being checked
     */
    public boolean matches(String arg) {
        // arg is always a String here, so this holds only when the declared type is String, and
        // then any text is accepted.
        if (type == arg.getClass()) {
            return true;
        } else if (arg.matches("-?\\d+") && type == Integer.class) {
            return true;
        } else if ((arg.equalsIgnoreCase("true") || arg.equalsIgnoreCase("false")
                || arg.equalsIgnoreCase("on") || arg.equalsIgnoreCase("off")) && type == Boolean.class) {
            return true;
        }
        return false;
    }


    /**
     * Indicates the argument required a permission to use
     */
    public boolean hasPermission() {
        // A null or empty permission both mean no permission is needed.
        return permission != null && permission.length() > 0;
    }

    /**
     * Get the permission of the argument
     */
    public String getPermission() {
        return permission;
    }
}
