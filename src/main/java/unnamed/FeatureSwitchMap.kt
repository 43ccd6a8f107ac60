/*
 * Maps each listed FeatureManager.Feature, by its ordinal, to a fixed branch number from 1 through
 * 27, so a `when` can switch on a plain int. The array is sized from values(), so any feature not
 * listed keeps 0, which matches no numbered branch. Numbers follow the listing order here, not the
 * enum order. Reordering the enum therefore changes which slot is filled but not the number a
 * feature gets.
 */
@file:JvmName("FeatureSwitchMap")

package unnamed

/**
 * Branch numbers for a `when` over [FeatureManager.Feature], indexed by the feature's ordinal.
 */
@JvmField
val featureSwitchMap: IntArray = IntArray(FeatureManager.Feature.values().size).apply {
    // Core's slot gets 1 whatever its ordinal; if Core is ordinal 0, featureSwitchMap[0] is 1.
    this[FeatureManager.Feature.Core.ordinal] = 1
    this[FeatureManager.Feature.AppEvents.ordinal] = 2
    this[FeatureManager.Feature.CodelessEvents.ordinal] = 3
    this[FeatureManager.Feature.RestrictiveDataFiltering.ordinal] = 4
    this[FeatureManager.Feature.Instrument.ordinal] = 5
    this[FeatureManager.Feature.CrashReport.ordinal] = 6
    this[FeatureManager.Feature.CrashShield.ordinal] = 7
    this[FeatureManager.Feature.ThreadCheck.ordinal] = 8
    this[FeatureManager.Feature.ErrorReport.ordinal] = 9
    this[FeatureManager.Feature.AnrReport.ordinal] = 10
    this[FeatureManager.Feature.AAM.ordinal] = 11
    this[FeatureManager.Feature.PrivacyProtection.ordinal] = 12
    this[FeatureManager.Feature.SuggestedEvents.ordinal] = 13
    this[FeatureManager.Feature.IntelligentIntegrity.ordinal] = 14
    this[FeatureManager.Feature.ModelRequest.ordinal] = 15
    this[FeatureManager.Feature.EventDeactivation.ordinal] = 16
    this[FeatureManager.Feature.OnDeviceEventProcessing.ordinal] = 17
    this[FeatureManager.Feature.OnDevicePostInstallEventProcessing.ordinal] = 18
    this[FeatureManager.Feature.IapLogging.ordinal] = 19
    this[FeatureManager.Feature.IapLoggingLib2.ordinal] = 20
    this[FeatureManager.Feature.Monitoring.ordinal] = 21
    this[FeatureManager.Feature.Login.ordinal] = 22
    this[FeatureManager.Feature.ChromeCustomTabsPrefetching.ordinal] = 23
    this[FeatureManager.Feature.IgnoreAppSwitchToLoggedOut.ordinal] = 24
    this[FeatureManager.Feature.BypassAppSwitch.ordinal] = 25
    this[FeatureManager.Feature.Share.ordinal] = 26
    // Adding a feature needs its own line here with the next number, 28.
    this[FeatureManager.Feature.Places.ordinal] = 27
}
