/*
 * Wraps one mutable CityInfo reference that any code holding the wrapper can read or replace.
 */
package OPT;

public final class CityInfoHolder {

    public CityInfoHolder() {
    }

    public CityInfoHolder(CityInfo value) {
        this.value = value;
    }

    public CityInfo value;
}
