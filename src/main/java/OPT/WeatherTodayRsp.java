/*
 * Holds two QubeWeather records and two city strings, the second of each carrying an En suffix,
 * and converts them to and from the JCE tagged binary format. writeTo emits each non-null field
 * under tags 0 to 3 and readFrom reads the same tags back, so both methods must keep the same
 * numbering. display and displaySimple print the four fields in that same order.
 */
package OPT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WeatherTodayRsp extends JceStruct implements Cloneable
{
  /**
   * Prototypes built lazily by the first readFrom and then shared by every instance; they are only
   * passed to the stream as the expected QubeWeather type for tags 0 and 2, and no method writes
   * them out.
   */
  static QubeWeather cache_stWeatherToday;
  static QubeWeather cache_stWeatherTodayEn;
  /**
   * Null by default, so a fresh instance writes neither nested record, while the empty city
   * strings are still written.
   */
  public QubeWeather stWeatherToday = null;

  public String sCityStr = "";
  public QubeWeather stWeatherTodayEn = null;

  public String sCityStrEn = "";

  public WeatherTodayRsp()
  {
  }

  public WeatherTodayRsp(QubeWeather stWeatherToday, String sCityStr, QubeWeather stWeatherTodayEn, String sCityStrEn)
  {
    this.stWeatherToday = stWeatherToday;
    this.sCityStr = sCityStr;
    this.stWeatherTodayEn = stWeatherTodayEn;
    this.sCityStrEn = sCityStrEn;
  }

  public final String className()
  {
    return "OPT.WeatherTodayRsp";
  }

  /**
   * Delegates to the superclass clone; on CloneNotSupportedException the assert halts only when
   * assertions are enabled, and otherwise null is returned.
   */
  public final Object clone()
  {
    Object copy = null;
    try
    {
      copy = super.clone();
      return copy;
    }
    catch (CloneNotSupportedException e)
    {
      assert false;
    }
    return copy;
  }

  public final void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.stWeatherToday, "stWeatherToday");
    displayer.display(this.sCityStr, "sCityStr");
    displayer.display(this.stWeatherTodayEn, "stWeatherTodayEn");
    displayer.display(this.sCityStrEn, "sCityStrEn");
  }

  /**
   * The boolean is false only for the last value, so appending a field means giving the new one
   * false and switching sCityStrEn to true.
   */
  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.stWeatherToday, true);
    displayer.displaySimple(this.sCityStr, true);
    displayer.displaySimple(this.stWeatherTodayEn, true);
    displayer.displaySimple(this.sCityStrEn, false);
  }

  public final boolean equals(Object other)
  {
    if (other == null)
      return false;
    WeatherTodayRsp rsp = (WeatherTodayRsp)other;
    return (JceUtil.equals(this.stWeatherToday, rsp.stWeatherToday)) && (JceUtil.equals(this.sCityStr, rsp.sCityStr)) && (JceUtil.equals(this.stWeatherTodayEn, rsp.stWeatherTodayEn)) && (JceUtil.equals(this.sCityStrEn, rsp.sCityStrEn));
  }

  public final String fullClassName()
  {
    return "OPT.WeatherTodayRsp";
  }

  public final String getSCityStr()
  {
    return this.sCityStr;
  }

  public final String getSCityStrEn()
  {
    return this.sCityStrEn;
  }

  public final QubeWeather getStWeatherToday()
  {
    return this.stWeatherToday;
  }

  public final QubeWeather getStWeatherTodayEn()
  {
    return this.stWeatherTodayEn;
  }

  public final int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }

  public final void readFrom(JceInputStream stream)
  {
    if (cache_stWeatherToday == null)
      cache_stWeatherToday = new QubeWeather();
    // Tags are read with the required flag false, so a message lacking tag 0 or 2 does not fail at
    // this step.
    this.stWeatherToday = ((QubeWeather)stream.read(cache_stWeatherToday, 0, false));
    this.sCityStr = stream.readString(1, false);
    if (cache_stWeatherTodayEn == null)
      cache_stWeatherTodayEn = new QubeWeather();
    this.stWeatherTodayEn = ((QubeWeather)stream.read(cache_stWeatherTodayEn, 2, false));
    this.sCityStrEn = stream.readString(3, false);
  }

  public final void setSCityStr(String sCityStr)
  {
    this.sCityStr = sCityStr;
  }

  public final void setSCityStrEn(String sCityStrEn)
  {
    this.sCityStrEn = sCityStrEn;
  }

  public final void setStWeatherToday(QubeWeather stWeatherToday)
  {
    this.stWeatherToday = stWeatherToday;
  }

  public final void setStWeatherTodayEn(QubeWeather stWeatherTodayEn)
  {
    this.stWeatherTodayEn = stWeatherTodayEn;
  }

  public final void writeTo(JceOutputStream stream)
  {
    // Null fields are skipped, leaving their tags absent from the encoded output; ints are not
    // involved here, so every field in this record can be dropped.
    if (this.stWeatherToday != null)
      stream.write(this.stWeatherToday, 0);
    if (this.sCityStr != null)
      stream.write(this.sCityStr, 1);
    if (this.stWeatherTodayEn != null)
      stream.write(this.stWeatherTodayEn, 2);
    if (this.sCityStrEn != null)
      stream.write(this.sCityStrEn, 3);
  }
}
