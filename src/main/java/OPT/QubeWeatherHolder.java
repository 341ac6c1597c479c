/*
 * Wraps one QubeWeather in a public value field that callers can replace.
 */
package OPT;

public final class QubeWeatherHolder
{
    public QubeWeather value;

    public QubeWeatherHolder()
    {
    }

    public QubeWeatherHolder(QubeWeather qubeweather)
    {
        this.value = qubeweather;
    }
}
