/*
 * Immutable value for one day; StepRecordAdapter uses goal only when it is above zero and
 * otherwise falls back to its own goal.
 */
package com.quasavel.platform.manager.model;

/**
 * Steps counted on one day ("yyyy-MM-dd") and the goal saved for that day.
 */
public final class StepRecord {
    public final String date;
    public final int steps;
    public final int goal;

    public StepRecord(String date, int steps, int goal) {
        this.date = date;
        this.steps = steps;
        this.goal = goal;
    }
}
