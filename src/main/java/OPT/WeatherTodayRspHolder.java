/*
 * Mutable wrapper around one WeatherTodayRsp reference, which may be null.
 */
package OPT;

public final class WeatherTodayRspHolder
{
  public WeatherTodayRsp value;

  public WeatherTodayRspHolder()
  {
  }

  public WeatherTodayRspHolder(WeatherTodayRsp value)
  {
    this.value = value;
  }
}
