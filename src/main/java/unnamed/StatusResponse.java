/*
 * Holds an HMS Status in the serialized field commonStatus and exposes it through StatusHolder
 * with a plain getter and setter.
 */
package unnamed;

import com.huawei.hms.support.api.client.Status;

public class StatusResponse implements StatusHolder {
    @SerializedField
    private Status commonStatus;

    public Status getCommonStatus() {
        return commonStatus;
    }

    public void setCommonStatus(Status commonStatus) {
        this.commonStatus = commonStatus;
    }
}
