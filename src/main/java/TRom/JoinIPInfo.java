/*
 * Record pairing an int type code with a list of strings and two more ints, serialized to and from
 * JCE tags 0 to 3. writeTo always emits the three ints and includes the list only when it is
 * non-null; readFrom reads each tag with the required flag false, decoding the list against a
 * shared static prototype. equals compares all four fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class JoinIPInfo extends JceStruct
  implements Cloneable
{
  static int cache_eApnType;
  static int cache_eIPType;
  static int cache_eNetType;
  /**
   * Prototype list created on the first readFrom and reused by every JoinIPInfo.
   */
  static ArrayList<String> cache_vIPList;
  public int eIPType = 0;

  /**
   * Null until set or decoded; while null, tag 1 is omitted on write.
   */
  public ArrayList<String> vIPList = null;

  public int eApnType = 0;

  public int eNetType = 0;

  public JoinIPInfo()
  {
  }

  public JoinIPInfo(int eIPType, ArrayList<String> vIPList, int eApnType, int eNetType)
  {
    this.eIPType = eIPType;
    this.vIPList = vIPList;
    this.eApnType = eApnType;
    this.eNetType = eNetType;
  }

  public final String className()
  {
    return "TRom.JoinIPInfo";
  }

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
    displayer.display(this.eIPType, "eIPType");
    displayer.display(this.vIPList, "vIPList");
    displayer.display(this.eApnType, "eApnType");
    displayer.display(this.eNetType, "eNetType");
  }

  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.eIPType, true);
    displayer.displaySimple(this.vIPList, true);
    displayer.displaySimple(this.eApnType, true);
    displayer.displaySimple(this.eNetType, false);
  }

  public final boolean equals(Object other)
  {
    if (other == null)
      return false;
    JoinIPInfo info = (JoinIPInfo)other;
    return (JceUtil.equals(this.eIPType, info.eIPType)) && (JceUtil.equals(this.vIPList, info.vIPList)) && (JceUtil.equals(this.eApnType, info.eApnType)) && (JceUtil.equals(this.eNetType, info.eNetType));
  }

  public final String fullClassName()
  {
    return "TRom.JoinIPInfo";
  }

  public final int getEApnType()
  {
    return this.eApnType;
  }

  public final int getEIPType()
  {
    return this.eIPType;
  }

  public final int getENetType()
  {
    return this.eNetType;
  }

  public final ArrayList<String> getVIPList()
  {
    return this.vIPList;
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
    // Each int is read with its current value passed as the default for its tag, and the returned
    // value replaces the field.
    this.eIPType = stream.read(this.eIPType, 0, false);
    if (cache_vIPList == null)
    {
      // Holding one empty string tells the stream the list elements are Strings; no method clears
      // or writes this list, so it stays a pure template.
      cache_vIPList = new ArrayList<String>();
      cache_vIPList.add("");
    }
    this.vIPList = ((ArrayList)stream.read(cache_vIPList, 1, false));
    this.eApnType = stream.read(this.eApnType, 2, false);
    this.eNetType = stream.read(this.eNetType, 3, false);
  }

  public final void setEApnType(int eApnType)
  {
    this.eApnType = eApnType;
  }

  public final void setEIPType(int eIPType)
  {
    this.eIPType = eIPType;
  }

  public final void setENetType(int eNetType)
  {
    this.eNetType = eNetType;
  }

  public final void setVIPList(ArrayList<String> vIPList)
  {
    this.vIPList = vIPList;
  }

  public final void writeTo(JceOutputStream stream)
  {
    // The tag numbers here match those readFrom expects, so renumbering one side alone breaks
    // decoding on the other; the list at tag 1 is the only field that may be skipped.
    stream.write(this.eIPType, 0);
    if (this.vIPList != null)
      stream.write(this.vIPList, 1);
    stream.write(this.eApnType, 2);
    stream.write(this.eNetType, 3);
  }
}
