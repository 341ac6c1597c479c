/*
 * Defines a two-field JCE record: a long at tag 0 and a string at tag 1. writeTo always emits the
 * long but emits the string only when it is non-null. readFrom reads both tags back as optional,
 * so the tag numbers in the two methods must stay in step.
 */
package OPT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CommonCacheData extends JceStruct implements Cloneable {

    // name="tUpdateTime"   type="long"  require="false"
    public long tUpdateTime = 0L;
    // name="sValue"   type="string"  require="false"
    public String sValue = "";


    /**
     * <p>默认 构造函数</p>
     */
    public CommonCacheData() {
    }
    /**
     * CommonCacheData
     * 带所有参数的构造函数
     */
    public CommonCacheData(
        long tUpdateTime,
        String sValue
    ) {
        // Values are stored as given; passing null for sValue means writeTo later omits tag 1.
        this.tUpdateTime = tUpdateTime;
        this.sValue = sValue;
    }

    /**
     * @see com.qq.taf.jce.JceStruct#clone()
     */
    public final Object clone() {
        Object o = null;
        try {
            // Because the class implements Cloneable, the catch is not expected to run; if it did
            // and assertions were off, null would be returned.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * @see com.qq.taf.jce.JceStruct#readFrom(com.qq.taf.jce.JceInputStream)
     */
    public final void readFrom(JceInputStream _jis) {
        // The current field value is passed as the default, so if tag 0 is missing from the
        // stream, tUpdateTime keeps what it held, which is 0L for a freshly built object.
        this.tUpdateTime = _jis.read(this.tUpdateTime, 0, false);

        this.sValue = _jis.readString(1, false);
    }

    /**
     * @see com.qq.taf.jce.JceStruct#writeTo(com.qq.taf.jce.JceOutputStream)
     */
    public final void writeTo(JceOutputStream _jos) {
        // A primitive cannot be null, so tag 0 is written on every call, even when the value is 0.
        _jos.write(this.tUpdateTime, 0);
        if (null != this.sValue) {
            _jos.write(this.sValue, 1);
        }
    }

    /**
     * @see com.qq.taf.jce.JceStruct#display(java.lang.StringBuilder, int)
     */
    public final void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tUpdateTime, "tUpdateTime");
        _ds.display(this.sValue, "sValue");
    }

    /**
     * @see com.qq.taf.jce.JceStruct#displaySimple(java.lang.StringBuilder, int)
     */
    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Only the last field passes false, marking that no separator follows it in the compact
        // form.
        _ds.displaySimple(this.tUpdateTime, true);
        _ds.displaySimple(this.sValue, false);
    }

    public final boolean equals(Object o) {
        if (o == null) return false;
        CommonCacheData t = (CommonCacheData) o;
        return (
            JceUtil.equals(this.tUpdateTime, t.tUpdateTime) &&
            JceUtil.equals(this.sValue, t.sValue) 
        );
    }

    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch(Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public final String fullClassName() {
        // The literal must match the real package and class name; a rename has to be copied here
        // and in className.
        return "OPT.CommonCacheData";
    }

    public final String className() {
        return "OPT.CommonCacheData";
    }

    /**
     * @return tUpdateTime  
     */
    public final long getTUpdateTime() {
        return this.tUpdateTime;
    }
    /**
     * @param tUpdateTime 要设置的 tUpdateTime  
     */
    public final void setTUpdateTime(long tUpdateTime) {
        this.tUpdateTime = tUpdateTime;
    }

    /**
     * @return sValue  
     */
    public final String getSValue() {
        return this.sValue;
    }
    /**
     * @param sValue 要设置的 sValue  
     */
    public final void setSValue(String sValue) {
        this.sValue = sValue;
    }

}
