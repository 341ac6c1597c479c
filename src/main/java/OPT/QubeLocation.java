/*
 * Defines a JCE record for one named location: an int type code at tag 0, and short and long name
 * strings at tags 1 and 2. CityInfo carries a list of these under its tag 5 and uses a default
 * instance as the element sample when decoding. writeTo always emits the int and emits each string
 * only when it is non-null. readFrom reads the same tags back as optional, so the tag numbers in
 * the two methods must stay paired.
 */
package OPT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QubeLocation extends JceStruct implements Cloneable {

    static int cache_eQubeLocationType;

    // name="eQubeLocationType"   type="int"  require="false"
    public int eQubeLocationType = 0;
    // name="sShortName"   type="string"  require="false"
    public String sShortName = "";
    // name="sLongName"   type="string"  require="false"
    public String sLongName = "";


    /**
     * <p>默认 构造函数</p>
     */
    public QubeLocation() {
    }
    /**
     * QubeLocation
     * 带所有参数的构造函数
     */
    public QubeLocation(
        int eQubeLocationType,
        String sShortName,
        String sLongName
    ) {
        // Values are stored unchecked; eQubeLocationType accepts any int.
        this.eQubeLocationType = eQubeLocationType;
        this.sShortName = sShortName;
        this.sLongName = sLongName;
    }

    /**
     * @see com.qq.taf.jce.JceStruct#clone()
     */
    public final Object clone() {
        Object o = null;
        try {
            // The class implements Cloneable, so the catch is not expected to run; with assertions
            // off, null would be returned if it did.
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
        // The current value is passed as the default, so a stream without tag 0 leaves
        // eQubeLocationType unchanged, which is 0 for a new instance.
        this.eQubeLocationType = _jis.read(this.eQubeLocationType, 0, false);

        this.sShortName = _jis.readString(1, false);

        this.sLongName = _jis.readString(2, false);
    }

    /**
     * @see com.qq.taf.jce.JceStruct#writeTo(com.qq.taf.jce.JceOutputStream)
     */
    public final void writeTo(JceOutputStream _jos) {
        // The int field cannot be null, so tag 0 is always written, even when it is 0.
        _jos.write(this.eQubeLocationType, 0);
        // Strings are written only when non-null; for example, an instance whose sLongName is null
        // writes tags 0 and 1 only.
        if (null != this.sShortName) {
            _jos.write(this.sShortName, 1);
        }
        if (null != this.sLongName) {
            _jos.write(this.sLongName, 2);
        }
    }

    /**
     * @see com.qq.taf.jce.JceStruct#display(java.lang.StringBuilder, int)
     */
    public final void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.eQubeLocationType, "eQubeLocationType");
        _ds.display(this.sShortName, "sShortName");
        _ds.display(this.sLongName, "sLongName");
    }

    /**
     * @see com.qq.taf.jce.JceStruct#displaySimple(java.lang.StringBuilder, int)
     */
    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Only the final field passes false, marking that no separator follows it.
        _ds.displaySimple(this.eQubeLocationType, true);
        _ds.displaySimple(this.sShortName, true);
        _ds.displaySimple(this.sLongName, false);
    }

    public final boolean equals(Object o) {
        if (o == null) return false;
        QubeLocation t = (QubeLocation) o;
        // All three fields are compared in tag order through JceUtil.equals, stopping at the first
        // mismatch.
        return (
            JceUtil.equals(this.eQubeLocationType, t.eQubeLocationType) &&
            JceUtil.equals(this.sShortName, t.sShortName) &&
            JceUtil.equals(this.sLongName, t.sLongName) 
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
        // The literal must match the actual package and class name and be kept in step with
        // className.
        return "OPT.QubeLocation";
    }

    public final String className() {
        return "OPT.QubeLocation";
    }

    /**
     * @return eQubeLocationType  
     */
    public final int getEQubeLocationType() {
        return this.eQubeLocationType;
    }
    /**
     * @param eQubeLocationType 要设置的 eQubeLocationType  
     */
    public final void setEQubeLocationType(int eQubeLocationType) {
        this.eQubeLocationType = eQubeLocationType;
    }

    /**
     * @return sShortName  
     */
    public final String getSShortName() {
        return this.sShortName;
    }
    /**
     * @param sShortName 要设置的 sShortName  
     */
    public final void setSShortName(String sShortName) {
        this.sShortName = sShortName;
    }

    /**
     * @return sLongName  
     */
    public final String getSLongName() {
        return this.sLongName;
    }
    /**
     * @param sLongName 要设置的 sLongName  
     */
    public final void setSLongName(String sLongName) {
        this.sLongName = sLongName;
    }

}
