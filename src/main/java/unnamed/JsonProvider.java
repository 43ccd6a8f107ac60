/*
 * Builds a JSONObject from request parameters, told whether the call is a fallback.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonProvider {
  JSONObject buildJson(RequestParams requestParams, boolean isFallbackCall);
}
