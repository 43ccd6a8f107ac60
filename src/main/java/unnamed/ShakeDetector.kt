/*
 * Turns three-axis sensor readings into shake events for one registered listener. Each callback
 * first asks CrashShield whether this object is marked as crashing, and passes any throwable to
 * CrashShield instead of letting it escape.
 */
package unnamed

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

internal class ShakeDetector : SensorEventListener {
    private var listener: OnShakeListener? = null
    fun setListener(listener: OnShakeListener?) {
        if (CrashShield.isObjectCrashing(this)) return
        try {
            this.listener = listener
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashShield.isObjectCrashing(this)) return

        try {
            // do nothing
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShield.isObjectCrashing(this)) return
        try {
            // With no listener set, the g-force calculation is skipped entirely.
            if (listener == null) {
                return
            }
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]
            val gX = (x / SensorManager.GRAVITY_EARTH).toDouble()
            val gY = (y / SensorManager.GRAVITY_EARTH).toDouble()
            val gZ = (z / SensorManager.GRAVITY_EARTH).toDouble()

            // gForce will be close to 1 when there is no movement
            val gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ)
            if (gForce > SHAKE_THRESHOLD) {
                listener?.onShake()
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
        }
    }

    internal interface OnShakeListener {
        fun onShake()
    }

    companion object {
        /**
         * Measured in g, and the reading must be strictly greater than this value.
         */
        private const val SHAKE_THRESHOLD = 2.3
    }
}
