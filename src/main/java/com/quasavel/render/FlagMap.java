package com.quasavel.render;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps string values to booleans.
 */
public final class FlagMap {
    /**
     * Only setFlag writes here, and it always stores true, so a stored flag is never false.
     */
    private Map<String, Boolean> flags;

    /**
     * Initializes map to default values.
     */
    public FlagMap() {
        flags = new HashMap<String, Boolean>();
    }

    /**
     * Resets all flags to default values.
     */
    public final void clear() {
        flags.clear();
    }

    /**
     * Sets the flag to true.
     */
    public final void setFlag(String name) {
        flags.put(name, true);
    }

    /**
     * Gets the flag for the name parameter.
     */
    public final boolean isFlagSet(String name) {
        // Names never set, and all names after clear, read as false. Flags cannot be unset one by
        // one; only clear removes them.
        if (!flags.containsKey(name)) {
            // default return false for unknown or undefined flags.
            return false;
        }
        Boolean value = flags.get(name);
        return (value == null) ? false : value;
    }
}
