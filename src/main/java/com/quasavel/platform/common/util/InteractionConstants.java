/*
 * Holds two shared string keys, named for temperature scale and step goal.
 */
package com.quasavel.platform.common.util;

public class InteractionConstants {
    public static final String KEY_TEMPERATURE_SCALE = "interaction.key.TEMPERATURE_SCALE";
    public static final String KEY_STEP_GOAL = "interaction.key.step_goal";
}
