/*
 * Mutable box whose public field lets a call return a WeatherBatchRsp through an argument.
 */
package OPT;

/**
* 持有类WeatherBatchRsp。
* 可用于接口的输出参数.
*
*/
public final class WeatherBatchRspHolder
{
	public WeatherBatchRsp value;

	public WeatherBatchRspHolder()
	{
	}

	public WeatherBatchRspHolder(WeatherBatchRsp value)
	{
		this.value = value;
	}
}
