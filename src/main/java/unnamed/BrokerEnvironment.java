/*
 * Resolves every backend URL from one process-wide source. getBrokerUrl chooses the broker: the
 * system-property override first, then the stored environment setting, then production.
 * getEndpoints builds a BrokerEndpoints once from the session's base hosts, caches it in instance,
 * and the static URL getters all read from that cached object. clearInstance drops the cache and
 * resets the event bus, so the next getEndpoints call rebuilds it; restartToStart does this before
 * relaunching StartActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.uc.android.activity.StartActivity;

public class BrokerEnvironment {

    public static BrokerEndpoints instance;

    /**
     * Local backend override: when the Java system property eon.server.url is set (for example
     * "http://127.0.0.1:8089/"), the broker and every API base URL are that URL.
     */
    public static String getServerOverride() {
        // The override is a JVM system property, so it applies to the whole process and is read
        // again on every call.
        String url = System.getProperty("eon.server.url");
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getBrokerUrl() {
        // The override always beats the environment setting.
        if (getServerOverride() != null) {
            return getServerOverride();
        }
        // "original" follows the QA flag through getStaticBaseUrl, and any unmatched or unknown
        // value falls through to the production broker.
        switch (new EnvironmentSettings().getEnvironment()) {
            case "original":
                return getStaticBaseUrl();
            case "broker_qa":
                return "https://broker.global-qa.service.example/";
            case "broker_prod":
                return "https://broker.global.service.example/";
        }
        return "https://broker.global.service.example/";
    }

    public static BrokerEndpoints getEndpoints() {
        // Built only on first use. Later changes to the session hosts, the QA flag or the override
        // are seen only after clearInstance.
        if (BrokerEnvironment.instance == null) {
            BrokerEnvironment.instance = new BrokerEndpoints(EnvironmentFlags.INSTANCE.isQa());
        }
        return BrokerEnvironment.instance;
    }

    public static String getLabel() {
        return getEndpoints().getLabel();
    }

    /**
     * Unlike getBrokerUrl, this ignores the server override and looks only at the QA flag.
     */
    public static String getStaticBaseUrl() {
        if (EnvironmentFlags.INSTANCE.isQa()) {
            return "https://broker.global-qa.service.example/";
        } else {
            return "https://broker.global.service.example/";
        }
    }

    public static String getApiUrl() {
        return getEndpoints().getApiUrl();
    }

    public static String getEntitlementUrl() {
        return getEndpoints().getEntitlementUrl();
    }

    public static String getImagesUrl() {
        return getEndpoints().getImagesUrl();
    }

    public static String getWtmsUrl() {
        return getEndpoints().getWtmsUrl();
    }

    public static String getFfrwUrl() {
        return getEndpoints().getFfrwUrl();
    }

    public static void clearInstance() {
        BrokerEnvironment.instance = null;
        // The event bus is reset together with the endpoint cache, so both start fresh at the same
        // time.
        UcApplication.getInstance().getEventBus().reset();
    }

    public static void restartToStart(Context context) {
        // Clears first, so the relaunched flow rebuilds endpoints from the current session values.
        clearInstance();
        Intent intent = new Intent(context, StartActivity.class);
        intent.addFlags(268435456);
        intent.addFlags(32768);
        context.startActivity(intent);
    }

    public static class BrokerEndpoints {
        public String label;
        public String apiUrl;
        public String imagesUrl;
        public String staticUrl;
        public String wtmsUrl;
        public String ffrwUrl;
        public String entitlementUrl;

        /**
         * isQA only picks the label; every URL comes from the session hosts or the override.
         */
        public BrokerEndpoints(boolean isQA) {
            String baseApiEnv = AuthSession.getBaseApiUrl();
            String baseImagesEnv = AuthSession.getBaseImagesUrl();
            String baseStaticEnv = AuthSession.getBaseStaticUrl();
            String baseWtmsEnv = AuthSession.getBaseWtmsUrl();
            String baseFfrwEnv = AuthSession.getBaseFfrwUrl();
            String baseDrmEnv = AuthSession.getBaseDrmUrl();
            // Each empty or null session host falls back to a fixed default host, so every URL
            // below is always well formed.
            if (TextUtils.isEmpty(baseApiEnv)){
                baseApiEnv = "cdn.service.example";
            }
            if (TextUtils.isEmpty(baseImagesEnv)){
                baseImagesEnv = "cdn.service.example";
            }
            if (TextUtils.isEmpty(baseStaticEnv)){
                baseStaticEnv = "cdn.service.example";
            }
            if (TextUtils.isEmpty(baseWtmsEnv)){
                baseWtmsEnv = "wtms.cdn.service.example";
            }
            if (TextUtils.isEmpty(baseFfrwEnv)){
                baseFfrwEnv = "cdn.service.example";
            }
            if (TextUtils.isEmpty(baseDrmEnv)){
                baseDrmEnv = "cdn.service.example";
            }

            this.label = isQA ? "Broker QA" : "Broker PROD";
            this.apiUrl = "https://api-android." + baseApiEnv + "/";
            this.imagesUrl = "https://images-android." + baseImagesEnv;
            this.staticUrl = "https://static-android." + baseStaticEnv + "/";
            this.wtmsUrl = "https://" + baseWtmsEnv + "/";
            this.ffrwUrl = "https://ffrw-android." + baseFfrwEnv + "/";
            this.entitlementUrl = "https://entitlement-android." + baseDrmEnv + "/";
            String override = getServerOverride();
            // The override always ends in "/", so the substring below removes exactly that slash.
            if (override != null) {
                this.apiUrl = override;
                // Kept without the trailing slash, like the host form above.
                this.imagesUrl = override.substring(0, override.length() - 1);
                this.staticUrl = override;
                this.wtmsUrl = override;
                this.ffrwUrl = override;
                this.entitlementUrl = override;
            }
        }

        public final String getLabel() {
            return this.label;
        }

        public final String getApiUrl() {
            return this.apiUrl;
        }

        public final String getImagesUrl() {
            return this.imagesUrl;
        }

        public final String getWtmsUrl() {
            return this.wtmsUrl;
        }

        public String getFfrwUrl() {
            return this.ffrwUrl;
        }

        public String getEntitlementUrl() {
            return this.entitlementUrl;
        }
    }
}
