/*
 * Mutable box whose public field lets a call return a WeatherTodayReq through an argument.
 */
package OPT;

/**
* 持有类WeatherTodayReq。
* 可用于接口的输出参数.
*
*/
public final class WeatherTodayReqHolder
{
	public WeatherTodayReq value;

	public WeatherTodayReqHolder()
	{
	}

	public WeatherTodayReqHolder(WeatherTodayReq value)
	{
		this.value = value;
	}
}
