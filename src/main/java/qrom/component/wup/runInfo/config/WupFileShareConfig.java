/*
 * Keeps WUP run state (IP-list success time, check count and maximum, check time, failure text,
 * guid and last login request time) as typed values under fixed string keys in the store named
 * "wup_pref". Every getter and setter hands its key to the inherited getX/putX methods. Each pair
 * uses the same literal, so both literals must change together.
 */
package qrom.component.wup.runInfo.config;

public final class WupFileShareConfig extends BaseFileShareConfig implements WupConfig {
    public WupFileShareConfig(String context) {
        // Passes the store name to the base constructor; the tag is assigned only afterwards
        // because Java requires the super call first.
        super(context, "wup_pref");
        this.tag = "QRomWupFileShareConfig";
    }

    @Override
    public final void setIplistsSuccessTime(long iplistsSuccessTime) {
        // The getter below repeats this key letter for letter, so both methods address one entry.
        putLong("key_wup_iplists_sucess_time", iplistsSuccessTime);
    }

    @Override
    public final long getIplistsSuccessTime() {
        return getLong("key_wup_iplists_sucess_time");
    }

    @Override
    public final int getCheckCnt() {
        return getInt("key_wup_check_cnt");
    }

    @Override
    public final void setCheckCnt(int checkCnt) {
        putInt("key_wup_check_cnt", checkCnt);
    }

    @Override
    public final int getCheckMaxCnt() {
        return getInt("key_wup_check_max_cnt");
    }

    @Override
    public final void setCheckMaxCnt(int checkMaxCnt) {
        putInt("key_wup_check_max_cnt", checkMaxCnt);
    }

    @Override
    public final long getCheckTime() {
        return getLong("key_wup_check_time");
    }

    @Override
    public final void setCheckTime(long checkTime) {
        putLong("key_wup_check_time", checkTime);
    }

    @Override
    public final String getCheckFail() {
        return getString("key_wup_check_fail");
    }

    @Override
    public final void setCheckFail(String checkFail) {
        putString("key_wup_check_fail", checkFail);
    }

    @Override
    public final void setGuid(long guid) {
        putLong("key_wup_get_guid", guid);
    }

    @Override
    public final long getGuid() {
        return getLong("key_wup_get_guid");
    }

    @Override
    public final void setLastReqLogin(long lastreqlogin) {
        putLong("key_wup_last_req_login", lastreqlogin);
    }

    @Override
    public final long getLastReqLogin() {
        return getLong("key_wup_last_req_login");
    }
}
