/*
 * Carries a single session id string as an optional JCE field at tag 1, written and read with the
 * same tag.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SecSessionRsp extends JceStruct implements Cloneable {
    /**
     * Starts as an empty string rather than null.
     */
    public String sSessionId = "";

    public SecSessionRsp() {
    }

    public SecSessionRsp(String sSessionId) {
        this.sSessionId = sSessionId;
    }

    public final String className() {
        return "TRom.SecSessionRsp";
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
        new JceDisplayer(sb, level).display(this.sSessionId, "sSessionId");
    }

    public final boolean equals(Object o) {
        // Equality depends only on sSessionId. A null argument gives false, and the cast assumes a
        // SecSessionRsp.
        return o == null ? false : JceUtil.equals(this.sSessionId, ((SecSessionRsp) o).sSessionId);
    }

    public final String fullClassName() {
        return "TRom.SecSessionRsp";
    }

    public final String getSSessionId() {
        return this.sSessionId;
    }

    /**
     * Prints a stack trace and returns 0 on every call.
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
     * Tag 1 is optional, so a message without it still decodes.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.sSessionId = jceInputStream.readString(1, false);
    }

    public final void setSSessionId(String sSessionId) {
        this.sSessionId = sSessionId;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // A null id is skipped and no tag is written. A reader then finds tag 1 absent, which
        // readFrom allows because it reads that tag as optional.
        if (this.sSessionId != null) {
            jceOutputStream.write(this.sSessionId, 1);
        }
    }
}
