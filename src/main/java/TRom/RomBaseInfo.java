/*
 * Holds device and ROM identity values as a JCE struct encoded as tagged fields 0 through 6.
 * writeTo and readFrom must use the same tag for each field, so a tag changed in one needs the
 * same change in the other for stored or sent data to decode. vGUID at tag 0 and sQUA at tag 1 are
 * read as required, and tags 2 to 6 are read as optional. SecSessionReq embeds an instance at its
 * own tag 0, so this struct's encoding becomes part of that request.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RomBaseInfo extends JceStruct implements Cloneable {
    /**
     * Shared one-byte prototype passed to read() only to select byte-array decoding for tag 0. It
     * is created lazily on the first readFrom, is shared by all instances, and is never where
     * decoded data ends up.
     */
    static byte[] cache_vGUID;
    /**
     * Tag 0. It defaults to null, and writeTo writes it unconditionally, unlike the optional
     * string fields.
     */
    public byte[] vGUID = null;
    public String sQUA = "";
    public String sIMEI = "";
    public String sQIMEI = "";
    public String sLC = "";
    public long iRomId = 0L;
    public String sPackName = "";

    public RomBaseInfo() {
    }

    public RomBaseInfo(byte[] vGUID, String sQUA, String sIMEI, String sQIMEI, String sLC, long iRomId, String sPackName) {
        this.vGUID = vGUID;
        this.sQUA = sQUA;
        this.sIMEI = sIMEI;
        this.sQIMEI = sQIMEI;
        this.sLC = sLC;
        this.iRomId = iRomId;
        this.sPackName = sPackName;
    }

    public final String className() {
        return "TRom.RomBaseInfo";
    }

    public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.vGUID, "vGUID");
        jceDisplayer.display(this.sQUA, "sQUA");
        jceDisplayer.display(this.sIMEI, "sIMEI");
        jceDisplayer.display(this.sQIMEI, "sQIMEI");
        jceDisplayer.display(this.sLC, "sLC");
        jceDisplayer.display(this.iRomId, "iRomId");
        jceDisplayer.display(this.sPackName, "sPackName");
    }

    public final boolean equals(Object o) {
        boolean ret = false;
        if (o != null) {
            RomBaseInfo romBaseInfo = (RomBaseInfo) o;
            // Requires all seven fields to match through JceUtil.equals, checked in declaration
            // order and stopping at the first mismatch. The cast assumes the argument is a
            // RomBaseInfo.
            if (JceUtil.equals(this.vGUID, romBaseInfo.vGUID) && JceUtil.equals(this.sQUA, romBaseInfo.sQUA) && JceUtil.equals(this.sIMEI, romBaseInfo.sIMEI) && JceUtil.equals(this.sQIMEI, romBaseInfo.sQIMEI) && JceUtil.equals(this.sLC, romBaseInfo.sLC) && JceUtil.equals(this.iRomId, romBaseInfo.iRomId) && JceUtil.equals(this.sPackName, romBaseInfo.sPackName)) {
                ret = true;
            }
        }
        return ret;
    }

    public final String fullClassName() {
        return "TRom.RomBaseInfo";
    }

    public final long getIRomId() {
        return this.iRomId;
    }

    public final String getSIMEI() {
        return this.sIMEI;
    }

    public final String getSLC() {
        return this.sLC;
    }

    public final String getSPackName() {
        return this.sPackName;
    }

    public final String getSQIMEI() {
        return this.sQIMEI;
    }

    public final String getSQUA() {
        return this.sQUA;
    }

    public final byte[] getVGUID() {
        return this.vGUID;
    }

    /**
     * Prints a stack trace and returns 0 on every call, so all instances share one hash value
     * whatever their field contents.
     */
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception exceptionMsg) {
            exceptionMsg.printStackTrace();
            return 0;
        }
    }

    /**
     * Reads fields in tag order 0 to 6. The true flag marks vGUID and sQUA as required, and the
     * false flag marks the other five as optional.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        if (cache_vGUID == null) {
            cache_vGUID = new byte[1];
            cache_vGUID[0] = (byte) 0;
        }
        // read() returns a newly decoded array, and that result is stored in the field rather than
        // the prototype.
        this.vGUID = (byte[]) jceInputStream.read(cache_vGUID, 0, true);
        this.sQUA = jceInputStream.readString(1, true);
        this.sIMEI = jceInputStream.readString(2, false);
        this.sQIMEI = jceInputStream.readString(3, false);
        this.sLC = jceInputStream.readString(4, false);
        // The current iRomId is passed as the fallback value. A new instance therefore supplies 0
        // when tag 5 is absent.
        this.iRomId = jceInputStream.read(this.iRomId, 5, false);
        this.sPackName = jceInputStream.readString(6, false);
    }

    public final void setIRomId(long iRomId) {
        this.iRomId = iRomId;
    }

    public final void setSIMEI(String sIMEI) {
        this.sIMEI = sIMEI;
    }

    public final void setSLC(String sLC) {
        this.sLC = sLC;
    }

    public final void setSPackName(String sPackName) {
        this.sPackName = sPackName;
    }

    public final void setSQIMEI(String sQIMEI) {
        this.sQIMEI = sQIMEI;
    }

    public final void setSQUA(String sQUA) {
        this.sQUA = sQUA;
    }

    public final void setVGUID(byte[] vGUID) {
        this.vGUID = vGUID;
    }

    /**
     * Optional strings are skipped when null, so no tag is emitted for them. vGUID and sQUA have
     * no such check, and iRomId is a primitive that is always written at tag 5.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.vGUID, 0);
        jceOutputStream.write(this.sQUA, 1);
        if (this.sIMEI != null) {
            jceOutputStream.write(this.sIMEI, 2);
        }
        if (this.sQIMEI != null) {
            jceOutputStream.write(this.sQIMEI, 3);
        }
        if (this.sLC != null) {
            jceOutputStream.write(this.sLC, 4);
        }
        jceOutputStream.write(this.iRomId, 5);
        if (this.sPackName != null) {
            jceOutputStream.write(this.sPackName, 6);
        }
    }
}
