/*
 * Holds the fields of a session request as JCE tags 0 to 4: a nested RomBaseInfo, the sApp string,
 * a GUID byte array, a public key version and the vtEncryptedActiveKey bytes. Tag 0 is optional
 * and encodes the whole RomBaseInfo struct through its own writeTo and readFrom. Tags 1 to 4 are
 * required. readFrom and writeTo must keep the same tag for each field so the two sides stay
 * compatible.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SecSessionReq extends JceStruct implements Cloneable {
    /**
     * Shared prototypes that tell read() which type to decode for tags 0, 2 and 4. Each is created
     * lazily on the first readFrom and reused by every instance afterwards.
     */
    static RomBaseInfo cache_stRomBaseInfo;
    static byte[] cache_vtEncryptedActiveKey;
    static byte[] cache_vtGuid;
    public RomBaseInfo stRomBaseInfo = null;
    public String sApp = "";
    public byte[] vtGuid = null;
    /**
     * Tag 3. It starts at 1 rather than 0, so a new request carries version 1 until a setter or
     * readFrom changes it.
     */
    public int iAppPubKeyVer = 1;
    public byte[] vtEncryptedActiveKey = null;

    public SecSessionReq() {
    }

    public SecSessionReq(RomBaseInfo stRomBaseInfo, String sApp, byte[] vtGuid, int iAppPubKeyVer, byte[] vtEncryptedActiveKey) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.sApp = sApp;
        this.vtGuid = vtGuid;
        this.iAppPubKeyVer = iAppPubKeyVer;
        this.vtEncryptedActiveKey = vtEncryptedActiveKey;
    }

    public final String className() {
        return "TRom.SecSessionReq";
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
        jceDisplayer.display(this.stRomBaseInfo, "stRomBaseInfo");
        jceDisplayer.display(this.sApp, "sApp");
        jceDisplayer.display(this.vtGuid, "vtGuid");
        jceDisplayer.display(this.iAppPubKeyVer, "iAppPubKeyVer");
        jceDisplayer.display(this.vtEncryptedActiveKey, "vtEncryptedActiveKey");
    }

    public final boolean equals(Object o) {
        boolean ret = false;
        if (o != null) {
            SecSessionReq secSessionReq = (SecSessionReq) o;
            // Requires all five fields to match, compared in declaration order and stopping at the
            // first mismatch. The cast assumes the argument is a SecSessionReq.
            if (JceUtil.equals(this.stRomBaseInfo, secSessionReq.stRomBaseInfo) && JceUtil.equals(this.sApp, secSessionReq.sApp) && JceUtil.equals(this.vtGuid, secSessionReq.vtGuid) && JceUtil.equals(this.iAppPubKeyVer, secSessionReq.iAppPubKeyVer) && JceUtil.equals(this.vtEncryptedActiveKey, secSessionReq.vtEncryptedActiveKey)) {
                ret = true;
            }
        }
        return ret;
    }

    public final String fullClassName() {
        return "TRom.SecSessionReq";
    }

    public final int getIAppPubKeyVer() {
        return this.iAppPubKeyVer;
    }

    public final String getSApp() {
        return this.sApp;
    }

    public final RomBaseInfo getStRomBaseInfo() {
        return this.stRomBaseInfo;
    }

    public final byte[] getVtEncryptedActiveKey() {
        return this.vtEncryptedActiveKey;
    }

    public final byte[] getVtGuid() {
        return this.vtGuid;
    }

    /**
     * Prints a stack trace and returns 0 for every instance, so all requests hash alike.
     */
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception exceptionMsg) {
            exceptionMsg.printStackTrace();
            return 0;
        }
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // The RomBaseInfo prototype serves only as a type template. The struct that read() returns
        // is what gets stored in stRomBaseInfo.
        if (cache_stRomBaseInfo == null) {
            cache_stRomBaseInfo = new RomBaseInfo();
        }
        // Tag 0 is read with the false flag. A message without the nested struct therefore still
        // decodes.
        this.stRomBaseInfo = (RomBaseInfo) jceInputStream.read(cache_stRomBaseInfo, 0, false);
        this.sApp = jceInputStream.readString(1, true);
        if (cache_vtGuid == null) {
            cache_vtGuid = new byte[1];
            cache_vtGuid[0] = (byte) 0;
        }
        this.vtGuid = (byte[]) jceInputStream.read(cache_vtGuid, 2, true);
        // The current iAppPubKeyVer is passed to read() as the fallback value. On a new instance
        // that value is 1.
        this.iAppPubKeyVer = jceInputStream.read(this.iAppPubKeyVer, 3, true);
        if (cache_vtEncryptedActiveKey == null) {
            cache_vtEncryptedActiveKey = new byte[1];
            cache_vtEncryptedActiveKey[0] = (byte) 0;
        }
        this.vtEncryptedActiveKey = (byte[]) jceInputStream.read(cache_vtEncryptedActiveKey, 4, true);
    }

    public final void setIAppPubKeyVer(int iAppPubKeyVer) {
        this.iAppPubKeyVer = iAppPubKeyVer;
    }

    public final void setSApp(String sApp) {
        this.sApp = sApp;
    }

    public final void setStRomBaseInfo(RomBaseInfo romBaseInfo) {
        this.stRomBaseInfo = romBaseInfo;
    }

    public final void setVtEncryptedActiveKey(byte[] vtEncryptedActiveKey) {
        this.vtEncryptedActiveKey = vtEncryptedActiveKey;
    }

    public final void setVtGuid(byte[] vtGuid) {
        this.vtGuid = vtGuid;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // Only the nested struct is null-checked. When it is skipped, no tag 0 is emitted, which
        // readFrom accepts because it reads tag 0 as optional.
        if (this.stRomBaseInfo != null) {
            jceOutputStream.write(this.stRomBaseInfo, 0);
        }
        jceOutputStream.write(this.sApp, 1);
        jceOutputStream.write(this.vtGuid, 2);
        jceOutputStream.write(this.iAppPubKeyVer, 3);
        jceOutputStream.write(this.vtEncryptedActiveKey, 4);
    }
}
