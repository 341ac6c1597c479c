/*
 * Wraps one mutable QubeLocation reference that any holder of the wrapper can read or replace.
 */
package OPT;

public final class QubeLocationHolder {

    public QubeLocationHolder() {
    }

    public QubeLocationHolder(QubeLocation value) {
        this.value = value;
    }

    public QubeLocation value;
}
