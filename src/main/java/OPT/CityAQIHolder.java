/*
 * Holds one mutable CityAQI reference that code can set or replace.
 */
package OPT;

public final class CityAQIHolder {
	public CityAQI value;

	public CityAQIHolder() {
	}

	public CityAQIHolder(CityAQI value) {
		this.value = value;
	}
}
