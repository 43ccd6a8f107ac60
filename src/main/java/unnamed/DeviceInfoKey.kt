/*
 * Pairs each analytics parameter with its lowercase snake-case name, which is read through key.
 */
package unnamed

/** Parameter names of the store-services / DRM support analytics events. */
enum class DeviceInfoKey(val key: String) {
    DEVICE_MODEL("device_model"),
    WISEPLAY("wiseplay"),
    WIDEVINE("widevine"),
    PLAY_SERVICES("play_services"),
    HUAWEI_SERVICES("huawei_services"),
    /**
     * These four names cover each mix of WisePlay and Widevine support, one name per case.
     */
    WISEPLAY_WITHOUT_WIDEVINE("wiseplay_without_widevine"),
    WIDEVINE_WITHOUT_WISEPLAY("widevine_without_wiseplay"),
    WIDEVINE_AND_WISEPLAY("widevine_and_wiseplay"),
    NO_WIDEVINE_AND_NO_WISEPLAY("no_widevine_and_no_wiseplay"),
    /**
     * The same four-way split is made for Play services and Huawei services.
     */
    PLAY_WITHOUT_HUAWEI("play_without_huawei"),
    HUAWEI_WITHOUT_PLAY("huawei_without_play"),
    HUAWEI_WITH_PLAY("huawei_with_play"),
    NO_HUAWEI_AND_NO_PLAY("no_huawei_and_no_play"),
    /**
     * These three names end in _device and are distinct from the combination names above.
     */
    NO_WIDEVINE_DEVICE("no_widevine_device"),
    NO_WIDEVINE_AND_NO_WISEPLAY_DEVICE("no_widevine_and_no_wiseplay_device"),
    NO_HUAWEI_AND_NO_PLAY_DEVICE("no_huawei_and_no_play_device"),
}
