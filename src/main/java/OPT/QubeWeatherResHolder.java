/*
 * Mutable box holding one QubeWeatherRes reference; value starts as null.
 */
package OPT;

public final class QubeWeatherResHolder
{
	public QubeWeatherRes value;

	public QubeWeatherResHolder() {
		this.value = null;
	}

	public QubeWeatherResHolder(final QubeWeatherRes value) {
		this.value = value;
	}
}
