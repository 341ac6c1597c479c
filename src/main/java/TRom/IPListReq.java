/*
 * Request record holding a byte array, a list of Integer codes, two ints and a boolean, encoded to
 * and from JCE tags 0 to 4. writeTo drops the array and list when null and always writes the three
 * scalars; readFrom reads all five tags with the required flag false. Decoding the array and list
 * relies on static prototype objects built on the first readFrom and shared by all instances.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class IPListReq extends JceStruct
  implements Cloneable
{
  static int cache_eApnType;
  static int cache_eNetType;
  /**
   * Prototypes for tags 0 and 1, created lazily by readFrom and then shared by every IPListReq.
   */
  static byte[] cache_vGUID;
  static ArrayList<Integer> cache_vIPType;
  /**
   * Null by default, so unless set, tags 0 and 1 are left out of writeTo output.
   */
  public byte[] vGUID = null;

  public ArrayList<Integer> vIPType = null;

  public int eApnType = 0;

  public int eNetType = 0;

  /**
   * Written on every writeTo call as tag 4, even while false.
   */
  public boolean bAll = false;

  public IPListReq()
  {
  }

  public IPListReq(byte[] vGUID, ArrayList<Integer> vIPType, int eApnType, int eNetType, boolean bAll)
  {
    this.vGUID = vGUID;
    this.vIPType = vIPType;
    this.eApnType = eApnType;
    this.eNetType = eNetType;
    this.bAll = bAll;
  }

  public final String className()
  {
    return "TRom.IPListReq";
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
    displayer.display(this.vGUID, "vGUID");
    displayer.display(this.vIPType, "vIPType");
    displayer.display(this.eApnType, "eApnType");
    displayer.display(this.eNetType, "eNetType");
    displayer.display(this.bAll, "bAll");
  }

  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.vGUID, true);
    displayer.displaySimple(this.vIPType, true);
    displayer.displaySimple(this.eApnType, true);
    displayer.displaySimple(this.eNetType, true);
    displayer.displaySimple(this.bAll, false);
  }

  public final boolean equals(Object other)
  {
    if (other == null)
      return false;
    // All five fields are compared with JceUtil.equals, the byte array included.
    IPListReq req = (IPListReq)other;
    return (JceUtil.equals(this.vGUID, req.vGUID)) && (JceUtil.equals(this.vIPType, req.vIPType)) && (JceUtil.equals(this.eApnType, req.eApnType)) && (JceUtil.equals(this.eNetType, req.eNetType)) && (JceUtil.equals(this.bAll, req.bAll));
  }

  public final String fullClassName()
  {
    return "TRom.IPListReq";
  }

  public final boolean getBAll()
  {
    return this.bAll;
  }

  public final int getEApnType()
  {
    return this.eApnType;
  }

  public final int getENetType()
  {
    return this.eNetType;
  }

  public final byte[] getVGUID()
  {
    return this.vGUID;
  }

  public final ArrayList<Integer> getVIPType()
  {
    return this.vIPType;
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
    // A one-element array holding 0 gives the stream a byte[] to decode tag 0 as; it is built once
    // and kept for later calls.
    if (cache_vGUID == null)
    {
      cache_vGUID = new byte[1];
      cache_vGUID[0] = 0;
    }
    this.vGUID = ((byte[])stream.read(cache_vGUID, 0, false));
    // A single Integer 0 inside the prototype list marks its element type, since generic types are
    // erased at run time and an empty list carries no element class.
    if (cache_vIPType == null)
    {
      cache_vIPType = new ArrayList<Integer>();
      Integer integer = Integer.valueOf(0);
      cache_vIPType.add(integer);
    }
    this.vIPType = ((ArrayList)stream.read(cache_vIPType, 1, false));
    // The current values are passed as defaults for tags 2 to 4, and each returned value replaces
    // its field.
    this.eApnType = stream.read(this.eApnType, 2, false);
    this.eNetType = stream.read(this.eNetType, 3, false);
    this.bAll = stream.read(this.bAll, 4, false);
  }

  public final void setBAll(boolean bAll)
  {
    this.bAll = bAll;
  }

  public final void setEApnType(int eApnType)
  {
    this.eApnType = eApnType;
  }

  public final void setENetType(int eNetType)
  {
    this.eNetType = eNetType;
  }

  public final void setVGUID(byte[] vGUID)
  {
    this.vGUID = vGUID;
  }

  public final void setVIPType(ArrayList<Integer> vIPType)
  {
    this.vIPType = vIPType;
  }

  public final void writeTo(JceOutputStream stream)
  {
    if (this.vGUID != null)
      stream.write(this.vGUID, 0);
    if (this.vIPType != null)
      stream.write(this.vIPType, 1);
    // Scalars are always emitted, so an encoded message carries all three even when they hold 0 or
    // false.
    stream.write(this.eApnType, 2);
    stream.write(this.eNetType, 3);
    stream.write(this.bAll, 4);
  }
}
