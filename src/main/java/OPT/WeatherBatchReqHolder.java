/*
 * Mutable box whose public field lets a call return a WeatherBatchReq through an argument.
 */
package OPT;

/**
* 持有类WeatherBatchReq。
* 可用于接口的输出参数.
*
*/
public final class WeatherBatchReqHolder
{
	public WeatherBatchReq value;

	public WeatherBatchReqHolder()
	{
	}

	public WeatherBatchReqHolder(WeatherBatchReq value)
	{
		this.value = value;
	}
}
