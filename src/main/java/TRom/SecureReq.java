/*
 * Carries a request envelope of session id, GUID bytes, package name, the inner request as raw
 * bytes and a zip flag, and moves it through JCE binary streams by numeric tag. writeTo emits the
 * five fields under tags 1 to 5 and readFrom reads them back under the same tags, so both methods
 * and the peer's schema must agree on every tag number. The two static byte arrays act as type
 * samples for the byte-array reads; they are built lazily on first read and shared by every
 * instance. display and displaySimple print the fields in the same tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SecureReq extends JceStruct implements Cloneable
{
	/**
	 * Sample passed to the tag-2 read so the stream knows to decode a byte array; created on first
	 * readFrom.
	 */
	static byte[] cache_vGUID;
	static byte[] cache_vRealReq;

	public SecureReq()
	{
		sSessionId = "";
		vGUID = null;
		sPackageName = "";
		vRealReq = null;
		bZip = false;
	}

	/**
	 * Defaults are assigned first and then overwritten by the arguments, so a null argument leaves
	 * that field null rather than at its default.
	 */
	public SecureReq(String sSessionId, byte vGUID[], String sPackageName, byte vRealReq[], boolean bZip)
	{
		this.sSessionId = "";
		this.vGUID = null;
		this.sPackageName = "";
		this.vRealReq = null;
		this.bZip = false;
		this.sSessionId = sSessionId;
		this.vGUID = vGUID;
		this.sPackageName = sPackageName;
		this.vRealReq = vRealReq;
		this.bZip = bZip;
	}
	
	public String fullClassName() {
		return "TRom.SecureReq";
	}
	
	public String className() {
		return "TRom.SecureReq";
	}

	public final boolean getBZip()
	{
		return bZip;
	}

	public final String getSPackageName()
	{
		return sPackageName;
	}

	public final String getSSessionId()
	{
		return sSessionId;
	}

	public final byte[] getVGUID()
	{
		return vGUID;
	}

	public final byte[] getVRealReq()
	{
		return vRealReq;
	}

	public void readFrom(JceInputStream inputStream)
	{
		// The true flag marks tags 1 to 4 as required; only tag 5 is read as optional.
		sSessionId = inputStream.readString(1, true);
		// Null check makes the sample a one-time allocation shared across all instances and calls.
		if (cache_vGUID == null)
		{
			cache_vGUID = (new byte[] {
                0
            });
		}
		vGUID = (byte[])inputStream.read(cache_vGUID, 2, true);
		sPackageName = inputStream.readString(3, true);
		if (cache_vRealReq == null)
		{
			cache_vRealReq = (new byte[] {
                0
            });
		}
		vRealReq = (byte[])inputStream.read(cache_vRealReq, 4, true);
		// Tag 5 is optional, so the current bZip is passed as the fallback kept when the tag is
		// absent, false for a fresh instance.
		bZip = inputStream.read(bZip, 5, false);
	}

	public final void setBZip(boolean zip)
	{
		bZip = zip;
	}

	public final void setSPackageName(String packageName)
	{
		sPackageName = packageName;
	}

	public final void setSSessionId(String sessionId)
	{
		sSessionId = sessionId;
	}

	public final void setVGUID(byte guid[])
	{
		vGUID = guid;
	}

	public final void setVRealReq(byte realReq[])
	{
		vRealReq = realReq;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		// Field order follows tag order 1 to 5, matching readFrom; changing a tag here without
		// changing it there breaks round trips.
		outputStream.write(sSessionId, 1);
		outputStream.write(vGUID, 2);
		outputStream.write(sPackageName, 3);
		outputStream.write(vRealReq, 4);
		outputStream.write(bZip, 5);
	}

	public String sSessionId;
	public byte vGUID[];
	public String sPackageName;
	public byte vRealReq[];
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

        SecureReq t = (SecureReq) o;

        return (JceUtil.equals(sSessionId, t.sSessionId) && JceUtil.equals(vGUID, t.vGUID)
                && JceUtil.equals(sPackageName, t.sPackageName) && JceUtil.equals(vRealReq, t.vRealReq) && JceUtil
                .equals(bZip, t.bZip));
    }

    /**
     * Object.clone copies fields shallowly, so the clone and the original share the same vGUID and
     * vRealReq arrays.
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
        _ds.display(sSessionId, "sSessionId");
        _ds.display(vGUID, "vGUID");
        _ds.display(sPackageName, "sPackageName");
        _ds.display(vRealReq, "vRealReq");
        _ds.display(bZip, "bZip");
	}
	
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true for every field but the last, bZip.
        _ds.displaySimple(sSessionId, true);
        _ds.displaySimple(vGUID, true);
        _ds.displaySimple(sPackageName, true);
        _ds.displaySimple(vRealReq, true);
        _ds.displaySimple(bZip, false);
	}

}
