/*
 * Wraps a single ticket string sent over a JCE stream under tag 0. readFrom treats the tag as
 * optional and writeTo leaves it out when the ticket is null, so an empty or absent ticket
 * round-trips without a required-field read.
 */
package TRom.log;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetTicketRsp extends JceStruct implements Cloneable
{

	public GetTicketRsp()
	{
		sTicket = "";
	}

	/**
	 * The empty default is replaced by the argument, so passing null stores null.
	 */
	public GetTicketRsp(String ticket)
	{
		sTicket = "";
		sTicket = ticket;
	}
	
	public String fullClassName() {
		return "TRom.GetTicketRsp";
	}
	
	public String className() {
		return "TRom.GetTicketRsp";
	}


	public final String getSTicket()
	{
		return sTicket;
	}

	public void readFrom(JceInputStream inputStream)
	{
		// Optional read with no explicit fallback value; the result of a missing tag-0 field is
		// whatever readString returns for it.
		sTicket = inputStream.readString(0, false);
	}


	public final void setSTicket(String ticket)
	{
		sTicket = ticket;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		// A null ticket writes nothing, producing an empty struct body that the optional read
		// above accepts.
		if (sTicket != null)
		{
			outputStream.write(sTicket, 0);
		}
	}

	public String sTicket;
	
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

        GetTicketRsp t = (GetTicketRsp) o;

        return (JceUtil.equals(sTicket, t.sTicket));
    }

    /**
     * Shallow copy; the String field is immutable, so sharing it is harmless.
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
        _ds.display(sTicket, "sTicket");
	}
	
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(sTicket, false);
	}
}
