/*
 * Wraps one QubeWeatherDetail in a public mutable value field, empty or set at construction.
 */
package OPT;

public final class QubeWeatherDetailHolder
{
    public QubeWeatherDetail value;

    public QubeWeatherDetailHolder()
    {
    }

    public QubeWeatherDetailHolder(QubeWeatherDetail qubeweatherdetail)
    {
        this.value = qubeweatherdetail;
    }
}
