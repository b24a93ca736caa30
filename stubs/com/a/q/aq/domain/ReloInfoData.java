/*
 * Role fields set one at a time; only roleID and serverID have getters, and GameClientApi.setEvent
 * reads just those two for its log line.
 */
package com.a.q.aq.domain;

/**
 * Stand-in for the channel SDK's role data, which is not served.
 */
public class ReloInfoData {
    private String roleID;
    private String roleName;
    private String roleLevel;
    private long roleCTime;
    private String zoneId;
    private String zoneName;
    private String serverID;
    private String serverName;
    private int vip;
    private long remainingSum;
    private long power;
    private int partyid;
    private String partyname;
    private String professionid;
    private String profession;
    private String gender;
    private int friendCount;

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setRemainingSum(long remainingSum) {
        this.remainingSum = remainingSum;
    }

    public void setPower(long power) {
        this.power = power;
    }

    public void setPartyid(int partyid) {
        this.partyid = partyid;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    public void setProfessionid(String professionid) {
        this.professionid = professionid;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }
}
