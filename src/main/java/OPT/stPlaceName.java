/*
 * Describes one place by an int type and eight strings, and moves it to and from the JCE tagged
 * binary format under tags 0 to 8. Identity rests on two fields only: compareTo, equals and
 * hashCode all look at sPlaceNameStr and sProvince, so records that differ only in pinyin, ids or
 * county compare as equal and hash alike. writeTo always emits the int at tag 0 but skips null
 * strings, and readFrom reads every tag with the required flag false.
 */
package OPT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.Arrays;

public final class stPlaceName extends JceStruct
  implements Cloneable, Comparable<stPlaceName>
{
  /**
   * Defaults to 0 and, unlike the strings, is written on every writeTo call even when never set.
   */
  public int iPlaceNameType = 0;

  /**
   * Strings start empty rather than null, so a fresh instance writes all nine tags; passing null
   * through the constructor or a setter drops that tag from writeTo output.
   */
  public String sPlaceNameStr = "";

  public String sPlaceNamePinyin = "";

  public String sWeatherQueryID = "";

  public String sProvince = "";

  public String sDistrict = "";

  public String sCounty = "";

  public String sSunId = "";

  public String sGBID = "";

  public stPlaceName()
  {
  }

  public stPlaceName(int iPlaceNameType, String sPlaceNameStr, String sPlaceNamePinyin, String sWeatherQueryID, String sProvince, String sDistrict, String sCounty, String sSunId, String sGBID)
  {
    this.iPlaceNameType = iPlaceNameType;
    this.sPlaceNameStr = sPlaceNameStr;
    this.sPlaceNamePinyin = sPlaceNamePinyin;
    this.sWeatherQueryID = sWeatherQueryID;
    this.sProvince = sProvince;
    this.sDistrict = sDistrict;
    this.sCounty = sCounty;
    this.sSunId = sSunId;
    this.sGBID = sGBID;
  }

  public final String className()
  {
    return "OPT.stPlaceName";
  }

  /**
   * Returns the superclass clone; a CloneNotSupportedException reaches the assert, and with
   * assertions off the method returns null.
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

  // Orders by place name, then by province.
  public final int compareTo(stPlaceName other)
  {
    // Both comparisons are computed up front and the first nonzero one wins; for example
    // Suzhou/Jiangsu against Suzhou/Anhui gives 0 for the name, so the nonzero province result is
    // returned.
    int[] results = { JceUtil.compareTo(this.sPlaceNameStr, other.sPlaceNameStr), JceUtil.compareTo(this.sProvince, other.sProvince) };
    for (int i = 0; i < results.length; i++)
    {
      if (results[i] != 0)
        return results[i];
    }
    return 0;
  }

  public final void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.iPlaceNameType, "iPlaceNameType");
    displayer.display(this.sPlaceNameStr, "sPlaceNameStr");
    displayer.display(this.sPlaceNamePinyin, "sPlaceNamePinyin");
    displayer.display(this.sWeatherQueryID, "sWeatherQueryID");
    displayer.display(this.sProvince, "sProvince");
    displayer.display(this.sDistrict, "sDistrict");
    displayer.display(this.sCounty, "sCounty");
    displayer.display(this.sSunId, "sSunId");
    displayer.display(this.sGBID, "sGBID");
  }

  /**
   * The boolean is false only on sGBID, the last value, so a field added after it takes false and
   * sGBID switches to true.
   */
  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.iPlaceNameType, true);
    displayer.displaySimple(this.sPlaceNameStr, true);
    displayer.displaySimple(this.sPlaceNamePinyin, true);
    displayer.displaySimple(this.sWeatherQueryID, true);
    displayer.displaySimple(this.sProvince, true);
    displayer.displaySimple(this.sDistrict, true);
    displayer.displaySimple(this.sCounty, true);
    displayer.displaySimple(this.sSunId, true);
    displayer.displaySimple(this.sGBID, false);
  }

  public final boolean equals(Object other)
  {
    // Only name and province are compared, mirroring compareTo and hashCode, so two records with
    // the same pair but different iPlaceNameType or sSunId are equal.
    if (other == null)
      return false;
    stPlaceName name = (stPlaceName)other;
    return (JceUtil.equals(this.sPlaceNameStr, name.sPlaceNameStr)) && (JceUtil.equals(this.sProvince, name.sProvince));
  }

  public final String fullClassName()
  {
    return "OPT.stPlaceName";
  }

  public final int getIPlaceNameType()
  {
    return this.iPlaceNameType;
  }

  public final String getSCounty()
  {
    return this.sCounty;
  }

  public final String getSDistrict()
  {
    return this.sDistrict;
  }

  public final String getSGBID()
  {
    return this.sGBID;
  }

  public final String getSPlaceNamePinyin()
  {
    return this.sPlaceNamePinyin;
  }

  public final String getSPlaceNameStr()
  {
    return this.sPlaceNameStr;
  }

  public final String getSProvince()
  {
    return this.sProvince;
  }

  public final String getSSunId()
  {
    return this.sSunId;
  }

  public final String getSWeatherQueryID()
  {
    return this.sWeatherQueryID;
  }

  public final int hashCode()
  {
    // Hashes exactly the two fields equals compares, so equal records share a hash; changing the
    // fields in equals requires changing this array too.
    return Arrays.hashCode(new int[] { JceUtil.hashCode(this.sPlaceNameStr), JceUtil.hashCode(this.sProvince) });
  }

  public final void readFrom(JceInputStream stream)
  {
    // The current iPlaceNameType is passed as the default for tag 0 and the returned value
    // replaces it.
    this.iPlaceNameType = stream.read(this.iPlaceNameType, 0, false);
    // The string tags 1 to 8 here must stay equal to the numbers used in writeTo, or fields land
    // in the wrong member after a round trip.
    this.sPlaceNameStr = stream.readString(1, false);
    this.sPlaceNamePinyin = stream.readString(2, false);
    this.sWeatherQueryID = stream.readString(3, false);
    this.sProvince = stream.readString(4, false);
    this.sDistrict = stream.readString(5, false);
    this.sCounty = stream.readString(6, false);
    this.sSunId = stream.readString(7, false);
    this.sGBID = stream.readString(8, false);
  }

  public final void setIPlaceNameType(int iPlaceNameType)
  {
    this.iPlaceNameType = iPlaceNameType;
  }

  public final void setSCounty(String sCounty)
  {
    this.sCounty = sCounty;
  }

  public final void setSDistrict(String sDistrict)
  {
    this.sDistrict = sDistrict;
  }

  public final void setSGBID(String sGBID)
  {
    this.sGBID = sGBID;
  }

  public final void setSPlaceNamePinyin(String sPlaceNamePinyin)
  {
    this.sPlaceNamePinyin = sPlaceNamePinyin;
  }

  public final void setSPlaceNameStr(String sPlaceNameStr)
  {
    this.sPlaceNameStr = sPlaceNameStr;
  }

  public final void setSProvince(String sProvince)
  {
    this.sProvince = sProvince;
  }

  public final void setSSunId(String sSunId)
  {
    this.sSunId = sSunId;
  }

  public final void setSWeatherQueryID(String sWeatherQueryID)
  {
    this.sWeatherQueryID = sWeatherQueryID;
  }

  public final void writeTo(JceOutputStream stream)
  {
    // Tag 0 needs no null check since an int cannot be null; each string tag after it is written
    // only when non-null.
    stream.write(this.iPlaceNameType, 0);
    if (this.sPlaceNameStr != null)
      stream.write(this.sPlaceNameStr, 1);
    if (this.sPlaceNamePinyin != null)
      stream.write(this.sPlaceNamePinyin, 2);
    if (this.sWeatherQueryID != null)
      stream.write(this.sWeatherQueryID, 3);
    if (this.sProvince != null)
      stream.write(this.sProvince, 4);
    if (this.sDistrict != null)
      stream.write(this.sDistrict, 5);
    if (this.sCounty != null)
      stream.write(this.sCounty, 6);
    if (this.sSunId != null)
      stream.write(this.sSunId, 7);
    if (this.sGBID != null)
      stream.write(this.sGBID, 8);
  }
}
