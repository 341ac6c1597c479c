/*
 * Carries a public key string, its integer version and a byte-array signature as a JCE struct with
 * tags 1 to 3, all read as required. readFrom and writeTo list the tags in the same order. A tag
 * changed in one must be changed in the other, or encoded messages stop decoding.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SecPublicKeyRsp extends JceStruct implements Cloneable {
    /**
     * Prototype array that only tells read() to decode tag 3 as bytes. It is built on the first
     * readFrom and shared by every instance.
     */
    static byte[] cache_vtMd5Signature;
    public String sPublicKey = "";
    /**
     * Tag 2. It starts at 0, and that value is passed to read() as the fallback even though the
     * tag is marked required.
     */
    public int iPubKeyVer = 0;
    public byte[] vtMd5Signature = null;

    public SecPublicKeyRsp() {
    }

    public SecPublicKeyRsp(String sPublicKey, int iPubKeyVer, byte[] vtMd5Signature) {
        this.sPublicKey = sPublicKey;
        this.iPubKeyVer = iPubKeyVer;
        this.vtMd5Signature = vtMd5Signature;
    }

    public final String className() {
        return "TRom.SecPublicKeyRsp";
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
        jceDisplayer.display(this.sPublicKey, "sPublicKey");
        jceDisplayer.display(this.iPubKeyVer, "iPubKeyVer");
        jceDisplayer.display(this.vtMd5Signature, "vtMd5Signature");
    }

    public final boolean equals(Object o) {
        boolean ret = false;
        if (o != null) {
            SecPublicKeyRsp secPublicKeyRsp = (SecPublicKeyRsp) o;
            // Compares sPublicKey, then iPubKeyVer, then vtMd5Signature, and stops at the first
            // mismatch. The cast assumes the argument is a SecPublicKeyRsp.
            if (JceUtil.equals(this.sPublicKey, secPublicKeyRsp.sPublicKey) && JceUtil.equals(this.iPubKeyVer, secPublicKeyRsp.iPubKeyVer) && JceUtil.equals(this.vtMd5Signature, secPublicKeyRsp.vtMd5Signature)) {
                ret = true;
            }
        }
        return ret;
    }

    public final String fullClassName() {
        return "TRom.SecPublicKeyRsp";
    }

    public final int getIPubKeyVer() {
        return this.iPubKeyVer;
    }

    public final String getSPublicKey() {
        return this.sPublicKey;
    }

    public final byte[] getVtMd5Signature() {
        return this.vtMd5Signature;
    }

    /**
     * Returns 0 for every instance after printing a stack trace, so hash-based collections place
     * all instances in one bucket.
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
     * Tag 0 is unused here, so reading starts at tag 1.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.sPublicKey = jceInputStream.readString(1, true);
        this.iPubKeyVer = jceInputStream.read(this.iPubKeyVer, 2, true);
        if (cache_vtMd5Signature == null) {
            cache_vtMd5Signature = new byte[1];
            cache_vtMd5Signature[0] = (byte) 0;
        }
        this.vtMd5Signature = (byte[]) jceInputStream.read(cache_vtMd5Signature, 3, true);
    }

    public final void setIPubKeyVer(int iPubKeyVer) {
        this.iPubKeyVer = iPubKeyVer;
    }

    public final void setSPublicKey(String sPublicKey) {
        this.sPublicKey = sPublicKey;
    }

    public final void setVtMd5Signature(byte[] vtMd5Signature) {
        this.vtMd5Signature = vtMd5Signature;
    }

    /**
     * Writes all three tags without null checks, in the same order that readFrom reads them.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.sPublicKey, 1);
        jceOutputStream.write(this.iPubKeyVer, 2);
        jceOutputStream.write(this.vtMd5Signature, 3);
    }
}
