/*
 * Wraps a result code, a post id string and a nested QubeWeatherRes under JCE tags 0, 1 and 2,
 * which are written and read in that order. The static cache_stRes is created on the first
 * readFrom and passed to the decoder as the template for the nested struct. writeTo always writes
 * iRet and skips sPostId or stRes when either is null.
 */
package OPT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QubeWeatherRsp extends JceStruct implements Cloneable
{
	static QubeWeatherRes cache_stRes;
	public int iRet;
	public String sPostId;
	public QubeWeatherRes stRes;

	public QubeWeatherRsp() {
		this.iRet = 0;
		this.sPostId = "";
		this.stRes = null;
	}

	/**
	 * The defaults are overwritten at once by the arguments, so a null stRes stays null and tag 2
	 * is then omitted on write.
	 */
	public QubeWeatherRsp(final int iRet, final String sPostId, final QubeWeatherRes stRes) {
		this.iRet = 0;
		this.sPostId = "";
		this.stRes = null;
		this.iRet = iRet;
		this.sPostId = sPostId;
		this.stRes = stRes;
	}

	public String className() {
		return "OPT.QubeWeatherRsp";
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		}
		catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	public void display(final StringBuilder sb, final int n) {
		final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
		jceDisplayer.display(this.iRet, "iRet");
		jceDisplayer.display(this.sPostId, "sPostId");
		jceDisplayer.display(this.stRes, "stRes");
	}

	public void displaySimple(final StringBuilder sb, final int n) {
		final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
		jceDisplayer.displaySimple(this.iRet, true);
		jceDisplayer.displaySimple(this.sPostId, true);
		jceDisplayer.displaySimple(this.stRes, false);
	}

	/**
	 * A null argument gives false; otherwise iRet, sPostId and the nested stRes are compared
	 * through JceUtil.equals.
	 */
	public boolean equals(final Object o) {
		if (o == null) {
			return false;
		}
		final QubeWeatherRsp qubeWeatherRsp = (QubeWeatherRsp)o;
		return JceUtil.equals(this.iRet, qubeWeatherRsp.iRet) && JceUtil.equals(this.sPostId, qubeWeatherRsp.sPostId) && JceUtil.equals(this.stRes, qubeWeatherRsp.stRes);
	}

	public String fullClassName() {
		return "OPT.QubeWeatherRsp";
	}

	public int getIRet() {
		return this.iRet;
	}

	public String getSPostId() {
		return this.sPostId;
	}

	public QubeWeatherRes getStRes() {
		return this.stRes;
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	/**
	 * Reads tags 0, 1 and 2 in writeTo's order, all as optional. An absent tag 0 leaves iRet
	 * unchanged.
	 */
	public void readFrom(final JceInputStream jceInputStream) {
		this.iRet = jceInputStream.read(this.iRet, 0, false);
		this.sPostId = jceInputStream.readString(1, false);
		// One blank QubeWeatherRes, shared across all instances, tells the decoder which struct
		// type to build for tag 2.
		if (QubeWeatherRsp.cache_stRes == null) {
			QubeWeatherRsp.cache_stRes = new QubeWeatherRes();
		}
		this.stRes = (QubeWeatherRes)jceInputStream.read(QubeWeatherRsp.cache_stRes, 2, false);
	}

	public void setIRet(final int iRet) {
		this.iRet = iRet;
	}

	public void setSPostId(final String sPostId) {
		this.sPostId = sPostId;
	}

	public void setStRes(final QubeWeatherRes stRes) {
		this.stRes = stRes;
	}

	/**
	 * iRet is primitive and therefore always sent under tag 0, even when it is 0; the nested
	 * result at tag 2 is encoded through its own writeTo.
	 */
	public void writeTo(final JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.iRet, 0);
		if (this.sPostId != null) {
			jceOutputStream.write(this.sPostId, 1);
		}
		if (this.stRes != null) {
			jceOutputStream.write(this.stRes, 2);
		}
	}
}
