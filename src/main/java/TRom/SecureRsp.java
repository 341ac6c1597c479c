/*
 * Holds a response envelope of a result code, package name, the inner response as raw bytes and a
 * zip flag, serialized through JCE streams under tags 1 to 4. Unlike the request side, only the
 * package name is read as required; the code, payload and flag are optional and keep their current
 * values when absent. writeTo omits the payload tag when the array is null, which readFrom
 * tolerates because tag 3 is optional. The static byte array is a lazily created type sample
 * shared by all instances.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SecureRsp extends JceStruct implements Cloneable
{
	static byte[] cache_vRealRsp;

	public SecureRsp()
	{
		iRet = 0;
		sPackageName = "";
		vRealRsp = null;
		bZip = false;
	}

	/**
	 * Defaults are set first and then replaced by the arguments, so null arguments end up stored
	 * as null.
	 */
	public SecureRsp(int ret, String packageName, byte realRsp[], boolean zip)
	{
		iRet = 0;
		sPackageName = "";
		vRealRsp = null;
		bZip = false;
		iRet = ret;
		sPackageName = packageName;
		vRealRsp = realRsp;
		bZip = zip;
	}
	
	public String fullClassName() {
		return "TRom.SecureRsp";
	}
	
	public String className() {
		return "TRom.SecureRsp";
	}

	public final boolean getBZip()
	{
		return bZip;
	}

	public final int getIRet()
	{
		return iRet;
	}

	public final String getSPackageName()
	{
		return sPackageName;
	}

	public final byte[] getVRealRsp()
	{
		return vRealRsp;
	}

	public void readFrom(JceInputStream inputStream)
	{
		// Optional read: the current iRet is the fallback, so a fresh instance gets 0 when tag 1
		// is missing.
		iRet = inputStream.read(iRet, 1, false);
		// Tag 2 is the only required field in this response.
		sPackageName = inputStream.readString(2, true);
		if (cache_vRealRsp == null)
		{
			cache_vRealRsp = (new byte[] {
                0
            });
		}
		// Optional, so a stream without tag 3 leaves vRealRsp as the sample array rather than null
		// when a fallback is applied; the cast expects a byte array either way.
		vRealRsp = (byte[])inputStream.read(cache_vRealRsp, 3, false);
		bZip = inputStream.read(bZip, 4, false);
	}

	public final void setBZip(boolean zip)
	{
		bZip = zip;
	}

	public final void setIRet(int ret)
	{
		iRet = ret;
	}

	public final void setSPackageName(String packageName)
	{
		sPackageName = packageName;
	}

	public final void setVRealRsp(byte realRsp[])
	{
		vRealRsp = realRsp;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(iRet, 1);
		outputStream.write(sPackageName, 2);
		// Skipping tag 3 for a null payload pairs with the optional read above.
		if (vRealRsp != null) {
			outputStream.write(vRealRsp, 3);
		}
		outputStream.write(bZip, 4);
	}

	public int iRet;
	public String sPackageName;
	public byte vRealRsp[];
	public boolean bZip;
	
	public int hashCode() {
        int ret = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
	}

    public boolean equals(Object o) {
        if (o == null)
            return false;

        SecureRsp t = (SecureRsp) o;

        return (JceUtil.equals(iRet, t.iRet) && JceUtil.equals(sPackageName, t.sPackageName)&& JceUtil.equals(vRealRsp, t.vRealRsp)
                && JceUtil.equals(bZip, t.bZip));
    }

    /**
     * Shallow copy via Object.clone, so vRealRsp is shared between clone and original.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
	}

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRet, "iRet");
        _ds.display(sPackageName, "sPackageName");
        _ds.display(vRealRsp, "vRealRsp");
        _ds.display(bZip, "bZip");
	}
	
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iRet, true);
        _ds.displaySimple(sPackageName, true);
        _ds.displaySimple(vRealRsp, true);
        _ds.displaySimple(bZip, false);
	}

}
