/*
 * Encodes a batch weather response as a JCE struct: an int at tag 0 and a list of
 * OPT.QubeWeatherRsp at tag 1. readFrom decodes both as optional. It uses a lazily built static
 * one-element list as the element-type template. writeTo always writes iRet and writes the list
 * only when it is not null.
 */
package OPT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WeatherBatchRsp extends JceStruct implements Cloneable {
	public int iRet = 0;

	static ArrayList<OPT.QubeWeatherRsp> cache_vWeatherList;
	public ArrayList<OPT.QubeWeatherRsp> vWeatherList = null;

	public WeatherBatchRsp() {

	}

	/**
	 * Stores the list by reference; later changes to it appear in this response.
	 */
	public WeatherBatchRsp(int iRet, ArrayList<OPT.QubeWeatherRsp> vWeatherList) {
		this.iRet = iRet;
		this.vWeatherList = vWeatherList;
	}

	// 覆盖Object类中的equals方法，实现内容想要的比较效果
	public boolean equals(Object o) {
		// 测试obj是否为null
		if (o == null)
			return false;

		WeatherBatchRsp roomConfig = (WeatherBatchRsp) o;// 将对象转型
		return JceUtil.equals(this.iRet, roomConfig.iRet)
				&& JceUtil.equals(this.vWeatherList, roomConfig.vWeatherList);
	}

	/**
	 * Always 0, consistent with equals; prints a stack trace on each call.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shallow copy, so the clone and the original share one vWeatherList.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRet, "iRet");
		_ds.display(this.vWeatherList, "vWeatherList");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRet, true);
		_ds.displaySimple(this.vWeatherList, false);
	}

	public String fullClassName() {
		return "OPT.WeatherBatchRsp";
	}

	public String className() {
		return "OPT.WeatherBatchRsp";
	}

	public int getIRet() {
		return iRet;
	}

	public ArrayList<OPT.QubeWeatherRsp> getVWeatherList() {
		return vWeatherList;
	}

	/**
	 * iRet falls back to its current value when tag 0 is absent.
	 */
	public void readFrom(JceInputStream _is) {
		iRet = _is.read(iRet, 0, false);
		// The shared one-element list is built once and tells the reader the element type for tag
		// 1.
		if (null == cache_vWeatherList) {
			cache_vWeatherList = new ArrayList<OPT.QubeWeatherRsp>();
			OPT.QubeWeatherRsp weatherRsp = new OPT.QubeWeatherRsp();
			cache_vWeatherList.add(weatherRsp);
		}
		vWeatherList = (ArrayList<OPT.QubeWeatherRsp>) _is.read(
				cache_vWeatherList, 1, false);
	}

	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	public void setVWeatherList(ArrayList<OPT.QubeWeatherRsp> vWeatherList) {
		this.vWeatherList = vWeatherList;
	}

	/**
	 * A null list leaves tag 1 out, which readFrom accepts because tag 1 is read as optional.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iRet, 0);
		if (null != this.vWeatherList) {
			_os.write(this.vWeatherList, 1);
		}
	}

}
