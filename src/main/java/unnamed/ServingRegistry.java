/*
 * Registry of Serving objects keyed by group id in a concurrent map, together with a list of
 * interceptors and a current group id. Lookups and inserts reject empty or null ids.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServingRegistry {
    public String groupId;
    public List<ServingInterceptor> interceptors = new ArrayList<>(16);
    public final Map<String, Serving> servings = new ConcurrentHashMap<>(16);

    public Serving getServing(String groupId) {
        // An empty or null id is logged as a warning and gives null instead of a lookup.
        if (TextUtils.isEmpty(groupId)) {
            Logger.w("Service", "In servings.getServing(String groupId), the groupId is Empty or null");
            return null;
        }
        return this.servings.get(groupId);
    }

    public List<ServingInterceptor> getInterceptors() {
        return this.interceptors;
    }

    public void putServing(String groupId, Serving serving) {
        // Empty ids and null servings are ignored, which also keeps nulls out of the
        // ConcurrentHashMap, since that map rejects them.
        if (TextUtils.isEmpty(groupId) || serving == null) {
            return;
        }
        this.servings.put(groupId, serving);
    }

    public void setInterceptors(List<ServingInterceptor> interceptors) {
        // Replaces the list reference itself; the list passed in becomes the registry's list.
        this.interceptors = interceptors;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Empty hook, so a group change has no effect here.
     */
    public void onGroupChanged(String groupId) {
    }
}
