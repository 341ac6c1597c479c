/*
 * Mutable box holding one QubeWeatherReq reference; value starts as null.
 */
package OPT;

public final class QubeWeatherReqHolder
{
	public QubeWeatherReq value;

	public QubeWeatherReqHolder() {
		this.value = null;
	}

	public QubeWeatherReqHolder(final QubeWeatherReq value) {
		this.value = value;
	}
}
