// Stand-in for the UC game SDK, which can't be had here: only what the project calls.
package cn.uc.gamesdk.info;

/**
 * Collects the order fields the game sets before pay, which in this stub only logs them through
 * toString instead of charging.
 */
public class PaymentInfo {

    private String customInfo;
    private int serverId;
    private String roleId;
    private String roleName;
    private String grade;
    private String notifyUrl;
    private float amount;

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "amount=" + amount + " serverId=" + serverId + " roleId=" + roleId + " roleName=" + roleName
                + " grade=" + grade + " customInfo=" + customInfo + " notifyUrl=" + notifyUrl;
    }
}
